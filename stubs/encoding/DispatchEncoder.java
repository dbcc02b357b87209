// Stand-in for the protobuf encoder's built-in object encoders; kind 1 writes a map entry as key/value fields,
// any other kind is the fallback for a type with no encoder.
package encoding;

import app.protobuf.ProtobufDataEncoder;
import encoders.EncoderContext;
import encoders.EncodingException;
import encoders.ObjectEncoder;

import java.io.IOException;
import java.util.Map;

public final class DispatchEncoder implements ObjectEncoder {
    public final int kind;

    public DispatchEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public void encode(Object value, EncoderContext context) throws IOException {
        if (kind != 1) {
            throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
        }
        Map.Entry entry = (Map.Entry) value;
        context.encode(ProtobufDataEncoder.KEY_DESCRIPTOR, entry.getKey());
        context.encode(ProtobufDataEncoder.VALUE_DESCRIPTOR, entry.getValue());
    }
}
