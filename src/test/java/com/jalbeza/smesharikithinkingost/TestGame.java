package com.jalbeza.smesharikithinkingost;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.RegisterEvent;

/** Loads the mod into the stand-in game as the host does, and lists what plays. */
final class TestGame {
    static Minecraft start(Path gameDirectory) {
        Minecraft minecraft = new Minecraft(gameDirectory.toFile());
        IEventBus modBus = BusBuilder.builder().build();
        new SmesharikiThinkingOst(modBus);
        modBus.post(new RegisterEvent());
        return minecraft;
    }

    static List<String> playing(Minecraft minecraft) {
        return minecraft.getSoundManager().getPlayingSounds().stream()
                .map(sound -> sound.getLocation().path() + " on " + sound.getSource() + " at " + sound.getVolume())
                .toList();
    }

    private TestGame() {
    }
}
