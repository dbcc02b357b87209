// Stand-in for the transport backend's destinations; PRIMARY accepts proto and json.
package backend;

import encoding.WireFormat;
import transport.Destination;

import java.util.Set;

public final class Endpoints {
    public static final Destination PRIMARY = new Destination("cct", Set.of(new WireFormat("proto"), new WireFormat("json")));
}
