/* Stand-in for the game's recipe book panel: while shown it takes left clicks. */
package net.minecraft.client.gui.screens.recipebook;

import net.minecraft.client.input.MouseButtonEvent;

public class RecipeBookComponent {
    public boolean visible;
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) { return visible && event.button() == 0; }
}
