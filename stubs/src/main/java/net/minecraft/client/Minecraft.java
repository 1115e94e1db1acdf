// Stand-in for Minecraft's client, not the real game: screens, ticks and sound bookkeeping, no window or audio.
package net.minecraft.client;

import java.io.File;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.client.sounds.SoundManager;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static Minecraft instance;

    public final File gameDirectory;
    public final Options options = new Options();
    public final Font font = new Font();
    public Screen screen;
    private final SoundManager soundManager = new SoundManager(options);
    private final MusicManager musicManager = new MusicManager();

    public Minecraft(File gameDirectory) {
        this.gameDirectory = gameDirectory;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public MusicManager getMusicManager() {
        return musicManager;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen == null) return;
        screen.width = 480;
        screen.height = 270;
        screen.children().clear();
        NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Post(screen));
    }

    public void tick() {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        soundManager.tick();
    }
}
