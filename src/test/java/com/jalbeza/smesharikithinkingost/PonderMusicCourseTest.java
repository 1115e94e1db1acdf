package com.jalbeza.smesharikithinkingost;

import static com.jalbeza.smesharikithinkingost.TestGame.playing;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.createmod.ponder.foundation.ui.PonderUI;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;

class PonderMusicCourseTest {
    @Test
    void ponderPlaysTheBeginningThenRestartsTheLoopAndEndsOnClose(@TempDir Path dir) throws Exception {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/smeshariki_thinking_ost-client.properties"),
                "volume=0.5\nbeginning_seconds=0.25\nloop_seconds=0.25\n");
        Minecraft minecraft = TestGame.start(dir);
        minecraft.options.getSoundSourceOptionInstance(SoundSource.MUSIC).set(0.8D);

        minecraft.setScreen(new PonderUI());
        minecraft.tick();
        assertFalse(minecraft.getMusicManager().isPlaying());
        assertEquals(0.25F, minecraft.options.getSoundSourceVolume(SoundSource.MUSIC));
        assertEquals(List.of("ponder_beginning on MUSIC at 1.0"), playing(minecraft));

        Thread.sleep(300L);
        minecraft.tick();
        assertEquals(List.of("ponder_loop on MUSIC at 1.0"), playing(minecraft));
        SoundInstance firstLoop = minecraft.getSoundManager().getPlayingSounds().get(0);

        Thread.sleep(300L);
        minecraft.tick();
        assertEquals(List.of("ponder_loop on MUSIC at 1.0"), playing(minecraft));
        assertNotSame(firstLoop, minecraft.getSoundManager().getPlayingSounds().get(0));

        minecraft.setScreen(null);
        minecraft.tick();
        assertEquals(0.8F, minecraft.options.getSoundSourceVolume(SoundSource.MUSIC));
        assertEquals(List.of("ponder_end on MASTER at 0.25"), playing(minecraft));
    }
}
