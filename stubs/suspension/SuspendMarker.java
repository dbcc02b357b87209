// Stand-in for kotlinx/Kotlin's COROUTINE_SUSPENDED marker.
package suspension;

public final class SuspendMarker {
    public static final Object COROUTINE_SUSPENDED = new Object();
}
