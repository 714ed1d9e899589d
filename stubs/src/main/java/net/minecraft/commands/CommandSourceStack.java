/* Stand-in for the game's CommandSourceStack: command answers go to the client chat. */
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class CommandSourceStack {
    public void sendSuccess(Supplier<Component> message, boolean broadcast) {
        Minecraft.getInstance().gui.getChat().addMessage(message.get());
    }
    public void sendFailure(Component message) { Minecraft.getInstance().gui.getChat().addMessage(message); }
}
