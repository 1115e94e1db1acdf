// Stand-in for Minecraft's Screen, not the real class: draws its widgets and hands clicks to the one under the pointer.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public abstract class Screen {
    public int width;
    public int height;
    private final List<GuiEventListener> children = new ArrayList<>();

    public List<GuiEventListener> children() {
        return children;
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fill(0, 0, width, height, 0xFF101018);
        for (GuiEventListener child : children) {
            if (child instanceof AbstractSliderButton widget) widget.render(graphics, mouseX, mouseY, partialTick);
        }
        NeoForge.EVENT_BUS.post(new ScreenEvent.Render.Post(this));
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (GuiEventListener child : children) {
            if (child.isMouseOver(mouseX, mouseY) && child.mouseClicked(mouseX, mouseY, button)) return true;
        }
        return false;
    }
}
