// Stand-in for Minecraft 1.21.1's MutableText: literal or translatable content, style and siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Locale;
import java.util.function.UnaryOperator;

public final class class_5250 implements class_2561 {
	private final String literal;
	private final String key;
	private final Object[] args;
	private final List<class_2561> siblings = new ArrayList<>();
	private class_2583 style = class_2583.field_24360;

	class_5250(String literal, String key, Object[] args) {
		this.literal = literal;
		this.key = key;
		this.args = args;
	}

	public class_5250 method_10852(class_2561 sibling) {
		siblings.add(sibling);
		return this;
	}

	public class_5250 method_27692(class_124 formatting) {
		style = style.withColor(formatting);
		return this;
	}

	public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) {
		style = styleUpdater.apply(style);
		return this;
	}

	@Override
	public class_2583 method_10866() {
		return style;
	}

	@Override
	public class_5250 method_27661() {
		class_5250 copy = new class_5250(literal, key, args);
		copy.style = style;
		copy.siblings.addAll(siblings);
		return copy;
	}

	@Override
	public String getString() {
		StringBuilder text = new StringBuilder(literal != null ? literal : translate());
		siblings.forEach(sibling -> text.append(sibling.getString()));
		return text.toString();
	}

	private String translate() {
		String template = class_2477.getInstance().get(key);
		Object[] resolved = new Object[args.length];
		for (int index = 0; index < args.length; index++) {
			resolved[index] = args[index] instanceof class_2561 text ? text.getString() : String.valueOf(args[index]);
		}
		try {
			// String.format accepts any Java format specifier here, while Minecraft's translation
			// parser accepts only %s, %n$s and %%.
			return String.format(Locale.ROOT, template, resolved);
		} catch (IllegalFormatException exception) {
			return template;
		}
	}

	@Override
	public String toString() {
		return getString();
	}
}
