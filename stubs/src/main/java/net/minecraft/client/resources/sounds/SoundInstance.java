// Stand-in for Minecraft's SoundInstance, not the real interface.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public interface SoundInstance {
    ResourceLocation getLocation();

    SoundSource getSource();

    float getVolume();

    default boolean canStartSilent() {
        return false;
    }

    enum Attenuation {
        NONE,
        LINEAR
    }
}
