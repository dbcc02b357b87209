// Stand-in for a Dagger factory of the scheduler config.
package scheduling;

public interface ConfigSupplier {
    Object get();
}
