// Stand-in for Minecraft's SoundManager, not the real class: resolves sounds as the game does and keeps track
// of what plays, printing a line for each change instead of making any sound.
package net.minecraft.client.sounds;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.Options;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public class SoundManager {
    private final Options options;
    private final List<SoundInstance> playing = new ArrayList<>();

    public SoundManager(Options options) {
        this.options = options;
    }

    public void play(SoundInstance sound) {
        String file = findSoundFile(sound.getLocation());
        if (file == null) {
            System.out.println("[sound] Unable to play unknown soundEvent: " + sound.getLocation());
            return;
        }
        if (sound.getVolume() * options.getSoundSourceVolume(sound.getSource()) <= 0.0F && !sound.canStartSilent()) return;
        playing.add(sound);
        System.out.println("[sound] playing " + sound.getLocation() + " (" + file + ") on " + sound.getSource() + " at volume " + sound.getVolume());
    }

    public void stop(SoundInstance sound) {
        if (playing.remove(sound)) System.out.println("[sound] stopped " + sound.getLocation());
    }

    public void updateSourceVolume(SoundSource source, float volume) {
        System.out.println("[sound] " + source + " volume set to " + volume);
    }

    public void tick() {
        for (SoundInstance sound : List.copyOf(playing)) {
            if (sound instanceof AbstractTickableSoundInstance tickable) {
                tickable.tick();
                if (tickable.isStopped()) stop(sound);
            }
        }
    }

    public List<SoundInstance> getPlayingSounds() {
        return List.copyOf(playing);
    }

    /** The .ogg that assets/&lt;namespace&gt;/sounds.json names for this event, or null when it or its file is missing. */
    private static String findSoundFile(ResourceLocation event) {
        ClassLoader loader = SoundManager.class.getClassLoader();
        try (InputStream in = loader.getResourceAsStream("assets/" + event.namespace() + "/sounds.json")) {
            if (in == null) return null;
            JsonObject entry = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject(event.path());
            if (entry == null) return null;
            String[] name = entry.getAsJsonArray("sounds").get(0).getAsJsonObject().get("name").getAsString().split(":", 2);
            String file = "assets/" + name[0] + "/sounds/" + name[1] + ".ogg";
            return loader.getResource(file) != null ? file : null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
