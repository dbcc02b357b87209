// Stand-in for a Play Games remote call on one id: kind 1 adds one to an event, kind 2 asks for a leaderboard screen.
package common;

public final class IdRequest {
    public final String id;
    public final int kind;

    public IdRequest(String id, int kind) {
        this.id = id;
        this.kind = kind;
    }
}
