/* Stand-in for the game's entity Model. */
package net.minecraft.client.model;

public class Model {}
