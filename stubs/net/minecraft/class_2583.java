// Stand-in for Minecraft 1.21.1's Style: colour, click and hover events.
package net.minecraft;

public record class_2583(class_124 color, class_2558 clickEvent, class_2568 hoverEvent) {
	public static final class_2583 field_24360 = new class_2583(null, null, null);

	public class_2583 withColor(class_124 formatting) {
		return new class_2583(formatting, clickEvent, hoverEvent);
	}

	public class_2583 method_10958(class_2558 event) {
		return new class_2583(color, event, hoverEvent);
	}

	public class_2583 method_10949(class_2568 event) {
		return new class_2583(color, clickEvent, event);
	}
}
