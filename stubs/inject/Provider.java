// Stand-in for a Dagger/javax Provider.
package inject;

public interface Provider {
    Object provide();
}
