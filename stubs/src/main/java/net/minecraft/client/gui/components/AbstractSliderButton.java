// Stand-in for Minecraft's AbstractSliderButton, not the real class: a click sets the value under the pointer.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton implements GuiEventListener {
    protected double value;
    protected int width;
    protected int height;
    private final int x;
    private final int y;
    private Component message;
    private boolean hovered;
    private boolean focused;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
        this.value = value;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isFocused() {
        return focused;
    }

    public boolean isHoveredOrFocused() {
        return hovered || focused;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    protected abstract void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        hovered = isMouseOver(mouseX, mouseY);
        renderWidget(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        focused = true;
        double old = value;
        value = Math.max(0.0D, Math.min(1.0D, (mouseX - x) / width));
        if (value != old) applyValue();
        updateMessage();
        return true;
    }
}
