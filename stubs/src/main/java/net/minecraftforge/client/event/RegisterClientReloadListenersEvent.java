/* Stand-in for Forge's client reload listener registration event: collects the listeners. */
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraftforge.eventbus.api.bus.EventBus;

public class RegisterClientReloadListenersEvent {
    public static final EventBus<RegisterClientReloadListenersEvent> BUS = new EventBus<>();
    private final List<PreparableReloadListener> listeners = new ArrayList<>();
    /**
     * Unlike Forge, this never hands listeners to the resource manager.
     */
    public void registerReloadListener(PreparableReloadListener listener) { listeners.add(listener); }
    public List<PreparableReloadListener> getListeners() { return listeners; }
}
