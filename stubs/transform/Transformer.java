// Stand-in for the transport runtime's payload transformer; kind picks the message type it converts.
package transform;

public final class Transformer {
    public final int kind;

    public Transformer(int kind) {
        this.kind = kind;
    }
}
