// Stand-in for a Dagger Lazy/Provider handle.
package inject;

public interface ProviderHandle {
    Object provide();
}
