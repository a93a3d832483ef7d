// Stand-in for Minecraft 1.21.1's NbtList (type 9).
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
	private final List<class_2520> elements = new ArrayList<>();

	@Override
	public class_2520 get(int index) {
		return elements.get(index);
	}

	@Override
	public int size() {
		return elements.size();
	}

	@Override
	public void add(int index, class_2520 element) {
		// Mixed element types are accepted here, while the game throws on them.
		elements.add(index, element);
	}

	public String method_10608(int index) {
		return index >= 0 && index < size() && get(index) instanceof class_2519 string ? string.method_10714() : "";
	}

	public byte method_10601() {
		return elements.isEmpty() ? 0 : elements.get(0).method_10711();
	}

	@Override
	public byte method_10711() {
		return 9;
	}
}
