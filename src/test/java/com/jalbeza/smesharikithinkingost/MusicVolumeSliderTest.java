package com.jalbeza.smesharikithinkingost;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.jalbeza.smesharikithinkingost.client.MusicVolumeSlider;
import com.jalbeza.smesharikithinkingost.client.SmesharikiThinkingOstClientConfig;

import net.createmod.ponder.foundation.ui.PonderUI;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.sounds.SoundSource;

class MusicVolumeSliderTest {
    @Test
    void clickSavesAndAppliesTheVolumeAndRenderingMovesTheHandle(@TempDir Path dir) throws Exception {
        Minecraft minecraft = TestGame.start(dir);
        minecraft.setScreen(new PonderUI());
        minecraft.tick();
        assertEquals(1, minecraft.screen.children().size());
        MusicVolumeSlider slider = (MusicVolumeSlider) minecraft.screen.children().get(0);
        assertEquals(List.of(302, 8, 170, 34), List.of(slider.getX(), slider.getY(), slider.getWidth(), slider.getHeight()));

        // 128 of 170 pixels: 75.3%, saved as the whole percent.
        minecraft.screen.mouseClicked(302 + 128, 20, 0);
        assertEquals(0.75F, SmesharikiThinkingOstClientConfig.getVolume());
        assertEquals(List.of("volume=0.75"), Files.readAllLines(dir.resolve("config/smeshariki_thinking_ost-client.properties"))
                .stream().filter(line -> line.startsWith("volume=")).toList());
        assertEquals(0.375F, minecraft.options.getSoundSourceVolume(SoundSource.MUSIC));

        GuiGraphics graphics = new GuiGraphics(minecraft.screen.width, minecraft.screen.height);
        minecraft.screen.render(graphics, 0, 0, 0.0F);
        // The handle now starts at 302 + 0.75 * (170 - 18) = 416; inside it, the focused handle's fill.
        assertEquals(0xFF2A2A3B, graphics.getImage().getRGB(425, 19));
    }
}
