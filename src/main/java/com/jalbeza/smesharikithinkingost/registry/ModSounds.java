/*
 * Declares the mod's three sound events through a deferred register, each keyed by the mod ID plus
 * its own name.
 */
package com.jalbeza.smesharikithinkingost.registry;

import com.jalbeza.smesharikithinkingost.SmesharikiThinkingOst;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModSounds {
	/**
	 * Must stay above the holder fields, because static initializers run in textual order and
	 * register() reads this field.
	 */
	public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(BuiltInRegistries.SOUND_EVENT, SmesharikiThinkingOst.MODID);

	public static final DeferredHolder<SoundEvent, SoundEvent> PONDER_BEGINNING = register("ponder_beginning");
	public static final DeferredHolder<SoundEvent, SoundEvent> PONDER_LOOP = register("ponder_loop");
	public static final DeferredHolder<SoundEvent, SoundEvent> PONDER_END = register("ponder_end");

	private ModSounds() {
	}
	/**
	 * The supplier delays creating the event until registration. For "ponder_loop" the ID becomes
	 * MODID:ponder_loop, and the hearing range scales with volume.
	 */
	private static DeferredHolder<SoundEvent, SoundEvent> register(String name) {
		return SOUND_EVENTS.register(name, () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(SmesharikiThinkingOst.MODID, name)));
	}
}
