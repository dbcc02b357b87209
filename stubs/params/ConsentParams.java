// Stand-in for UMP's ConsentRequestParameters (not served on Maven Central): the request's kind, handed to the update task.
package params;

public final class ConsentParams {
    public final int kind;

    public ConsentParams(int kind) {
        this.kind = kind;
    }
}
