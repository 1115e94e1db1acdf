package com.jalbeza.smesharikithinkingost;

import static com.jalbeza.smesharikithinkingost.TestGame.playing;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.createmod.ponder.foundation.ui.PonderUI;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.sounds.SoundSource;

/** Each case leaves Ponder closed; the mod is loaded once, as in the game. */
class PonderMusicRulesTest {
    @TempDir
    static Path dir;
    private static Minecraft minecraft;

    @BeforeAll
    static void loadMod() {
        minecraft = TestGame.start(dir);
    }

    @Test
    void closingWithinFiveSecondsOfTheBeginningPlaysNoEndSound() {
        minecraft.setScreen(new PonderUI());
        minecraft.tick();
        minecraft.setScreen(null);
        minecraft.tick();
        assertEquals(List.of(), playing(minecraft));
    }

    @Test
    void aScreenThatIsNotPondersStartsNothing() {
        minecraft.setScreen(new Screen() {
        });
        minecraft.tick();
        assertEquals(List.of(), minecraft.screen.children());
        assertEquals(List.of(), playing(minecraft));
        assertEquals(1.0F, minecraft.options.getSoundSourceVolume(SoundSource.MUSIC));
        minecraft.setScreen(null);
    }

    @Test
    void zeroVolumeWhilePonderIsOpenKeepsMusicAboveZero() {
        minecraft.setScreen(new PonderUI());
        minecraft.tick();
        AbstractSliderButton slider = (AbstractSliderButton) minecraft.screen.children().get(0);
        minecraft.screen.mouseClicked(slider.getX(), slider.getY() + 1, 0);
        assertEquals(0.0001F, minecraft.options.getSoundSourceVolume(SoundSource.MUSIC));
        minecraft.tick();
        assertEquals(0.0001F, minecraft.options.getSoundSourceVolume(SoundSource.MUSIC));
        minecraft.setScreen(null);
        minecraft.tick();
    }
}
