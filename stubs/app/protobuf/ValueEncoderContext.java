// Stand-in for the protobuf encoder's value context: the field and skip flag set before each value encoder runs.
package app.protobuf;

import encoders.FieldDescriptor;

public final class ValueEncoderContext {
    public final ProtobufDataEncoder encoder;
    public boolean encoded;
    public FieldDescriptor field;
    public boolean skipDefault;

    public ValueEncoderContext(ProtobufDataEncoder encoder) {
        this.encoder = encoder;
    }
}
