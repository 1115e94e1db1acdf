// Stand-in for Minecraft's GuiGraphics, not the real class: draws alpha-blended onto an image instead of OpenGL.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class GuiGraphics {
    private final BufferedImage image;
    private final Graphics2D graphics;

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
    }

    public BufferedImage getImage() {
        return image;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        graphics.setColor(new Color(color, true));
        graphics.setFont(font.metrics.getFont());
        graphics.drawString(text, x, y + font.metrics.getAscent());
        return x + font.width(text);
    }
}
