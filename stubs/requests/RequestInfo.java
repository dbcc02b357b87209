// Stand-in for Play Games' snapshot-open request: the saved game's name and whether to create it when missing.
package requests;

public final class RequestInfo {
    public final String name;
    public final boolean create;

    public RequestInfo(String name, boolean create) {
        this.name = name;
        this.create = create;
    }
}
