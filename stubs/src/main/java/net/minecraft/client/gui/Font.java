// Stand-in for Minecraft's Font, not the real class: a 9-pixel AWT font whose widths match what GuiGraphics draws.
package net.minecraft.client.gui;

import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

public class Font {
    final FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics()
            .getFontMetrics(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 9));

    public int width(String text) {
        return metrics.stringWidth(text);
    }
}
