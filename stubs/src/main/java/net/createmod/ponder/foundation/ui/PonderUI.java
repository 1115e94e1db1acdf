// Stand-in for Ponder's PonderUI, not the real screen: an empty screen of that class.
package net.createmod.ponder.foundation.ui;

import net.minecraft.client.gui.screens.Screen;

public class PonderUI extends Screen {
}
