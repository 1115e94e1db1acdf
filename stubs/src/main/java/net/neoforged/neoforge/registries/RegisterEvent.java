// Stand-in for NeoForge's RegisterEvent, not the real class: the host posts it once on the mod bus.
package net.neoforged.neoforge.registries;

import net.neoforged.bus.api.Event;

/**
 * No registry key, unlike NeoForge's.
 */
public class RegisterEvent extends Event {
}
