/*
 * Drives the Forge entry point through Forge's event buses: key and reload-listener registration,
 * the client tick, the built-in pack finder, resource reloads from real pack folders, and a start
 * in a separate JVM. The mod and its ModList entry live for the whole class, added in start and
 * removed in stop. The helper methods rebuild the listener and pack lists by posting a fresh event
 * on every call, so each test sees what the mod registers at that moment.
 */
package punchy.platform;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.projectile.arrow.ThrownTrident;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModList;

import punchy.TestGame;
import punchy.client.animation.PoseHandler;
import punchy.client.animation.PunchyAnimationManager;
import punchy.client.state.AttackActionTracker;
import punchy.client.state.MudStateMachine;
import punchy.client.state.WindLaunchStateMachine;
import punchy.client.tuning.CustomGroups;
import punchy.client.tuning.HandPoseProfiles;
import punchy.client.tuning.MenuBridgeMix;
import punchy.config.PunchyTuningConfig;
import punchy.config.TuningPack;

/** The start as Forge runs it: the mod is constructed once, then Forge's events reach what it registered. */
class PunchyForgeTest {

    @TempDir
    static Path game;
    static final KeyMapping KEY = new KeyMapping("key.punchy.test", 0, "key.categories.punchy");

    @BeforeAll
    static void start() throws Exception {
        TestGame.fresh(game);
        // Registers the mod id with the location of the compiled mod classes, taken from the
        // class's code source.
        ModList.add("punchy", "Punchy!", Path.of(PunchyForge.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        // Registered before the mod subscribes its listeners: still handed over when the event fires.
        Services.CLIENT.registerKeyMapping(KEY);
        // Constructing the mod subscribes its listeners once for the whole class.
        new PunchyForge();
    }

    @AfterAll
    static void stop() {
        ModList.removeMod("punchy");
    }

    @Test
    void registrationsReachForgesEventsOnce() {
        RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
        RegisterKeyMappingsEvent.BUS.post(keys);
        // The key registered before construction is handed over exactly once.
        assertEquals(List.of(KEY), keys.getMappings());
        // The tuning and the clips.
        assertEquals(2, reloadListeners().size());
    }

    @Test
    void everyTickHandlerRunsOncePerClientTick() {
        Minecraft mc = TestGame.fresh(game);
        // A wind_launch entry for sticks with no clip, and a right-hand loyalty catch for tridents
        // that plays the one-second catch clip.
        TuningPack.reload("{\"customAnimations\":["
                + "{\"type\":\"wind_launch\",\"items\":[\"minecraft:stick\"]},"
                + "{\"type\":\"hand_in_loyalty_right\",\"items\":[\"minecraft:trident\"],\"clip\":\"catch\"}]}",
                "catch={\"length\":1}");
        mc.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.STICK));
        // A trident owned by the player, with noPhysics set, placed two blocks away at eye height.
        ThrownTrident trident = new ThrownTrident();
        trident.setOwner(mc.player);
        trident.noPhysics = true;
        trident.setPos(-2, 1.62, 0);
        mc.level.addEntity(trident);
        // Digging mud, a held attack key and an upward push of 0.8 give the mud, attack and
        // wind-launch machines something to react to in one tick.
        BlockPos mud = new BlockPos(0, 0, 1);
        mc.level.setBlock(mud, Blocks.MUD.defaultBlockState());
        mc.gameMode.startDestroyBlock(mud, Direction.UP);
        mc.options.keyAttack.setDown(true);
        mc.player.setDeltaMovement(new Vec3(0, 0.8, 0));
        // Baselines, so the checks below measure only what one tick adds.
        long gesture = AttackActionTracker.peekInputGesture();
        float mudAmount = MudStateMachine.getMudAmount();

        tick();
        assertEquals(gesture + 1, AttackActionTracker.peekInputGesture());
        // One tick adds exactly one gesture and 0.02 of mud, capped at 1, so each handler ran
        // once.
        assertEquals(Math.min(1.0f, mudAmount + 0.02f), MudStateMachine.getMudAmount(), 1e-6f);
        assertTrue(WindLaunchStateMachine.fallFromLaunch(mc.player));

        // Holding the trident lets the hand-equip machine start the catch clip on the next tick.
        mc.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.TRIDENT));
        tick();
        PoseHandler pose = PunchyAnimationManager.POSE_HANDLER;
        assertEquals("catch", pose.getCurrentClip().getName());
        // Started by the hand-equip machine, then advanced by exactly one pose tick.
        assertEquals(0.05f, pose.getTime(), 1e-6f);
        mc.gameMode.stopDestroyBlock();
        mc.options.keyAttack.setDown(false);
    }

    @Test
    void theBuiltInPackIsARequiredBottomClientPack() {
        AddPackFindersEvent data = new AddPackFindersEvent(PackType.SERVER_DATA);
        AddPackFindersEvent.BUS.post(data);
        // The finder adds nothing for server data; only client resources get the pack.
        assertTrue(data.getSources().isEmpty());
        Pack pack = builtInPack();
        assertTrue(pack.isRequired());
        assertEquals(Pack.Position.BOTTOM, pack.getDefaultPosition());
        assertEquals(PackType.CLIENT_RESOURCES, pack.getPackType());
    }

    @Test
    void reloadReadsTuningFromTheBuiltInPackAndClipsFromAnimationPacks() throws Exception {
        Path anims = game.resolve("resourcepacks/anims");
        Files.createDirectories(anims.resolve("assets/punchy/animations"));
        // Writes a minimal pack.mcmeta so the folder can be read as a resource pack.
        Files.writeString(anims.resolve("pack.mcmeta"), "{\"pack\":{\"pack_format\":46,\"description\":\"clips\"}}");
        Files.writeString(anims.resolve("assets/punchy/animations/jab.json"), "{\"length\":0.5,\"loop\":true}");
        // An optional, top-positioned pack made from the folder; the reload lists the built-in
        // pack first.
        Pack animationPack = Pack.readMetaAndCreate(
                new PackLocationInfo("file/anims", Component.literal("anims"), PackSource.DEFAULT, Optional.empty()),
                new PathPackResources.PathResourcesSupplier(anims), PackType.CLIENT_RESOURCES,
                new PackSelectionConfig(false, Pack.Position.TOP, false));
        reload(List.of(builtInPack().open(), animationPack.open()));
        // The tridents group comes from the built-in pack's tuning, both in the live groups and as
        // that pack's own items.
        assertEquals(List.of("minecraft:trident"), CustomGroups.live().get("tridents"));
        assertEquals(List.of("minecraft:trident"), CustomGroups.packItems("tridents"));
        // The jab clip is read from the animations pack with its loop flag and its 0.5 length.
        assertTrue(PunchyAnimationManager.getClip("jab").isLoop());
        assertEquals(0.5f, PunchyAnimationManager.getClip("jab").getLength());
    }

    @Test
    void eachReloadPutsTheProfileThenTheMixInUseBackOnThePack() {
        TestGame.fresh(game);
        reload(List.of(builtInPack().open()));
        // Saves and activates a profile holding a user group, then edits the first custom
        // animation's clip and saves and loads that as mix m1.
        CustomGroups.put("blades", List.of("minecraft:stick"));
        assertTrue(HandPoseProfiles.save("p1") && HandPoseProfiles.use("p1"));
        PunchyTuningConfig.customAnimations().get(0).clip = "haymaker";
        assertTrue(MenuBridgeMix.saveCurrentAs("m1") && MenuBridgeMix.loadProfile("m1"));
        reload(List.of(builtInPack().open()));
        // After the reload, the profile's stick group and the mix's haymaker clip are applied
        // again on top of the pack's values.
        assertEquals(List.of("minecraft:stick"), CustomGroups.live().get("blades"));
        assertEquals("haymaker", PunchyTuningConfig.customAnimations().get(0).clip);
        // Deactivates both so the static profile and mix do not reach other tests.
        HandPoseProfiles.useNone();
        MenuBridgeMix.unloadActiveProfileToDefault();
    }

    @Test
    void theStartLinePrintsTheWarningOfABrokenClip(@TempDir Path run) throws Exception {
        Path clips = run.resolve("resourcepacks/anims/assets/punchy/animations");
        Files.createDirectories(clips);
        Files.writeString(run.resolve("resourcepacks/anims/pack.mcmeta"), "{\"pack\":{\"pack_format\":46,\"description\":\"clips\"}}");
        // Truncated JSON makes bad.json unreadable, while jab.json is valid.
        Files.writeString(clips.resolve("bad.json"), "{\"length\":");
        Files.writeString(clips.resolve("jab.json"), "{\"length\":0.5}");
        // The README's start line, on the class path that the build writes for it.
        String classPath = "target/classes" + java.io.File.pathSeparator + Files.readString(Path.of("target/classpath.txt")).strip();
        // Runs standin.Launcher in a separate JVM with the run folder as its argument, merging
        // stderr into stdout so all log lines are captured together.
        Process client = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", classPath, "standin.Launcher", run.toString()).redirectErrorStream(true).start();
        // Closes the child's stdin at once, so any read from it sees end of input.
        client.getOutputStream().close();
        String output = new String(client.getInputStream().readAllBytes());
        // The exit code must be 0; the captured output serves as the failure message.
        assertEquals(0, client.waitFor(), output);
        assertTrue(output.contains("WARN punchy - Punchy: the clip punchy:animations/bad.json could not be read"), output);
        // The broken clip is only warned about: the start still succeeds and reports two packs.
        assertTrue(output.contains("2 pack(s) loaded"), output);
    }

    /**
     * Runs every registered listener synchronously over the given packs; a listener that is not a
     * ResourceManagerReloadListener would throw ClassCastException here.
     */
    private static void reload(List<PackResources> packs) {
        MultiPackResourceManager manager = new MultiPackResourceManager(packs);
        for (PreparableReloadListener listener : reloadListeners()) {
            ((ResourceManagerReloadListener) listener).onResourceManagerReload(manager);
        }
    }

    /**
     * Each call posts a new registration event, so the count shows what the mod registers per
     * post, which is two.
     */
    private static List<PreparableReloadListener> reloadListeners() {
        RegisterClientReloadListenersEvent reloads = new RegisterClientReloadListenersEvent();
        RegisterClientReloadListenersEvent.BUS.post(reloads);
        return reloads.getListeners();
    }

    /**
     * Collects the packs from every client-resource source the mod adds and requires exactly one.
     */
    private static Pack builtInPack() {
        AddPackFindersEvent client = new AddPackFindersEvent(PackType.CLIENT_RESOURCES);
        AddPackFindersEvent.BUS.post(client);
        List<Pack> packs = new ArrayList<>();
        client.getSources().forEach(source -> source.loadPacks(packs::add));
        assertEquals(1, packs.size());
        return packs.get(0);
    }

    /**
     * Posts one Post-phase client tick to every handler subscribed on that bus.
     */
    private static void tick() {
        TickEvent.ClientTickEvent.Post.BUS.post(new TickEvent.ClientTickEvent.Post());
    }
}
