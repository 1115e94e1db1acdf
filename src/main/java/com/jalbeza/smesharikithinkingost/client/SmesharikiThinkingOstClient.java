/*
 * Plays a three-part soundtrack while a Ponder screen is open: a beginning cut off by a timer,
 * then a loop restarted on a wall-clock timer, then an end sound after the screen closes. The
 * client tick finds open and close transitions by comparing the current screen with wasPonderOpen.
 * While open, the tick and the screen render hook both run the same sequence: start the override,
 * apply the volume, stop vanilla music, advance the music. During that time the MUSIC category
 * volume is replaced by half the slider value, after saving the player's own setting, which is
 * restored on close. All state lives in static fields shared by the event handlers.
 */
package com.jalbeza.smesharikithinkingost.client;

import com.jalbeza.smesharikithinkingost.SmesharikiThinkingOst;
import com.jalbeza.smesharikithinkingost.registry.ModSounds;

import net.createmod.ponder.foundation.ui.PonderUI;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public final class SmesharikiThinkingOstClient {
    /**
     * Lower bound on both timers: a beginning_seconds of 0.1 would still give 250 ms.
     */
    private static final long MIN_SOUND_MILLIS = 250L;
    /**
     * If the screen closes less than this long after the beginning started, the end sound is
     * skipped.
     */
    private static final long MIN_BEGINNING_MILLIS_BEFORE_END = 5_000L;
    /**
     * Used in place of zero for the MUSIC category while the override is active.
     */
    private static final float SILENT_VOLUME_FLOOR = 0.0001F;

    /**
     * The screen state seen on the previous tick; comparing it with the current one detects the
     * open and close edges.
     */
    private static boolean wasPonderOpen = false;
    private static OstSound beginningInstance = null;
    private static OstSound loopInstance = null;
    private static OstSound endInstance = null;

    /**
     * A zero in these timer fields means no timer is armed. beginningEndMillis and
     * nextLoopRestartMillis are absolute wall-clock deadlines.
     */
    private static long beginningStartMillis = 0L;
    private static long beginningEndMillis = 0L;
    private static long nextLoopRestartMillis = 0L;

    /**
     * True from the first override until restore. While it is true, savedMinecraftMusicVolume
     * holds the player's own MUSIC setting.
     */
    private static boolean musicVolumeOverrideActive = false;
    private static float savedMinecraftMusicVolume = 1.0F;
    /**
     * -1 can never equal a real target, so it forces the next applyMusicVolumeOverride to write.
     */
    private static float lastAppliedPonderMusicVolume = -1.0F;

    public static void register() {
        NeoForge.EVENT_BUS.addListener(SmesharikiThinkingOstClient::onClientTick);
        NeoForge.EVENT_BUS.addListener(SmesharikiThinkingOstClient::onScreenInitPost);
        NeoForge.EVENT_BUS.addListener(SmesharikiThinkingOstClient::onScreenRenderPost);
        log("Client listeners registered");
    }

    /**
     * Called by the slider. Passing true bypasses the unchanged-value check, so the category
     * volume is written even if it looks current.
     */
    public static void refreshActiveVolumesNow() {
        refreshActiveVolumes();
        Minecraft minecraft = Minecraft.getInstance();
        if (isPonderScreen(minecraft.screen)) {
            applyMusicVolumeOverride(minecraft, true);
        }
    }

    private static void onScreenInitPost(ScreenEvent.Init.Post event) {
        if (!isPonderScreen(event.getScreen())) return;

        Screen screen = event.getScreen();
        int sliderWidth = 170;
        int height = 34;
        // The slider sits 8 px from the top and right edges. The max keeps it 8 px from the left
        // when the screen is narrower than 186 px.
        int x = Math.max(8, screen.width - sliderWidth - 8);
        int y = 8;
        event.addListener(new MusicVolumeSlider(x, y, sliderWidth, height));
    }

    /**
     * Repeats the tick's open-screen work on every rendered frame, so volume and timers are also
     * checked per frame.
     */
    private static void onScreenRenderPost(ScreenEvent.Render.Post event) {
        if (!isPonderScreen(event.getScreen())) return;
        Minecraft minecraft = Minecraft.getInstance();
        ensureMusicVolumeOverrideStarted(minecraft);
        applyMusicVolumeOverride(minecraft, false);
        silenceVanillaMusic(minecraft);
        pumpOstMusic(minecraft);
    }

    private static void onClientTick(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        boolean isPonderOpen = isPonderScreen(minecraft.screen);

        refreshActiveVolumes();

        // Both edge checks run before wasPonderOpen is updated, so each transition is handled
        // exactly once. onPonderOpened arms the beginning before the pump below runs, so the pump
        // waits on its timer.
        if (isPonderOpen && !wasPonderOpen) {
            onPonderOpened(minecraft);
        }

        if (!isPonderOpen && wasPonderOpen) {
            onPonderClosed(minecraft);
        }

        wasPonderOpen = isPonderOpen;

        if (isPonderOpen) {
            ensureMusicVolumeOverrideStarted(minecraft);
            applyMusicVolumeOverride(minecraft, false);
            silenceVanillaMusic(minecraft);
            pumpOstMusic(minecraft);
        }
    }

    /**
     * Exact type check first, then a name check. The name check matches any class under the
     * net.createmod.ponder. package tree whose name contains "Ponder"; && binds before ||.
     */
    private static boolean isPonderScreen(Screen screen) {
        if (screen == null) return false;
        if (screen instanceof PonderUI) return true;

        String className = screen.getClass().getName();
        return className.equals("net.createmod.ponder.foundation.ui.PonderUI")
                || className.startsWith("net.createmod.ponder.") && className.contains("Ponder");
    }

    /**
     * Clears any leftover beginning or loop, then saves and applies the volume override with
     * logging before the beginning starts. This way the beginning plays at the Ponder level from
     * its first frame.
     */
    private static void onPonderOpened(Minecraft minecraft) {
        SoundManager soundManager = minecraft.getSoundManager();
        stopBeginningAndLoop(soundManager);
        ensureMusicVolumeOverrideStarted(minecraft);
        applyMusicVolumeOverride(minecraft, true);
        silenceVanillaMusic(minecraft);

        log("Ponder opened; starting beginning sound; sliderVolume="
                + SmesharikiThinkingOstClientConfig.getVolume()
                + "; effectiveMusicVolume=" + getEffectivePonderMusicVolume()
                + "; beginningSeconds=" + SmesharikiThinkingOstClientConfig.getBeginningSeconds()
                + "; loopSeconds=" + SmesharikiThinkingOstClientConfig.getLoopSeconds());
        startBeginning(soundManager);
    }

    private static void startBeginning(SoundManager soundManager) {
        long now = nowMillis();
        // Config seconds become milliseconds with a floor: the default 43.3 s gives 43300 ms.
        long beginningMillis = Math.max(MIN_SOUND_MILLIS, Math.round(SmesharikiThinkingOstClientConfig.getBeginningSeconds() * 1000.0D));
        beginningInstance = new OstSound(
                ModSounds.PONDER_BEGINNING.get(),
                SoundSource.MUSIC,
                true,
                true
        );
        beginningStartMillis = now;
        beginningEndMillis = now + beginningMillis;
        log("Beginning timer armed; durationMillis=" + beginningMillis);
        soundManager.play(beginningInstance);
    }

    private static void pumpOstMusic(Minecraft minecraft) {
        SoundManager soundManager = minecraft.getSoundManager();
        long now = nowMillis();

        if (beginningInstance != null) {
            // While the beginning's deadline is ahead, nothing else runs, so the loop cannot
            // start. At the deadline the beginning is stopped whether or not the sound itself has
            // ended.
            if (now < beginningEndMillis) return;

            soundManager.stop(beginningInstance);
            beginningInstance = null;
            beginningStartMillis = 0L;
            beginningEndMillis = 0L;
            log("Beginning timer elapsed; switching to loop");
        }

        pumpLoop(soundManager, now);
    }

    private static void pumpLoop(SoundManager soundManager, long now) {
        // On the first pump after the beginning ends, the loop starts immediately.
        if (loopInstance == null) {
            startLoop(soundManager, now, "initial");
            return;
        }

        // Restart the loop once its configured duration has elapsed.
        if (now >= nextLoopRestartMillis) {
            // OstSound never loops by itself, so repetition means stopping the instance and
            // playing a new one. The next deadline is measured from now, not from the old
            // deadline, so any delay in noticing it lengthens that period.
            soundManager.stop(loopInstance);
            loopInstance = null;
            startLoop(soundManager, now, "realtime duration timer");
        }
    }

    private static void startLoop(SoundManager soundManager, long now, String reason) {
        long loopMillis = Math.max(MIN_SOUND_MILLIS, Math.round(SmesharikiThinkingOstClientConfig.getLoopSeconds() * 1000.0D));
        loopInstance = new OstSound(
                ModSounds.PONDER_LOOP.get(),
                SoundSource.MUSIC,
                true,
                true
        );
        nextLoopRestartMillis = now + loopMillis;
        log("Starting/restarting loop sound; reason=" + reason
                + "; sliderVolume=" + SmesharikiThinkingOstClientConfig.getVolume()
                + "; effectiveMusicVolume=" + getEffectivePonderMusicVolume()
                + "; restartMillis=" + loopMillis);
        soundManager.play(loopInstance);
    }

    private static void onPonderClosed(Minecraft minecraft) {
        SoundManager soundManager = minecraft.getSoundManager();
        long now = nowMillis();
        // The start-time check guards against a cleared timer. Closing 3000 ms after the beginning
        // started skips the end sound, while closing after the loop has taken over always plays
        // it, because beginningInstance is then null.
        boolean beginningWasPlayingTooBriefly = beginningInstance != null
                && beginningStartMillis > 0L
                && now - beginningStartMillis < MIN_BEGINNING_MILLIS_BEFORE_END;

        log("Ponder closed; stopping beginning/loop and restoring Minecraft Music volume"
                + (beginningWasPlayingTooBriefly ? "; skipping end sound because beginning played for less than 5 seconds" : "; playing end sound"));
        // Beginning and loop are stopped and the player's MUSIC volume restored before any end
        // sound starts.
        stopBeginningAndLoop(soundManager);
        restoreMinecraftMusicVolume(minecraft);

        if (beginningWasPlayingTooBriefly) {
            // A short session also cuts off an end sound still playing from an earlier close.
            if (endInstance != null) {
                soundManager.stop(endInstance);
                endInstance = null;
            }
            return;
        }

        // At most one end instance plays; a new close replaces the previous one.
        if (endInstance != null) {
            soundManager.stop(endInstance);
        }

        // The end sound uses MASTER and is not category-controlled, so it carries half the slider
        // volume itself, independent of the MUSIC setting just restored. Its false flag keeps it
        // playing after the screen has closed.
        endInstance = new OstSound(
                ModSounds.PONDER_END.get(),
                SoundSource.MASTER,
                false,
                false
        );
        soundManager.play(endInstance);
    }

    private static void silenceVanillaMusic(Minecraft minecraft) {
        minecraft.getMusicManager().stopPlaying();
    }

    private static void ensureMusicVolumeOverrideStarted(Minecraft minecraft) {
        // Runs once per open period: later calls do nothing until restore clears the flag, so the
        // saved value is never overwritten by the Ponder level.
        if (musicVolumeOverrideActive) return;

        savedMinecraftMusicVolume = minecraft.options.getSoundSourceVolume(SoundSource.MUSIC);
        musicVolumeOverrideActive = true;
        lastAppliedPonderMusicVolume = -1.0F;
        log("Stored Minecraft Music volume=" + savedMinecraftMusicVolume + "; temporary Ponder MUSIC override is now active");
    }

    private static void applyMusicVolumeOverride(Minecraft minecraft, boolean forceLog) {
        if (!musicVolumeOverrideActive) return;

        float target = getEffectivePonderMusicVolumeForPlayback();
        // Skipped unless forced or the target moved by at least 0.0001, so the per-tick and
        // per-frame calls only write when the slider changes.
        if (!forceLog && Math.abs(lastAppliedPonderMusicVolume - target) < 0.0001F) return;

        lastAppliedPonderMusicVolume = target;
        setMinecraftMusicCategoryVolume(minecraft, target);
        if (forceLog) {
            log("Applied temporary Minecraft Music effective volume=" + target + " for Ponder OST");
        } else {
            log("Updated active MUSIC effective volume=" + target);
        }
    }

    private static void setMinecraftMusicCategoryVolume(Minecraft minecraft, float volume) {
        float clamped = clampPlaybackVolume(volume);
        // Updates both the options value and the live volume of the playing MUSIC sources.
        minecraft.options.getSoundSourceOptionInstance(SoundSource.MUSIC).set((double) clamped);
        minecraft.getSoundManager().updateSourceVolume(SoundSource.MUSIC, clamped);
    }

    private static float getEffectivePonderMusicVolumeForPlayback() {
        // Slider 0.8 gives 0.4; slider 0 gives 0 here, which clampPlaybackVolume turns into the
        // floor while the override is active.
        float halfVolume = clamp01(SmesharikiThinkingOstClientConfig.getVolume()) * 0.5F;
        return clampPlaybackVolume(halfVolume);
    }

    /**
     * The unfloored level, used in logs and as the instance volume of sounds not tied to the MUSIC
     * category.
     */
    private static float getEffectivePonderMusicVolume() {
        return clamp01(SmesharikiThinkingOstClientConfig.getVolume()) * 0.5F;
    }

    private static float clampPlaybackVolume(float value) {
        float clamped = clamp01(value);
        // While the override is active, the MUSIC category is never set to exactly zero.
        if (musicVolumeOverrideActive && clamped <= 0.0F) return SILENT_VOLUME_FLOOR;
        return clamped;
    }

    private static float clamp01(float value) {
        if (value < 0.0F) return 0.0F;
        if (value > 1.0F) return 1.0F;
        return value;
    }

    private static void restoreMinecraftMusicVolume(Minecraft minecraft) {
        if (!musicVolumeOverrideActive) return;

        // The flag is cleared before the write, so clampPlaybackVolume does not apply the floor
        // and a saved 0 is restored as exactly 0.
        musicVolumeOverrideActive = false;
        setMinecraftMusicCategoryVolume(minecraft, savedMinecraftMusicVolume);
        log("Restored Minecraft Music volume=" + savedMinecraftMusicVolume);
        savedMinecraftMusicVolume = 1.0F;
        lastAppliedPonderMusicVolume = -1.0F;
    }

    private static void stopBeginningAndLoop(SoundManager soundManager) {
        if (beginningInstance != null) {
            soundManager.stop(beginningInstance);
            beginningInstance = null;
        }

        if (loopInstance != null) {
            soundManager.stop(loopInstance);
            loopInstance = null;
        }

        // Timers are zeroed so that later checks see no armed timer.
        beginningStartMillis = 0L;
        beginningEndMillis = 0L;
        nextLoopRestartMillis = 0L;
    }

    /**
     * Runs every tick, so slider changes reach instances that take their volume from the config.
     */
    private static void refreshActiveVolumes() {
        if (beginningInstance != null) beginningInstance.updateVolumeFromConfig();
        if (loopInstance != null) loopInstance.updateVolumeFromConfig();
        if (endInstance != null) endInstance.updateVolumeFromConfig();
    }

    private static long nowMillis() {
        return System.currentTimeMillis();
    }

    public static void log(String message) {
        System.out.println("[" + SmesharikiThinkingOst.MODID + "] " + message);
    }

    /**
     * Non-positional sound: relative, with no attenuation and placed at the origin, so it is heard
     * at full strength wherever the player is. Category-controlled instances play at 1.0 and get
     * their level from the MUSIC category volume; the others carry half the slider value
     * themselves. When stopWhenPonderCloses is set, tick stops the sound whenever no Ponder screen
     * is shown, in addition to the explicit stop calls.
     */
    private static final class OstSound extends AbstractTickableSoundInstance {
        private final boolean stopWhenPonderCloses;
        private final boolean controlledByMusicCategoryVolume;

        private OstSound(
                SoundEvent sound,
                SoundSource source,
                boolean stopWhenPonderCloses,
                boolean controlledByMusicCategoryVolume
        ) {
            super(sound, source, RandomSource.create());
            // Never loops by itself; repetition is handled by the loop timer.
            this.looping = false;
            this.delay = 0;
            this.stopWhenPonderCloses = stopWhenPonderCloses;
            this.controlledByMusicCategoryVolume = controlledByMusicCategoryVolume;
            this.relative = true;
            this.attenuation = SoundInstance.Attenuation.NONE;
            this.x = 0.0D;
            this.y = 0.0D;
            this.z = 0.0D;
            updateVolumeFromConfig();
        }

        @Override
        public void tick() {
            updateVolumeFromConfig();
            if (stopWhenPonderCloses && !isPonderScreen(Minecraft.getInstance().screen)) {
                this.stop();
            }
        }

        @Override
        public boolean canStartSilent() {
            return true;
        }

        private void updateVolumeFromConfig() {
            this.volume = controlledByMusicCategoryVolume ? 1.0F : getEffectivePonderMusicVolume();
            this.pitch = 1.0F;
        }
    }

    private SmesharikiThinkingOstClient() {
    }
}
