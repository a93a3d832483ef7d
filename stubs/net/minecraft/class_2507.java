// Stand-in for Minecraft 1.21.1's NbtIo: reads and writes compounds in the game's binary NBT layout.
package net.minecraft;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class class_2507 {
	private class_2507() {
	}

	public static void write(class_2487 nbt, Path path) throws IOException {
		Files.createDirectories(path.toAbsolutePath().getParent());
		try (DataOutputStream output = new DataOutputStream(Files.newOutputStream(path))) {
			output.writeByte(10);
			output.writeUTF("");
			writePayload(nbt, output);
		}
	}

	public static class_2487 read(Path path) throws IOException {
		try (DataInputStream input = new DataInputStream(Files.newInputStream(path))) {
			// The root type byte is skipped and a compound is always parsed, where the game throws
			// an IOException when the root tag is not a compound.
			input.readByte();
			input.readUTF();
			return (class_2487) readPayload(10, input);
		}
	}

	private static void writePayload(class_2520 element, DataOutputStream output) throws IOException {
		if (element instanceof class_2519 string) {
			output.writeUTF(string.method_10714());
		} else if (element instanceof class_2499 list) {
			output.writeByte(list.method_10601());
			output.writeInt(list.size());
			for (class_2520 entry : list) {
				writePayload(entry, output);
			}
		} else if (element instanceof class_2487 compound) {
			for (String key : compound.method_10541()) {
				output.writeByte(compound.method_10580(key).method_10711());
				output.writeUTF(key);
				writePayload(compound.method_10580(key), output);
			}
			output.writeByte(0);
		} else if (element.method_10711() == 3) {
			output.writeInt((int) ((class_2487.Number) element).value());
		} else if (element.method_10711() == 5) {
			output.writeFloat((float) ((class_2487.Number) element).value());
		} else {
			output.writeDouble(((class_2487.Number) element).value());
		}
	}

	private static class_2520 readPayload(int type, DataInputStream input) throws IOException {
		switch (type) {
			case 8:
				return class_2519.method_23256(input.readUTF());
			case 9:
				class_2499 list = new class_2499();
				int elementType = input.readByte();
				for (int index = input.readInt(); index > 0; index--) {
					list.add(readPayload(elementType, input));
				}
				return list;
			case 10:
				class_2487 compound = new class_2487();
				for (int entryType = input.readByte(); entryType != 0; entryType = input.readByte()) {
					compound.method_10566(input.readUTF(), readPayload(entryType, input));
				}
				return compound;
			case 3:
				return new class_2487.Number((byte) 3, input.readInt());
			case 5:
				return new class_2487.Number((byte) 5, input.readFloat());
			// Every type other than 3, 5, 8, 9 and 10 is read as an 8-byte double here, where the
			// game reads each NBT type in its own layout.
			default:
				return new class_2487.Number((byte) 6, input.readDouble());
		}
	}
}
