/* Stand-in for the game's Screen: any open GUI. */
package net.minecraft.client.gui.screens;

public class Screen {}
