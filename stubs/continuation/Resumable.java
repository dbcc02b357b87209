// Stand-in for Kotlin's Continuation: resume hands the value back to the suspended code.
package continuation;

public interface Resumable {
    Object resume(Object result);
}
