// Stand-in for Play Games' Snapshot: a saved game's name and contents (null until written).
package snapshots;

public final class Snapshot {
    public final String name;
    public byte[] data;

    public Snapshot(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }
}
