// Stand-in for Dagger's InstanceFactory: holds one instance.
package inject;

public final class InstanceHolder {
    public final Object instance;

    public InstanceHolder(Object instance) {
        this.instance = instance;
    }
}
