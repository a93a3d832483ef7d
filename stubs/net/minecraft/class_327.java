// Stand-in for Minecraft 1.21.1's TextRenderer: widths from a Java2D font's metrics.
package net.minecraft;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

public class class_327 {
	public final int field_2000 = 9;
	final Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 9);
	final FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(font);

	public int method_27525(class_5348 text) {
		// Widths come from a Java2D font, not the game's glyph widths.
		return metrics.stringWidth(text.getString());
	}
}
