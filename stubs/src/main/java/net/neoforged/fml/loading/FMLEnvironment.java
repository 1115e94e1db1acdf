// Stand-in for NeoForge's FMLEnvironment, not the real class: the host may set dist.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;

    private FMLEnvironment() {
    }
}
