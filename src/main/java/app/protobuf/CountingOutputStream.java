/*
 * Output stream that throws bytes away and only counts them; ProtobufDataEncoder uses it to
 * measure a nested message's length before writing it.
 */
package app.protobuf;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
	public long count;

	public final void write(final int b) {
		count += 1;
	}

	public final void write(final byte[] bArr) {
		count += (long) bArr.length;
	}

	public final void write(final byte[] bArr, final int offset, final int length) {
		// The same range checks as OutputStream.write; end < 0 catches int overflow when offset
		// and length are added.
		if (offset >= 0 && offset <= bArr.length && length >= 0) {
			int end = offset + length;
			if (end <= bArr.length && end >= 0) {
				count += (long) length;
				return;
			}
		}
		throw new IndexOutOfBoundsException();
	}
}
