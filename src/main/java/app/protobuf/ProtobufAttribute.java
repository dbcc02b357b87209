/*
 * Runtime implementation of the Protobuf annotation that carries a field tag. It gives
 * annotation-style equals, hashCode and toString, and its int encoding is always
 * IntEncoding.DEFAULT.
 */
package app.protobuf;

public final class ProtobufAttribute implements Protobuf {

	public final int tag;

	public ProtobufAttribute(final int tag) {
		this.tag = tag;
	}

	public final Class<Protobuf> annotationType() {
		return Protobuf.class;
	}

	public final boolean equals(final Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof Protobuf)) {
			return false;
		}
		// Any Protobuf that passes the instanceof check is cast to ProtobufAttribute, so any other
		// implementation throws ClassCastException.
		ProtobufAttribute attribute = (ProtobufAttribute) object;
		int otherTag = attribute.tag;
		if (this.tag != otherTag) {
			return false;
		}
		if (!IntEncoding.DEFAULT.equals(IntEncoding.DEFAULT)) {
			return false;
		}
		return true;
	}

	public final int hashCode() {
		return (0xde0d66 ^ this.tag) + (IntEncoding.DEFAULT.hashCode() ^ 0x79ad669e);
	}

	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("@com.google.firebase.encoders.proto.Protobuf(");
		sb.append("tag=");
		sb.append(tag);
		sb.append("intEncoding=");
		sb.append(IntEncoding.DEFAULT);
		sb.append(")");
		return sb.toString();
	}
}
