// Stand-in for Minecraft 1.21.1's PacketCodecs: UTF-8 strings and size-capped collections.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.function.IntFunction;

public final class class_9135 {
	public static final class_9139<class_9129, String> field_48554 = new class_9139<>() {
		@Override
		public String decode(class_9129 buf) {
			// There is no length cap here; Minecraft's string codec rejects strings longer than
			// 32767 characters.
			byte[] bytes = new byte[buf.readVarInt()];
			for (int index = 0; index < bytes.length; index++) {
				bytes[index] = (byte) buf.readByte();
			}
			return new String(bytes, StandardCharsets.UTF_8);
		}

		@Override
		public void encode(class_9129 buf, String value) {
			byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
			buf.writeVarInt(bytes.length);
			for (byte current : bytes) {
				buf.writeByte(current);
			}
		}
	};

	private class_9135() {
	}

	public static <B extends class_9129, V, C extends Collection<V>> class_9139<B, C> method_57991(IntFunction<C> factory, class_9139<? super B, V> elementCodec, int maxSize) {
		return new class_9139<>() {
			@Override
			public C decode(B buf) {
				int size = checkSize(buf.readVarInt(), maxSize);
				C collection = factory.apply(size);
				for (int index = 0; index < size; index++) {
					collection.add(elementCodec.decode(buf));
				}
				return collection;
			}

			@Override
			public void encode(B buf, C collection) {
				buf.writeVarInt(checkSize(collection.size(), maxSize));
				collection.forEach(element -> elementCodec.encode(buf, element));
			}
		};
	}

	private static int checkSize(int size, int maxSize) {
		// Minecraft throws Netty's DecoderException or EncoderException here rather than
		// IllegalArgumentException.
		if (size > maxSize) {
			throw new IllegalArgumentException(size + " elements exceeded max size of: " + maxSize);
		}
		return size;
	}
}
