// Stand-in for Minecraft 1.21.1's RegistryByteBuf: a growable byte buffer with var-ints.
package net.minecraft;

import java.util.Arrays;

public class class_9129 {
	private byte[] bytes = new byte[64];
	private int writerIndex;
	private int readerIndex;

	public void writeByte(int value) {
		if (writerIndex == bytes.length) {
			bytes = Arrays.copyOf(bytes, bytes.length * 2);
		}
		bytes[writerIndex++] = (byte) value;
	}

	public int readByte() {
		if (readerIndex >= writerIndex) {
			throw new IndexOutOfBoundsException("No bytes left to read");
		}
		return bytes[readerIndex++];
	}

	public void writeVarInt(int value) {
		while ((value & ~0x7F) != 0) {
			writeByte(value & 0x7F | 0x80);
			value >>>= 7;
		}
		writeByte(value);
	}

	public int readVarInt() {
		int value = 0;
		int shift = 0;
		int current;
		// There is no five-byte limit here; Minecraft throws on a longer var-int, while this loop
		// keeps reading.
		do {
			current = readByte();
			value |= (current & 0x7F) << shift;
			shift += 7;
		} while ((current & 0x80) != 0);
		return value;
	}
}
