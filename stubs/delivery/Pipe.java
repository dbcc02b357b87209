// Stand-in for the transport runtime's TransportFactory (encodings, destination, hub) and Transport (destination,
// format, transformer, hub): one class for both.
package delivery;

import encoding.WireFormat;
import transform.Transformer;
import transport.Destination;
import transport.TransportHub;

import java.util.Set;

public final class Pipe {
    public Object encodings;
    public final Object destination;
    public final Object hub;
    public WireFormat format;
    public Transformer transformer;

    public Pipe(Set encodings, Destination destination, TransportHub hub) {
        this.encodings = encodings;
        this.destination = destination;
        this.hub = hub;
    }

    public Pipe(Destination destination, WireFormat format, Transformer transformer, TransportHub hub) {
        this.destination = destination;
        this.format = format;
        this.transformer = transformer;
        this.hub = hub;
    }
}
