package punchy.client.command;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraftforge.fml.loading.FMLPaths;

import punchy.client.tuning.CustomGroups;
import punchy.client.tuning.HandPoseProfiles;
import punchy.client.tuning.MenuBridgeMix;
import punchy.config.TuningPack;

class PunchyDebugCommandsTest {

    @TempDir
    Path game;

    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    @BeforeEach
    void setUp() {
        FMLPaths.setGameDir(game);
        TuningPack.reload("{\"customGroups\":[{\"name\":\"blades\",\"items\":[\"minecraft:stick\"]}]}");
        PunchyDebugCommands.register(dispatcher);
    }

    private String run(String line, int expected) throws Exception {
        assertEquals(expected, dispatcher.execute(line, new CommandSourceStack()));
        List<Component> chat = Minecraft.getInstance().gui.getChat().messages();
        return chat.get(chat.size() - 1).getString();
    }

    @Test
    void profileCommandsAnswerFromTheProfileFiles() throws Exception {
        assertEquals("Saved profile duel", run("punchy profile save duel", 1));
        assertTrue(Files.isRegularFile(HandPoseProfiles.directory().resolve("duel.json")));
        assertEquals("Saved the editor as profile Quick set", run("punchy profile editorsave Quick set", 1));
        assertEquals("In use: Quick set", run("punchy profile current", 1));
        assertEquals("Profiles: duel", run("punchy profile list", 1));
        assertEquals("Using profile duel", run("punchy profile use duel", 1));
        assertEquals("Loaded profile duel", run("punchy profile load duel", 1));
        assertEquals("In use: duel", run("punchy profile current", 1));
        assertEquals("Using the pack's defaults", run("punchy profile none", 1));
        assertEquals("No profile in use", run("punchy profile current", 1));
        assertEquals("Deleted profile duel", run("punchy profile delete duel", 1));
        assertEquals("Profiles: none", run("punchy profile list", 1));
        assertEquals("No profile named duel", run("punchy profile use duel", 0));
        assertEquals("No name given", run("punchy profile save ", 0));
    }

    @Test
    void groupCommandsEditTheLiveGroups() throws Exception {
        assertEquals("Group blades: minecraft:trident", run("punchy group set BLADES minecraft:trident", 1));
        run("punchy group set rods minecraft:fishing_rod  minecraft:stick", 1);
        assertEquals(List.of("minecraft:fishing_rod", "minecraft:stick"), CustomGroups.live().get("rods"));
        assertEquals("Groups: blades [minecraft:trident] (own), rods [minecraft:fishing_rod minecraft:stick] (own)",
                run("punchy group list", 1));
        assertEquals("Group blades is back to the pack's items", run("punchy group remove blades", 1));
        assertEquals("Removed group rods", run("punchy group remove rods", 1));
        assertEquals("Groups: blades [minecraft:stick]", run("punchy group list", 1));
        assertEquals("No group named rods", run("punchy group remove rods", 0));
        assertEquals("Give a group name and at least one item id", run("punchy group set rods ", 0));
    }

    @Test
    void mixCommandsAnswerFromTheMixFiles() throws Exception {
        assertEquals("Saved mix light", run("punchy mix save light", 1));
        assertEquals("Mixes: light", run("punchy mix list", 1));
        assertEquals("Loaded mix light", run("punchy mix load light", 1));
        assertEquals("Using the pack's mix", run("punchy mix none", 1));
        assertEquals("No mix in use", run("punchy mix current", 1));
        assertEquals("Using mix light", run("punchy mix use light", 1));
        assertEquals("In use: light", run("punchy mix current", 1));
        assertEquals("Deleted mix light", run("punchy mix delete light", 1));
        assertEquals(List.of(), MenuBridgeMix.listProfiles());
        assertEquals("No mix named light", run("punchy mix load light", 0));
        assertEquals("No name given", run("punchy mix delete  ", 0));
    }
}
