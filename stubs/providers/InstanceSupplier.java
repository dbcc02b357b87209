// Stand-in for a Dagger Factory (get()).
package providers;

public interface InstanceSupplier {
    Object get();
}
