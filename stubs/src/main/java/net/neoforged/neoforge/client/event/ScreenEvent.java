// Stand-in for NeoForge's ScreenEvent, not the real class.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.Event;

public abstract class ScreenEvent extends Event {
    private final Screen screen;

    protected ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    public abstract static class Init extends ScreenEvent {
        protected Init(Screen screen) {
            super(screen);
        }

        public static class Post extends Init {
            public Post(Screen screen) {
                super(screen);
            }

            /**
             * NeoForge also makes the widget rendered and narrated; this stub only adds it to the
             * screen's children.
             */
            public void addListener(GuiEventListener listener) {
                getScreen().children().add(listener);
            }
        }
    }

    public abstract static class Render extends ScreenEvent {
        protected Render(Screen screen) {
            super(screen);
        }

        public static class Post extends Render {
            public Post(Screen screen) {
                super(screen);
            }
        }
    }
}
