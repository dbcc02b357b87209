// Stand-in for a GMS load callback: completed with the loaded value (null on failure).
package loading;

public interface LoadCallback {
    void complete(Object value);
}
