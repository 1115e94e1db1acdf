// Stand-in for Minecraft's MusicManager, not the real class: the game's own music plays from the start, silently.
package net.minecraft.client.sounds;

public class MusicManager {
    private boolean playing = true;

    public void stopPlaying() {
        if (!playing) return;
        playing = false;
        System.out.println("[music] stopped the game's background music");
    }

    public boolean isPlaying() {
        return playing;
    }
}
