// Stand-in for the transport runtime's Encoding: a named wire format, equal by name.
package encoding;

public final class WireFormat {
    public final String name;

    public WireFormat(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof WireFormat && ((WireFormat) obj).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + name + "\"}";
    }
}
