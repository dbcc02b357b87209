// Stand-in for the transport runtime's Destination: a backend name and the encodings it accepts.
package transport;

import java.util.Set;

public final class Destination {
    public final String name;
    public final Set encodings;

    public Destination(String name, Set encodings) {
        this.name = name;
        this.encodings = encodings;
    }
}
