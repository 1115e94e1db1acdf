// Stand-in for Minecraft's RandomSource, not the real class.
package net.minecraft.util;

import java.util.Random;

public final class RandomSource extends Random {
    public static RandomSource create() {
        return new RandomSource();
    }

    private RandomSource() {
    }
}
