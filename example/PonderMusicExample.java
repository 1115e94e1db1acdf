// Does the host's part, which can't be had here: loads the mod into the stand-in game, keeps a Ponder
// screen open for a while at 20 ticks a second, clicks the Music Volume slider half-way, then closes it.
// Arguments: the game directory (default run) and the seconds to keep Ponder open (default 10).
import java.io.File;

import javax.imageio.ImageIO;

import com.jalbeza.smesharikithinkingost.SmesharikiThinkingOst;

import net.createmod.ponder.foundation.ui.PonderUI;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class PonderMusicExample {
    public static void main(String[] args) throws Exception {
        File gameDirectory = new File(args.length > 0 ? args[0] : "run");
        int ticks = (args.length > 1 ? Integer.parseInt(args[1]) : 10) * 20;

        Minecraft minecraft = new Minecraft(gameDirectory);
        IEventBus modBus = BusBuilder.builder().build();
        new SmesharikiThinkingOst(modBus);
        modBus.post(new RegisterEvent());

        minecraft.setScreen(new PonderUI());
        AbstractSliderButton slider = (AbstractSliderButton) minecraft.screen.children().get(0);
        GuiGraphics frame = null;
        for (int tick = 1; tick <= ticks; tick++) {
            if (tick == ticks / 2) {
                minecraft.screen.mouseClicked(slider.getX() + slider.getWidth() * 0.75D, slider.getY() + slider.getHeight() / 2.0D, 0);
            }
            minecraft.tick();
            frame = new GuiGraphics(minecraft.screen.width, minecraft.screen.height);
            minecraft.screen.render(frame, 0, 0, 0.0F);
            Thread.sleep(50L);
        }
        ImageIO.write(frame.getImage(), "png", new File(gameDirectory, "ponder-screen.png"));

        minecraft.setScreen(null);
        for (int tick = 0; tick < 40; tick++) {
            minecraft.tick();
            Thread.sleep(50L);
        }
    }

    private PonderMusicExample() {
    }
}
