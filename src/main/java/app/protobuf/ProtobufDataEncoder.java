/*
 * Writes objects in protobuf wire format to an output stream. encodeValue dispatches on the
 * runtime type. Strings, bytes and numbers are written directly under a key built from the field's
 * Protobuf tag, collections repeat the field, and maps become nested key/value entries. Other
 * objects go to registered object or value encoders, or else to the fallback. Nested messages are
 * encoded twice, first into a CountingOutputStream to learn the length prefix and then into the
 * real stream, so encoders must write the same bytes on both runs.
 */
package app.protobuf;

import encoders.Encoder;
import encoders.EncoderContext;
import encoders.EncodingException;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ValueEncoder;
import encoding.DispatchEncoder;
import proto.NumberedValue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ProtobufDataEncoder implements EncoderContext {
	public static final FieldDescriptor KEY_DESCRIPTOR;
	public static final Charset UTF_8 = Charset.forName("UTF-8");
	public static final FieldDescriptor VALUE_DESCRIPTOR;
	/**
	 * Encoder used for every map entry in encodeValue.
	 */
	public static final DispatchEncoder DEFAULT_CONFIG = new DispatchEncoder(1);
	public final DispatchEncoder fallbackEncoder;
	public final HashMap objectEncoders;
	public OutputStream out;
	public final HashMap valueEncoders;
	/**
	 * One context reused for every value-encoder call. encodeValue resets it before each use, so
	 * calls into it must not interleave.
	 */
	public final ValueEncoderContext valueContext = new ValueEncoderContext(this);
	static {
		// Map entries use field 1 for the key and field 2 for the value, the protobuf map-entry
		// layout.
		ProtobufAttribute attribute = new ProtobufAttribute(1);
		HashMap hashMap = new HashMap();
		hashMap.put(Protobuf.class, attribute);
		KEY_DESCRIPTOR = new FieldDescriptor("key", Collections.unmodifiableMap(new HashMap(hashMap)));
		attribute = new ProtobufAttribute(2);
		hashMap = new HashMap();
		hashMap.put(Protobuf.class, attribute);
		VALUE_DESCRIPTOR = new FieldDescriptor("value", Collections.unmodifiableMap(new HashMap(hashMap)));
	}

	public ProtobufDataEncoder(ByteArrayOutputStream outputStream, HashMap hashMap, HashMap hashMap2, DispatchEncoder fallback) {
		out = outputStream;
		objectEncoders = hashMap;
		valueEncoders = hashMap2;
		fallbackEncoder = fallback;
	}

	/**
	 * A field without a Protobuf property cannot be encoded and throws EncodingException.
	 */
	public static int getTag(FieldDescriptor descriptor) {
		Protobuf protobuf = (Protobuf) descriptor.properties.get(Protobuf.class);
		if (protobuf != null) {
			return ((ProtobufAttribute) protobuf).tag;
		}
		throw new EncodingException("Field has no @Protobuf config");
	}

	public final void encodeNested(ObjectEncoder encoder, FieldDescriptor descriptor, Object obj, boolean skipDefault) throws IOException {
		CountingOutputStream cos = new CountingOutputStream();
		try {
			OutputStream outputStream = out;
			// First pass only measures the encoded length.
			out = cos;
			try {
				encoder.encode(obj, this);
				out = outputStream;
				long length = cos.count;
				cos.close();
				// With skipDefault, an empty nested message writes nothing, not even its key.
				if (skipDefault && length == 0) {
					return;
				}
				// The key is the tag shifted left 3 with wire type 2, length-delimited: tag 3
				// gives 26. It is followed by the byte length and then the second, real encoding
				// pass.
				writeVarint32(getTag(descriptor) << 3 | 2);
				writeVarint64(length);
				encoder.encode(obj, this);
			} catch (Throwable th) {
				// Restores the real stream on failure so later writes don't go into the counter.
				out = outputStream;
				throw th;
			}
		} catch (Throwable th2) {
			try {
				cos.close();
			} catch (Throwable suppressed) {
				th2.addSuppressed(suppressed);
			}
			throw th2;
		}
	}

	/**
	 * Writes 7 bits per byte, low bits first, and sets the top bit while more bytes follow, so 300
	 * becomes 0xAC 0x02. The unsigned shift makes a negative int end after five bytes.
	 */
	public final void writeVarint32(final int value) throws IOException {
		int remaining = value;
		while ((remaining & -128) != 0) {
			out.write((remaining & 127) | 128);
			remaining >>>= 7;
		}
		out.write(remaining & 127);
	}

	public final void encodeValue(FieldDescriptor descriptor, Object nullable, boolean skipDefault) throws IOException {
		if (nullable != null) {
			if (nullable instanceof CharSequence) {
				CharSequence charSequence = (CharSequence) nullable;
				// With skipDefault, empty strings are left out, matching the protobuf default.
				if (!skipDefault || charSequence.length() != 0) {
					writeVarint32((getTag(descriptor) << 3) | 2);
					// The length prefix counts UTF-8 bytes, not characters.
					byte[] bytes = charSequence.toString().getBytes(UTF_8);
					writeVarint32(bytes.length);
					out.write(bytes);
				}
			} else if (nullable instanceof Collection) {
				// Each element is written as its own field under the same tag, with skipDefault
				// off so zero-valued elements are kept.
				Iterator it = ((Collection) nullable).iterator();
				while (it.hasNext()) {
					encodeValue(descriptor, it.next(), false);
				}
			} else if (nullable instanceof Map) {
				for (Map.Entry entry : (Set<Map.Entry>) ((Map) nullable).entrySet()) {
					// Each entry becomes a nested message through DEFAULT_CONFIG, and none is
					// skipped even when empty.
					encodeNested(DEFAULT_CONFIG, descriptor, entry, false);
				}
			} else if (nullable instanceof Double) {
				double doubleValue = (Double) nullable;
				if (!skipDefault || doubleValue != 0.0d) {
					writeVarint32(getTag(descriptor) << 3 | 1);
					// Wire type 1 is a fixed 64-bit little-endian double; wire type 5 below is a
					// fixed 32-bit float.
					out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(doubleValue).array());
				}
			} else if (nullable instanceof Float) {
				float floatValue = (Float) nullable;
				if (!skipDefault || floatValue != 0.0f) {
					writeVarint32(getTag(descriptor) << 3 | 5);
					out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
				}
			} else if (nullable instanceof Number) {
				// Other numbers, Integer and Long among them, become varints of their long value,
				// so a negative value takes ten bytes.
				long longValue = ((Number) nullable).longValue();
				if (!skipDefault || longValue != 0) {
					Protobuf protobuf = (Protobuf) descriptor.properties.get(Protobuf.class);
					if (protobuf == null) {
						throw new EncodingException("Field has no @Protobuf config");
					}
					writeVarint32(((ProtobufAttribute) protobuf).tag << 3);
					writeVarint64(longValue);
				}
			} else if (nullable instanceof Boolean) {
				// Booleans are written as ints 0 or 1, so with skipDefault false is left out.
				encodeInt(descriptor, ((Boolean) nullable).booleanValue() ? 1 : 0, skipDefault);
			} else if (nullable instanceof byte[]) {
				byte[] bArr = (byte[]) nullable;
				if (!skipDefault || bArr.length != 0) {
					writeVarint32((getTag(descriptor) << 3) | 2);
					writeVarint32(bArr.length);
					out.write(bArr);
				}
			} else {
				// Lookup is by exact class, so a subclass of a registered type does not match.
				ObjectEncoder objectEncoder = (ObjectEncoder) objectEncoders.get(nullable.getClass());
				if (objectEncoder != null) {
					encodeNested(objectEncoder, descriptor, nullable, skipDefault);
				} else {
					Encoder valueEncoder = (ValueEncoder) valueEncoders.get(nullable.getClass());
					if (valueEncoder == null) {
						// With no registered encoder, a NumberedValue uses its number and an enum
						// uses its ordinal, and both always skip zero. Anything else goes to the
						// fallback encoder as a nested message.
						if (nullable instanceof NumberedValue) {
							encodeInt(descriptor, ((NumberedValue) nullable).number, true);
						} else if (nullable instanceof Enum) {
							encodeInt(descriptor, ((Enum) nullable).ordinal(), true);
						} else {
							encodeNested(fallbackEncoder, descriptor, nullable, skipDefault);
						}
					} else {
						ValueEncoderContext context = valueContext;
						context.encoded = false;
						context.field = descriptor;
						context.skipDefault = skipDefault;
						valueEncoder.encode(nullable, context);
					}
				}
			}
		}
	}

	public final EncoderContext encode(FieldDescriptor descriptor, Object obj) throws IOException {
		// Entry point for callers; default values are always left out.
		encodeValue(descriptor, obj, true);
		return this;
	}

	public final EncoderContext encodeLong(FieldDescriptor descriptor, final long value) throws IOException {
		// Zero longs are always left out here.
		if (value != 0) {
			writeVarint32(getTag(descriptor) << 3);
			writeVarint64(value);
		}
		return this;
	}

	/**
	 * The same scheme as writeVarint32 over 64 bits, so a negative value fills ten bytes.
	 */
	public final void writeVarint64(final long value) throws IOException {
		long remaining = value;
		while ((-128 & remaining) != 0) {
			out.write((((int) remaining) & 127) | 128);
			remaining >>>= 7;
		}
		out.write(((int) remaining) & 127);
	}

	public final void encodeInt(FieldDescriptor descriptor, int value, boolean skipDefault) throws IOException {
		// Writes a wire-type-0 key, then the varint: value 1 under tag 2 gives 0x10 0x01.
		if (!skipDefault || value != 0) {
			writeVarint32(getTag(descriptor) << 3);
			writeVarint32(value);
		}
	}
}
