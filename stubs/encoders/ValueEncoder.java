// Stand-in for Firebase encoders' ValueEncoder: writes a single value through a value context.
package encoders;

public interface ValueEncoder extends Encoder<Object, Object> {
}
