/*
 * Stateless drawing helpers for the slider's look. Each method builds a control from nested filled
 * rectangles inset from the outer box: a black frame, then a border, then a fill, then thin
 * translucent highlight or shadow lines. The hover and focus flags only choose colours. Either
 * flag lights the border, and focus wins over hover for the fill.
 */
package com.jalbeza.smesharikithinkingost.client;

import net.minecraft.client.gui.GuiGraphics;

/** Render-only helpers for Ponder-styled controls. */
final class PonderStyle {
    private static final int OUTER_BLACK = 0xFF070707;
    private static final int INNER_BLACK = 0xFF101015;
    private static final int BUTTON_FILL = 0xFF1A1A23;
    private static final int BUTTON_FILL_HOVER = 0xFF262634;
    private static final int BUTTON_FILL_FOCUS = 0xFF2A2A3B;
    private static final int PURPLE_BORDER = 0xFF2B2742;
    private static final int PURPLE_BORDER_HOVER = 0xFF5E5A82;
    private static final int RAIL_BORDER = 0xFF050505;
    private static final int RAIL_DARK = 0xFF18181F;
    private static final int RAIL_BASE = 0xFF333241;
    private static final int RAIL_FILL = 0xFF6F7080;
    private static final int RAIL_HIGHLIGHT = 0xFFBFC0D0;

    private PonderStyle() {
    }

    /**
     * Border is inset 2 and fill inset 4, then one-pixel lines at inset 5 add a light top and left
     * edge and a dark bottom and right edge for a raised look.
     */
    static void drawPonderControlButton(GuiGraphics graphics, int x, int y, int width, int height, boolean hovered, boolean focused) {
        int border = hovered || focused ? PURPLE_BORDER_HOVER : PURPLE_BORDER;
        int fill = focused ? BUTTON_FILL_FOCUS : hovered ? BUTTON_FILL_HOVER : BUTTON_FILL;

        graphics.fill(x, y, x + width, y + height, OUTER_BLACK);
        graphics.fill(x + 2, y + 2, x + width - 2, y + height - 2, border);
        graphics.fill(x + 4, y + 4, x + width - 4, y + height - 4, fill);

        int highlight = 0x22FFFFFF;
        graphics.fill(x + 5, y + 5, x + width - 5, y + 6, highlight);
        graphics.fill(x + 5, y + 5, x + 6, y + height - 5, 0x18FFFFFF);
        graphics.fill(x + 5, y + height - 6, x + width - 5, y + height - 5, 0x88000000);
        graphics.fill(x + width - 6, y + 5, x + width - 5, y + height - 5, 0x88000000);
    }

    /**
     * The handle variant uses tighter insets of 1 and 3 and adds only a top highlight and a bottom
     * shadow line.
     */
    static void drawSmallPonderHandle(GuiGraphics graphics, int x, int y, int width, int height, boolean hovered, boolean focused) {
        int border = hovered || focused ? PURPLE_BORDER_HOVER : PURPLE_BORDER;
        int fill = focused ? BUTTON_FILL_FOCUS : hovered ? BUTTON_FILL_HOVER : BUTTON_FILL;

        graphics.fill(x, y, x + width, y + height, OUTER_BLACK);
        graphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, border);
        graphics.fill(x + 3, y + 3, x + width - 3, y + height - 3, fill);

        graphics.fill(x + 4, y + 4, x + width - 4, y + 5, 0x22FFFFFF);
        graphics.fill(x + 4, y + height - 5, x + width - 4, y + height - 4, 0x88000000);
    }

    static void drawPonderRail(GuiGraphics graphics, int x, int y, int width, int height, int filledPixels) {
        // The fill is clamped to 0..width, so neither the fill nor the marker can extend past the
        // rail.
        int clampedFilled = Math.max(0, Math.min(width, filledPixels));

        graphics.fill(x, y, x + width, y + height, RAIL_BORDER);
        graphics.fill(x + 2, y + 2, x + width - 2, y + height - 2, RAIL_DARK);
        graphics.fill(x + 3, y + 3, x + width - 3, y + height - 3, RAIL_BASE);

        // The fill starts at inset 3, so when clampedFilled is 3 or less its right edge would be
        // at or before its left edge. Those cases are skipped, leaving the base colour alone.
        if (clampedFilled > 4) {
            graphics.fill(x + 3, y + 3, x + clampedFilled, y + height - 3, RAIL_FILL);
            graphics.fill(x + 3, y + 3, x + clampedFilled, y + 4, RAIL_HIGHLIGHT);
        }

        // The marker is 3 pixels wide, centred on the fill boundary and inset 1 vertically. At
        // clampedFilled 0 it spans x - 1 to x + 2, one pixel outside the rail.
        int markerX = x + clampedFilled;
        graphics.fill(markerX - 1, y + 1, markerX + 2, y + height - 1, 0xFFE8E8F0);
    }
}
