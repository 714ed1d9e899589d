/*
 * Checks gameplay mixins against the game's classes: GUI clicks that start a clip, the
 * sword-blocking render answer, the use-duration property the hand renderer reads, and Better
 * Combat's weapon lookup. Each test starts a fresh game in a temporary folder with empty tuning.
 * tearDown resets the suppressor, the forced flag, the release record, the sword-blocking mod
 * entry and the recorded blocking hand, because these are static and shared between tests.
 */
package punchy.mixin;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.mojang.blaze3d.vertex.PoseStack;

import fuzs.puzzleslib.api.event.v1.core.EventResult;
import fuzs.swordblockingmechanics.common.client.handler.FirstPersonRenderingHandler;
import fuzs.swordblockingmechanics.common.handler.SwordBlockingHandler;
import net.bettercombat.logic.WeaponRegistry;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.item.properties.numeric.UseDuration;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.FMLPaths;

import punchy.TestGame;
import punchy.client.animation.PunchyAnimationManager;
import punchy.client.render.UseAnimationSuppressor;
import punchy.compat.SwordBlockingMechanicsCompat;
import punchy.config.PunchyConfig;
import punchy.config.TuningPack;

class GameplayMixinsTest {

    private static final InteractionHand MAIN = InteractionHand.MAIN_HAND;
    /**
     * The flag selects remaining ticks (true) or used ticks (false) as the value read from the
     * stack.
     */
    private static final UseDuration LEFT = new UseDuration(true);
    private static final UseDuration USED = new UseDuration(false);

    @TempDir
    Path game;
    Minecraft mc;

    @BeforeEach
    void setUp() {
        mc = TestGame.fresh(game);
        // Empty tuning drops any custom animations a previous test loaded.
        TuningPack.reload("{}");
    }

    @AfterEach
    void tearDown() {
        UseAnimationSuppressor.suppress(MAIN, false);
        UseAnimationSuppressor.setForced(false);
        UseAnimationSuppressor.clearReleaseStart();
        ModList.removeMod("swordblockingmechanics");
        SwordBlockingMechanicsCompat.recordBlockingStop(mc.player, MAIN);
    }

    /**
     * Stops the previous use before swapping the stack, so startUsingItem begins a new use of the
     * new item in the main hand.
     */
    private ItemStack use(Player player, Item item) {
        ItemStack stack = new ItemStack(item);
        player.stopUsingItem();
        player.setItemInHand(MAIN, stack);
        player.startUsingItem(MAIN);
        return stack;
    }

    /**
     * Reads the remaining-ticks property for this player with seed 0.
     */
    private float left(Player player, ItemStack stack) {
        return LEFT.get(stack, mc.level, player, 0);
    }

    @Test
    void containerClicksThatChangeSomethingPlayTheGuiClickClip() {
        // A gui_click entry for a held stick points at clip tap, and tap is loaded as a
        // half-second clip.
        TuningPack.reload("{\"customAnimations\":[{\"type\":\"gui_click\",\"items\":[\"minecraft:stick\"],\"clip\":\"tap\"}]}",
                "tap={\"length\":0.5}");
        mc.player.setItemInHand(MAIN, new ItemStack(Items.STICK));
        CreativeModeInventoryScreen screen = new CreativeModeInventoryScreen();
        mc.screen = screen;
        var pose = PunchyAnimationManager.POSE_HANDLER;
        Slot slot = new Slot();
        // A click that changes nothing plays no clip; once the slot holds a bow the same click
        // does, and it plays tap because the held stick matches.
        screen.slotClicked(slot, 0, 0, ContainerInput.PICKUP);
        assertFalse(pose.isPlaying());
        slot.set(new ItemStack(Items.BOW));
        screen.slotClicked(slot, 0, 0, ContainerInput.PICKUP);
        assertEquals("tap", pose.getCurrentClip().getName());

        // A null clip stops playback, so each later assertion sees only what the following click
        // starts.
        pose.playWithBlendFromCurrent(null, 1.0f, false);
        screen.tabs.add(new CreativeModeTab());
        // Releasing the mouse on a creative screen that has a tab plays the clip again.
        screen.mouseReleased(new MouseButtonEvent(5, 5, 0));
        assertTrue(pose.isPlaying());

        pose.playWithBlendFromCurrent(null, 1.0f, false);
        RecipeBookComponent book = new RecipeBookComponent();
        // A hidden recipe book ignores the click; once it is visible, the same click plays the
        // clip.
        book.mouseClicked(new MouseButtonEvent(5, 5, 0), false);
        assertFalse(pose.isPlaying());
        book.visible = true;
        book.mouseClicked(new MouseButtonEvent(5, 5, 0), false);
        assertTrue(pose.isPlaying());
    }

    @Test
    void swordBlockingRenderAnswersPassAndBlocksAreRecorded() {
        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        mc.player.setItemInHand(MAIN, sword);
        // The off hand is empty, so its use records nothing; the main-hand sword use records MAIN.
        SwordBlockingHandler.onUseItem(mc.player, mc.level, InteractionHand.OFF_HAND);
        assertNull(SwordBlockingMechanicsCompat.blockingHand());
        SwordBlockingHandler.onUseItem(mc.player, mc.level, MAIN);
        assertEquals(MAIN, SwordBlockingMechanicsCompat.blockingHand());

        // The render handler answers INTERRUPT while swordblockingmechanics is absent from the
        // ModList, and PASS once it is added.
        assertEquals(EventResult.INTERRUPT, renderBothHands(sword));
        ModList.add("swordblockingmechanics", "Sword Blocking Mechanics", game);
        assertEquals(EventResult.PASS, renderBothHands(sword));

        // Stopping the use clears the recorded blocking hand.
        SwordBlockingHandler.onUseItemStop(mc.player, sword, MAIN, 0);
        assertNull(SwordBlockingMechanicsCompat.blockingHand());
    }

