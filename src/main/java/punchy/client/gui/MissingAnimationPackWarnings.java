/*
 * Punchy ships no clips of its own; they come from animation packs. The first hand action taken
 * while no clip is loaded tells the player so in chat, once per run.
 */
package punchy.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

import punchy.client.animation.PunchyAnimationManager;

public final class MissingAnimationPackWarnings {

    private static boolean warned;

    private MissingAnimationPackWarnings() {
    }

    public static void recordAction() {
        if (warned || PunchyAnimationManager.hasClips()) return;
        warned = true;
        Minecraft.getInstance().gui.getChat().addMessage(Component.literal(
                "Punchy: no animation pack is installed, so the hands keep their vanilla moves. Put one in the resourcepacks folder."));
    }
}
