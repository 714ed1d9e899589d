/* Stand-in for the game's use_duration item property: ticks used so far, or left when remaining is set. */
package net.minecraft.client.renderer.item.properties.numeric;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public record UseDuration(boolean remaining) {
    public float get(ItemStack stack, ClientLevel level, ItemOwner owner, int seed) {
        if (!(owner instanceof LivingEntity entity) || entity.getUseItem() != stack) return 0;
        int left = entity.getUseItemRemainingTicks();
        return remaining ? left : stack.getUseDuration(entity) - left;
    }
}
