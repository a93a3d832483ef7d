// Stand-in for Minecraft 1.21.1's NbtCompound (type 10), with int (3), float (5) and double (6) values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2487 implements class_2520 {
	private final Map<String, class_2520> entries = new LinkedHashMap<>();

	public class_2520 method_10566(String key, class_2520 element) {
		return entries.put(key, element);
	}

	public void method_10582(String key, String value) {
		method_10566(key, class_2519.method_23256(value));
	}

	public void method_10569(String key, int value) {
		method_10566(key, new Number((byte) 3, value));
	}

	public void method_10548(String key, float value) {
		method_10566(key, new Number((byte) 5, value));
	}

	public void method_10549(String key, double value) {
		method_10566(key, new Number((byte) 6, value));
	}

	public Set<String> method_10541() {
		return entries.keySet();
	}

	public class_2520 method_10580(String key) {
		return entries.get(key);
	}

	public String method_10558(String key) {
		return entries.get(key) instanceof class_2519 string ? string.method_10714() : "";
	}

	public int method_10550(String key) {
		// A float or double is truncated toward zero here, so -2.5 gives -2, where the game's
		// numeric tags floor it to -3.
		return entries.get(key) instanceof Number number ? (int) number.value() : 0;
	}

	public float method_10583(String key) {
		return entries.get(key) instanceof Number number ? (float) number.value() : 0.0F;
	}

	public double method_10574(String key) {
		return entries.get(key) instanceof Number number ? number.value() : 0.0D;
	}

	/**
	 * The type must match exactly here, so 99 never matches, while the game treats 99 as any
	 * numeric type.
	 */
	public boolean method_10573(String key, int type) {
		class_2520 element = entries.get(key);
		return element != null && element.method_10711() == type;
	}

	public class_2499 method_10554(String key, int elementType) {
		if (entries.get(key) instanceof class_2499 list && (list.isEmpty() || list.method_10601() == elementType)) {
			return list;
		}
		return new class_2499();
	}

	@Override
	public byte method_10711() {
		return 10;
	}

	@Override
	public String toString() {
		return entries.toString();
	}

	record Number(byte method_10711, double value) implements class_2520 {
		@Override
		public String toString() {
			return method_10711 == 3 ? Integer.toString((int) value) : Double.toString(value);
		}
	}
}
