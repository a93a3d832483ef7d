// Stand-in for Minecraft 1.21.1's HandledScreen (with the Screen fields it inherits).
package net.minecraft;

public abstract class class_465<T extends class_1703> {
	protected final T field_2797;
	protected final class_2561 field_22785;
	protected class_310 field_22787;
	protected class_327 field_22793;
	public int field_22789;
	public int field_22790;
	protected int field_2792 = 176;
	protected int field_2779 = 166;
	protected int field_2776;
	protected int field_2800;
	protected int field_25268 = 6;
	protected int field_25270;

	protected class_465(T handler, class_1661 inventory, class_2561 title) {
		this.field_2797 = handler;
		this.field_22785 = title;
		this.field_25270 = field_2779 - 94;
	}

	public final void init(class_310 client, int width, int height) {
		this.field_22787 = client;
		this.field_22793 = client.field_1772;
		this.field_22789 = width;
		this.field_22790 = height;
		method_25426();
	}

	protected void method_25426() {
		field_2776 = (field_22789 - field_2792) / 2;
		field_2800 = (field_22790 - field_2779) / 2;
	}

	public T method_17577() {
		return field_2797;
	}

	public class_2561 method_25440() {
		return field_22785;
	}

	public final void method_25393() {
		// Unlike Minecraft, there is no check here that the player is alive before ticking, nor
		// any closing of the screen otherwise.
		method_37432();
	}

	protected void method_37432() {
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		method_25420(context, mouseX, mouseY, delta);
		method_2388(context, mouseX, mouseY);
	}

	public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
		context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
		method_2389(context, delta, mouseX, mouseY);
	}

	protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

	protected void method_2388(class_332 context, int mouseX, int mouseY) {
		// Only the title is drawn; Minecraft also draws the player inventory's title.
		context.method_51439(field_22793, field_22785, field_2776 + 8, field_2800 + field_25268, 0x404040, false);
	}

	public boolean method_25402(double mouseX, double mouseY, int button) {
		// Clicks are never handled here, unlike Minecraft's screen, which acts on slots.
		return false;
	}
}
