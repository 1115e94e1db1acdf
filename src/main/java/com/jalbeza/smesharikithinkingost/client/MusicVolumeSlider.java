/*
 * A slider widget added to Ponder screens that edits the saved music volume. Each change snaps the
 * value to a whole percent, stores it in the client config and asks the client controller to push
 * the new level to the playing sounds at once. It draws its own rail, handle and centred label in
 * place of the vanilla slider look.
 */
package com.jalbeza.smesharikithinkingost.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.Component;

/**
 * Ponder-styled music volume slider.
 *
 * Loop and beginning lengths are set in the client config, not via sliders/buttons.
 */
public final class MusicVolumeSlider extends AbstractSliderButton {
    private static final int HANDLE_WIDTH = 18;
    private static final int HANDLE_HEIGHT = 14;
    private static final int TRACK_HEIGHT = 6;
    private static final int LABEL_GAP = 5;

    public MusicVolumeSlider(int x, int y, int width, int height) {
        // The stored volume is already in 0..1, so it is used directly as the slider position.
        super(x, y, width, height, Component.literal("Music Volume"), SmesharikiThinkingOstClientConfig.getVolume());
    }

    @Override
    protected void updateMessage() {
        setMessage(Component.literal("Music Volume"));
    }

    @Override
    protected void applyValue() {
        // The value is snapped to whole percent and written back, so the handle sits exactly on
        // the stored setting: a value of 0.4567 gives percent 46 and linearVolume 0.46.
        int percent = Math.round((float) value * 100.0F);
        float linearVolume = percent / 100.0F;
        value = linearVolume;
        SmesharikiThinkingOstClientConfig.setVolume(linearVolume);
        SmesharikiThinkingOstClient.log("Volume slider changed; percent=" + percent + "; sliderVolume=" + linearVolume + "; effectiveMusicVolume=" + (linearVolume * 0.5F));
        // This pushes the new level to the sounds straight away, without waiting for the next
        // client tick.
        SmesharikiThinkingOstClient.refreshActiveVolumesNow();
        updateMessage();
    }

    @Override
    public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        boolean hovered = isHoveredOrFocused();
        Font font = Minecraft.getInstance().font;
        int x = getX();
        int y = getY();

        int trackX = x;
        int trackY = y + 8;
        int trackW = width;
        // The handle moves over the track width minus its own width, so at value 1 its right edge
        // meets the track end. The max(1, ...) keeps travel positive when the widget is narrower
        // than the handle. With width 170, travel is 152, and value 0.5 puts the handle at x + 76.
        int travel = Math.max(1, trackW - HANDLE_WIDTH);
        int handleX = x + Math.round((float) value * travel);
        int handleY = y + 4;
        // The fill is measured against the full track width rather than the handle travel. At
        // width 170 and value 0.5 it covers 85 pixels.
        int filledPixels = Math.round((float) value * trackW);

        PonderStyle.drawPonderRail(graphics, trackX, trackY, trackW, TRACK_HEIGHT, filledPixels);
        PonderStyle.drawSmallPonderHandle(graphics, handleX, handleY, HANDLE_WIDTH, HANDLE_HEIGHT, hovered, isFocused());

        String label = "Music Volume";
        int labelX = x + (width - font.width(label)) / 2;
        int labelY = handleY + HANDLE_HEIGHT + LABEL_GAP;
        // The label is first drawn one pixel down and right in opaque black to act as a drop
        // shadow.
        graphics.drawString(font, label, labelX + 1, labelY + 1, 0xFF000000, false);
        graphics.drawString(font, label, labelX, labelY, hovered ? 0xFFFFFFFF : 0xFFE9E9F2, false);
    }
}
