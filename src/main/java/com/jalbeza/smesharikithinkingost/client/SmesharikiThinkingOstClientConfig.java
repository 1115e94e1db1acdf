/*
 * Loads and saves the soundtrack settings (volume, loop length and beginning length) in a
 * properties file in the game's config folder. The file is read on the first call to any accessor;
 * a missing file is written out with defaults. Loaded values are clamped and then written back. An
 * unreadable file or unparsable volume resets all three settings. setVolume saves at once, and the
 * public methods synchronize on the class.
 */
package com.jalbeza.smesharikithinkingost.client;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import com.jalbeza.smesharikithinkingost.SmesharikiThinkingOst;

import net.minecraft.client.Minecraft;

public final class SmesharikiThinkingOstClientConfig {
    private static final String KEY_VOLUME = "volume";
    private static final String KEY_LOOP_SECONDS = "loop_seconds";
    private static final String KEY_BEGINNING_SECONDS = "beginning_seconds";

    /**
     * This is the slider position; the level actually played is half of it.
     */
    private static final float DEFAULT_VOLUME = 0.5F;
    // Default loop length; the loop sound is restarted after this many seconds.
    private static final double DEFAULT_LOOP_SECONDS = 25.1D;
    // Default beginning length; the beginning plays for this timer first, then the loop starts.
    private static final double DEFAULT_BEGINNING_SECONDS = 43.3D;

    /**
     * Set before reading the file, so a failed load is not retried on later calls.
     */
    private static boolean loaded = false;
    private static float volume = DEFAULT_VOLUME;
    private static double loopSeconds = DEFAULT_LOOP_SECONDS;
    private static double beginningSeconds = DEFAULT_BEGINNING_SECONDS;

    public static synchronized float getVolume() {
        ensureLoaded();
        return volume;
    }

    public static synchronized void setVolume(float newVolume) {
        ensureLoaded();
        float clamped = clamp01(newVolume);
        // Changes under 0.0001 skip the file write, which matters because the slider calls this on
        // every drag step.
        if (Math.abs(volume - clamped) < 0.0001F) return;
        volume = clamped;
        save();
    }

    public static synchronized int getVolumePercent() {
        // Example: a volume of 0.456 gives 46.
        return Math.round(getVolume() * 100.0F);
    }

    public static synchronized double getLoopSeconds() {
        ensureLoaded();
        return loopSeconds;
    }

    public static synchronized double getBeginningSeconds() {
        ensureLoaded();
        return beginningSeconds;
    }

    private static void ensureLoaded() {
        if (loaded) return;
        loaded = true;

        Path path = getConfigPath();
        if (!Files.exists(path)) {
            save();
            return;
        }

        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(path)) {
            properties.load(reader);
            // Volume has no per-key fallback: an unparsable value throws NumberFormatException,
            // and the catch below resets all three settings. Bad durations fall back one by one
            // through parseDouble.
            volume = clamp01(Float.parseFloat(properties.getProperty(KEY_VOLUME, Float.toString(DEFAULT_VOLUME))));
            loopSeconds = clampSoundSeconds(parseDouble(properties.getProperty(KEY_LOOP_SECONDS), DEFAULT_LOOP_SECONDS));
            beginningSeconds = clampSoundSeconds(parseDouble(properties.getProperty(KEY_BEGINNING_SECONDS), DEFAULT_BEGINNING_SECONDS));
            // Writes the normalised values back, so loop_seconds=1000 is stored as 600.0.
            save();
        } catch (IOException | NumberFormatException ignored) {
            volume = DEFAULT_VOLUME;
            loopSeconds = DEFAULT_LOOP_SECONDS;
            beginningSeconds = DEFAULT_BEGINNING_SECONDS;
            save();
        }
    }

    /**
     * Rewrites the whole file from the three in-memory values.
     */
    private static void save() {
        Path path = getConfigPath();
        try {
            Files.createDirectories(path.getParent());
            Properties properties = new Properties();
            properties.setProperty(KEY_VOLUME, Float.toString(volume));
            properties.setProperty(KEY_LOOP_SECONDS, Double.toString(loopSeconds));
            properties.setProperty(KEY_BEGINNING_SECONDS, Double.toString(beginningSeconds));
            try (Writer writer = Files.newBufferedWriter(path)) {
                properties.store(writer, "Client settings for Smeshariki Thinking OST Ponder music");
            }
        } catch (IOException ignored) {
            // Settings stay in memory for this session even if the file cannot be written.
        }
    }

    private static Path getConfigPath() {
        // Resolves to config/smeshariki_thinking_ost-client.properties under the game directory.
        return Minecraft.getInstance().gameDirectory.toPath()
                .resolve("config")
                .resolve(SmesharikiThinkingOst.MODID + "-client.properties");
    }

    private static double parseDouble(String value, double fallback) {
        if (value == null) return fallback;
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException ignored) {
            return fallback;
        }
    }

    private static float clamp01(float value) {
        if (value < 0.0F) return 0.0F;
        if (value > 1.0F) return 1.0F;
        return value;
    }

    private static double clampSoundSeconds(double value) {
        // The 0.25 s lower bound matches the client's 250 ms timer floor.
        if (value < 0.25D) return 0.25D;
        if (value > 600.0D) return 600.0D;
        return value;
    }

    private SmesharikiThinkingOstClientConfig() {
    }
}
