/* Stand-in for the game's chat box: prints each message and keeps it. */
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class ChatComponent {
    private final List<Component> messages = new ArrayList<>();
    public void addMessage(Component message) {
        System.out.println(message.getString());
        messages.add(message);
    }
    public List<Component> messages() { return messages; }
}
