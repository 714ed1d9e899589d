/* Stand-in for Forge's key mapping registration event: collects the mappings. */
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.bus.EventBus;

public class RegisterKeyMappingsEvent {
    public static final EventBus<RegisterKeyMappingsEvent> BUS = new EventBus<>();
    private final List<KeyMapping> mappings = new ArrayList<>();
    /**
     * Unlike Forge, this leaves the game options' keys unchanged.
     */
    public void register(KeyMapping mapping) { mappings.add(mapping); }
    public List<KeyMapping> getMappings() { return mappings; }
}
