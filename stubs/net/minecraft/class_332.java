// Stand-in for Minecraft 1.21.1's DrawContext: draws with Java2D onto an image and keeps the text it drew.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

public class class_332 {
	public final List<String> drawnTexts = new ArrayList<>();
	private final Graphics2D graphics;

	public class_332(BufferedImage image) {
		this.graphics = image.createGraphics();
	}

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		graphics.setColor(new Color(color, true));
		graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
	}

	public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
		String string = text.getString();
		class_124 formatting = text.method_10866().color();
		int argb = formatting != null ? formatting.method_532() : color;
		argb = (argb & 0xFC000000) == 0 ? argb | 0xFF000000 : argb;
		graphics.setFont(textRenderer.font);
		int baseline = y + textRenderer.metrics.getAscent() - 1;
		if (shadow) {
			graphics.setColor(new Color((argb & 0xFCFCFC) >> 2 | argb & 0xFF000000, true));
			graphics.drawString(string, x + 1, baseline + 1);
		}
		graphics.setColor(new Color(argb, true));
		graphics.drawString(string, x, baseline);
		drawnTexts.add(string);
		return x + textRenderer.method_27525(text) + (shadow ? 1 : 0);
	}

	public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
		return method_51439(textRenderer, text, x, y, color, true);
	}

	public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
		method_27535(textRenderer, text, centerX - textRenderer.method_27525(text) / 2, y, color);
	}

	/**
	 * An item is drawn as a 14 px square in a colour taken from its id.
	 */
	public void method_51427(class_1799 stack, int x, int y) {
		if (!stack.method_7960()) {
			method_25294(x + 1, y + 1, x + 15, y + 15, 0xFF000000 | stack.method_7909().toString().hashCode() & 0xFFFFFF);
		}
	}

	public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) {
		// Only the count is drawn here, where the game also draws the damage bar and the cooldown
		// overlay.
		if (stack.method_7947() != 1) {
			class_2561 count = class_2561.method_43470(Integer.toString(stack.method_7947()));
			method_27535(textRenderer, count, x + 17 - textRenderer.method_27525(count), y + 9, 0xFFFFFF);
		}
	}

	public void method_51434(class_327 textRenderer, List<class_2561> lines, int x, int y) {
		int width = 0;
		for (class_2561 line : lines) {
			width = Math.max(width, textRenderer.method_27525(line));
		}
		// The tooltip is always placed 12 px right of and above the point here, where the game's
		// tooltip positioner moves it to stay on screen.
		int left = x + 12;
		int top = y - 12;
		method_25294(left - 3, top - 3, left + width + 3, top + lines.size() * 10 + 1, 0xF0100010);
		method_25294(left - 3, top - 3, left + width + 3, top - 2, 0x505000FF);
		for (int index = 0; index < lines.size(); index++) {
			method_27535(textRenderer, lines.get(index), left, top + index * 10, 0xFFFFFF);
		}
	}
}
