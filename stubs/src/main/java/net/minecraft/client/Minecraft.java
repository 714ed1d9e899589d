/* Stand-in for the game client: the one instance and its current player, level, options, screen and HUD. */
package net.minecraft.client;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer player;
    public ClientLevel level;
    public Options options = new Options();
    public MultiPlayerGameMode gameMode;
    public Screen screen;
    public Gui gui = new Gui();
    public static Minecraft getInstance() { return INSTANCE; }
}
