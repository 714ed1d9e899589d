/* Stand-in for the game's LivingEntity: held items, item use, main arm, gliding and the swing. */
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public class LivingEntity extends Entity implements ItemOwner {
    public boolean fallFlying;
    public float attackAnim, oAttackAnim;
    private ItemStack mainHand = ItemStack.EMPTY, offHand = ItemStack.EMPTY, useItem = ItemStack.EMPTY;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private int useItemRemaining;
    private HumanoidArm mainArm = HumanoidArm.RIGHT;
    public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? mainHand : offHand; }
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) mainHand = stack;
        else offHand = stack;
    }
    public ItemStack getMainHandItem() { return mainHand; }
    public ItemStack getOffhandItem() { return offHand; }
    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || isUsingItem()) return;
        useItem = stack;
        usedHand = hand;
        useItemRemaining = stack.getUseDuration(this);
    }
    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }
    public boolean isUsingItem() { return !useItem.isEmpty(); }
    public InteractionHand getUsedItemHand() { return usedHand; }
    public ItemStack getUseItem() { return useItem; }
    /**
     * Never counts down, as nothing ticks the entity here; in the game it falls each tick the item
     * is in use.
     */
    public int getUseItemRemainingTicks() { return useItemRemaining; }
    public HumanoidArm getMainArm() { return mainArm; }
    public void setMainArm(HumanoidArm mainArm) { this.mainArm = mainArm; }
    public boolean isFallFlying() { return fallFlying; }
    public float getSwingAnimation(float partialTick) { return oAttackAnim + (attackAnim - oAttackAnim) * partialTick; }
}
