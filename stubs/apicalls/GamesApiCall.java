// Stand-in for a Play Games remote call without arguments; kind 25 asks for the achievements screen.
package apicalls;

public final class GamesApiCall {
    public final int kind;

    public GamesApiCall(int kind) {
        this.kind = kind;
    }
}
