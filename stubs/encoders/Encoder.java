// Stand-in for Firebase encoders' Encoder: writes one value through a context.
package encoders;

import java.io.IOException;

public interface Encoder<V, C> {
    void encode(V value, C context) throws IOException;
}
