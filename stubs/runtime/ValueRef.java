// Stand-in for Kotlin's Ref.ObjectRef: a mutable holder shared between a lambda and its caller.
package runtime;

public final class ValueRef {
    public Object value;
}
