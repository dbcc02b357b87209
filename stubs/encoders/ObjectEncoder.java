// Stand-in for Firebase encoders' ObjectEncoder: writes an object's fields through an EncoderContext.
package encoders;

public interface ObjectEncoder extends Encoder<Object, EncoderContext> {
}
