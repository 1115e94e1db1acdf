// Stand-in for Minecraft's Component, not the real class: plain text only.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static Component literal(String text) {
        return () -> text;
    }
}
