// Stand-in for Minecraft's Options, not the real class: sound source volumes only, each 1.0 until set.
package net.minecraft.client;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.sounds.SoundSource;

public class Options {
    private final Map<SoundSource, OptionInstance<Double>> soundSources = new EnumMap<>(SoundSource.class);

    public OptionInstance<Double> getSoundSourceOptionInstance(SoundSource source) {
        return soundSources.computeIfAbsent(source, ignored -> new OptionInstance<>(1.0D));
    }

    public float getSoundSourceVolume(SoundSource source) {
        return getSoundSourceOptionInstance(source).get().floatValue();
    }
}
