// Stand-in for NeoForge's DeferredHolder, not the real class.
package net.neoforged.neoforge.registries;

import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> {
    final ResourceLocation id;
    private T value;

    DeferredHolder(ResourceLocation id) {
        this.id = id;
    }

    @SuppressWarnings("unchecked")
    void bind(R registered) {
        value = (T) registered;
    }

    public T get() {
        // NeoForge throws NullPointerException here, not IllegalStateException.
        if (value == null) throw new IllegalStateException("Registry entry not present: " + id);
        return value;
    }
}
