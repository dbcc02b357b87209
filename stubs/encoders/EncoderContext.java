// Stand-in for Firebase encoders' ObjectEncoderContext: adds one named field.
package encoders;

import java.io.IOException;

public interface EncoderContext {
    EncoderContext encode(FieldDescriptor descriptor, Object value) throws IOException;
}
