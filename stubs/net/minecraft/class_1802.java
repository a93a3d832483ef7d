// Stand-in for Minecraft 1.21.1's Items: the vanilla items the mod and its default trade table name.
package net.minecraft;

public final class class_1802 {
	public static final class_1792 field_8162 = register("air");
	public static final class_1792 field_8397 = register("gold_nugget");

	static {
		for (String path : new String[] {"bread", "torch", "golden_carrot", "name_tag", "lead", "saddle"}) {
			register(path);
		}
	}

	private class_1802() {
	}

	static void bootstrap() {
	}

	private static class_1792 register(String path) {
		return class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(path), new class_1792());
	}
}