    private EventResult renderBothHands(ItemStack stack) {
        return FirstPersonRenderingHandler.onRenderBothHands(new ItemInHandRenderer(), MAIN, mc.player,
                HumanoidArm.RIGHT, stack, new PoseStack(), null, 0, 1f, 0f, 0f, 0f, 0f);
    }

    @Test
    void useDurationKeepsVanillaForBlacklistedItemsOtherPlayersAndThirdPerson() throws Exception {
        // Writes a config that blacklists the shield and loads it before any use is read.
        Path settings = FMLPaths.CONFIGDIR.get().resolve("punchy.json");
        Files.createDirectories(settings.getParent());
        Files.writeString(settings, "{\"itemBlacklist\": [\"minecraft:shield\"]}");
        PunchyConfig.load();
        // Forcing makes the local first-person use read zero remaining ticks, except in the three
        // cases checked below.
        UseAnimationSuppressor.setForced(true);

        // The blacklisted shield keeps vanilla's 72000 remaining ticks.
        assertEquals(72000f, left(mc.player, use(mc.player, Items.SHIELD)));
        ItemStack bow = use(mc.player, Items.BOW);
        assertEquals(0f, left(mc.player, bow));
        AbstractClientPlayer other = new AbstractClientPlayer();
        // Another player's bow keeps vanilla values even while forced.
        assertEquals(72000f, left(other, use(other, Items.BOW)));
        mc.options.setCameraType(CameraType.THIRD_PERSON_BACK);
        // Third person also restores vanilla for the local player's bow.
        assertEquals(72000f, left(mc.player, bow));
    }

    @Test
    void maskedHornAndSuppressedUseReadZero() {
        // A use entry for the goat horn masks its use, so it reads zero without any forcing.
        TuningPack.reload("{\"customAnimations\":[{\"type\":\"use\",\"items\":[\"minecraft:goat_horn\"],\"clip\":\"blow\"}]}");
        ItemStack horn = use(mc.player, Items.GOAT_HORN);
        assertEquals(0f, left(mc.player, horn));

        // Without a use entry a suppressed horn keeps its values, but not while use is forced.
        TuningPack.reload("{}");
        UseAnimationSuppressor.suppress(MAIN, true);
        assertEquals(140f, left(mc.player, horn));
        // Under the same suppression the bow still reads zero.
        assertEquals(0f, left(mc.player, use(mc.player, Items.BOW)));
        // The horn use is restarted while still suppressed; with forcing on, it reads zero.
        horn = use(mc.player, Items.GOAT_HORN);
        UseAnimationSuppressor.suppress(MAIN, false);
        UseAnimationSuppressor.setForced(true);
        assertEquals(0f, left(mc.player, horn));
    }

    @Test
    void afterAReleaseTheDurationCountsDownFromTheRecordedTicks() {
        ItemStack horn = use(mc.player, Items.GOAT_HORN);
        // Records a release in the main hand starting at tick 100 with 40 ticks to count down.
        UseAnimationSuppressor.recordReleaseStart(MAIN, 100, 40);
        mc.level.setGameTime(110);
        // 40 minus the 10 ticks since tick 100 leaves 30.
        assertEquals(30f, left(mc.player, horn));
        // The used reading is the horn's 140-tick duration minus the 30 left, which is 110.
        assertEquals(110f, USED.get(horn, mc.level, mc.player, 0));
        mc.level.setGameTime(90);
        // A game time before the start counts as no time passed, so all 40 remain.
        assertEquals(40f, left(mc.player, horn));
        // With -1 recorded as the count, the reading falls back to the horn's vanilla 140.
        UseAnimationSuppressor.recordReleaseStart(MAIN, 100, -1);
        assertEquals(140f, left(mc.player, horn));

        // After use stops, one more reading leaves no release recorded, shown as -1.
        mc.player.stopUsingItem();
        left(mc.player, horn);
        assertEquals(-1L, UseAnimationSuppressor.getReleaseStartTick(MAIN));
    }

    @Test
    void betterCombatLosesSpearLikeItemsInFirstPersonOnly() {
        // Tags the stick and trident as spears for this test only; the finally block removes the
        // tags and empties the registry so later tests see neither.
        TagKey<Item> spears = TagKey.create(Registries.ITEM, Identifier.parse("minecraft:spears"));
        Items.STICK.builtInRegistryHolder().tags.add(spears);
        Items.TRIDENT.builtInRegistryHolder().tags.add(spears);
        String kept = "";
        try {
            for (String id : new String[] {"stick", "iron_spear", "trident", "diamond_sword", "unknown_spear"}) {
                WeaponRegistry.ATTRIBUTES.put(Identifier.parse(id), id);
                kept += WeaponRegistry.getAttributes(Identifier.parse(id)) + " ";
            }
            // In first person the stick and iron_spear lose their attributes (null), while
            // trident, diamond_sword and unknown_spear keep them.
            assertEquals("null null trident diamond_sword unknown_spear ", kept);
            mc.options.setCameraType(CameraType.THIRD_PERSON_BACK);
            // In third person the same lookup returns iron_spear's attributes again.
            assertEquals("iron_spear", WeaponRegistry.getAttributes(Identifier.parse("iron_spear")));
        } finally {
            Items.STICK.builtInRegistryHolder().tags.remove(spears);
            Items.TRIDENT.builtInRegistryHolder().tags.remove(spears);
            WeaponRegistry.ATTRIBUTES.clear();
        }
    }
}
