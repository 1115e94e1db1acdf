// Stand-in for Minecraft's AbstractTickableSoundInstance, not the real class.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractTickableSoundInstance implements SoundInstance {
    private final SoundEvent sound;
    private final SoundSource source;
    protected float volume = 1.0F;
    protected float pitch = 1.0F;
    protected double x;
    protected double y;
    protected double z;
    protected boolean looping;
    protected int delay;
    protected boolean relative;
    protected SoundInstance.Attenuation attenuation = SoundInstance.Attenuation.LINEAR;
    private boolean stopped;

    protected AbstractTickableSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
        this.sound = sound;
        this.source = source;
    }

    public abstract void tick();

    protected final void stop() {
        stopped = true;
    }

    public boolean isStopped() {
        return stopped;
    }

    @Override
    public ResourceLocation getLocation() {
        return sound.getLocation();
    }

    @Override
    public SoundSource getSource() {
        return source;
    }

    @Override
    public float getVolume() {
        return volume;
    }
}
