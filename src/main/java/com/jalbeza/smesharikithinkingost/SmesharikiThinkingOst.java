/*
 * Registers the mod's sound events on the mod event bus and, only on the physical client, hooks up
 * the client-side listeners through a nested holder class.
 */
package com.jalbeza.smesharikithinkingost;

import com.jalbeza.smesharikithinkingost.client.SmesharikiThinkingOstClient;
import com.jalbeza.smesharikithinkingost.registry.ModSounds;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;

@Mod(SmesharikiThinkingOst.MODID)
public final class SmesharikiThinkingOst {
    public static final String MODID = "smeshariki_thinking_ost";

    public SmesharikiThinkingOst(IEventBus modBus) {
        ModSounds.SOUND_EVENTS.register(modBus);

        // Client classes are referenced only inside ClientOnly, whose body runs only on this
        // branch, so a dedicated server never needs to load them.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ClientOnly.register();
        }
    }

    private static final class ClientOnly {
        private static void register() {
            SmesharikiThinkingOstClient.register();
        }
    }
}
