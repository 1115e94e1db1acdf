package com.jalbeza.smesharikithinkingost;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.jalbeza.smesharikithinkingost.client.MusicVolumeSlider;
import com.jalbeza.smesharikithinkingost.registry.ModSounds;

import net.createmod.ponder.foundation.ui.PonderUI;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.loading.FMLEnvironment;

class ModLoadingTest {
    @Test
    void soundsRegisterOnEitherSideAndOnlyTheClientAddsTheSliderToPonder(@TempDir Path dir) {
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        Minecraft minecraft = TestGame.start(dir);

        List<SoundEvent> sounds = List.of(ModSounds.PONDER_BEGINNING.get(), ModSounds.PONDER_LOOP.get(), ModSounds.PONDER_END.get());
        assertEquals(List.of("smeshariki_thinking_ost:ponder_beginning", "smeshariki_thinking_ost:ponder_loop", "smeshariki_thinking_ost:ponder_end"),
                sounds.stream().map(sound -> sound.getLocation().toString()).toList());
        sounds.forEach(sound -> assertSame(sound, BuiltInRegistries.SOUND_EVENT.get(sound.getLocation())));
        minecraft.setScreen(new PonderUI());
        assertEquals(List.of(), minecraft.screen.children());

        FMLEnvironment.dist = Dist.CLIENT;
        new SmesharikiThinkingOst(BusBuilder.builder().build());
        minecraft.setScreen(new PonderUI());
        assertEquals(1, minecraft.screen.children().size());
        assertInstanceOf(MusicVolumeSlider.class, minecraft.screen.children().get(0));
    }
}
