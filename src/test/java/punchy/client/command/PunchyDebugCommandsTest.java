/*
 * Drives the debug command tree through a Brigadier dispatcher and checks the chat reply of each
 * branch for profiles, mixes and item groups. Setup points the game directory at a fresh temporary
 * folder, loads a pack with one group "blades" holding a stick, then registers the commands, so
 * each test starts from the same pack and an empty profile folder. The helper run checks the
 * integer a command returns, 1 on success and 0 on a refusal in these cases, and hands back the
 * newest chat line.
 */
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
import punchy.config.TuningPack;

class PunchyDebugCommandsTest {

    @TempDir
    Path game;

    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    @BeforeEach
    void setUp() {
        // Set before anything is saved, so the profile files the commands write land in this
        // test's own folder.
        FMLPaths.setGameDir(game);
        TuningPack.reload("{\"customGroups\":[{\"name\":\"blades\",\"items\":[\"minecraft:stick\"]}]}");
        PunchyDebugCommands.register(dispatcher);
    }

    private String run(String line, int expected) throws Exception {
        // The last chat line is read without a check, so every command run through here must post
        // a reply; an empty chat would throw.
        assertEquals(expected, dispatcher.execute(line, new CommandSourceStack()));
        List<Component> chat = Minecraft.getInstance().gui.getChat().messages();
        return chat.get(chat.size() - 1).getString();
    }

    @Test
    void eachCommandBranchAnswersInChat() throws Exception {
        assertEquals("Profiles: none", run("punchy profile list", 1));
        assertEquals("Saved profile duel", run("punchy profile save duel", 1));
        assertTrue(Files.isRegularFile(HandPoseProfiles.directory().resolve("duel.json")));
        assertEquals("Profiles: duel", run("punchy profile list", 1));
        assertEquals("Using profile duel", run("punchy profile use duel", 1));
        assertEquals("In use: duel", run("punchy profile current", 1));
        assertEquals("Using the pack's defaults", run("punchy profile none", 1));
        assertEquals("No profile in use", run("punchy profile current", 1));
        assertEquals("No profile named nope", run("punchy profile load nope", 0));
        // The trailing space leaves an empty name, which is refused with result 0 rather than
        // saving a blank profile.
        assertEquals("No name given", run("punchy profile save ", 0));

        assertEquals("Saved mix light", run("punchy mix save light", 1));
        assertEquals("Using mix light", run("punchy mix use light", 1));
        assertEquals("In use: light", run("punchy mix current", 1));

        // The name is matched without regard to case, so "BLADES" edits the pack's "blades" group
        // and the reply keeps the stored spelling.
        assertEquals("Group blades: minecraft:trident", run("punchy group set BLADES minecraft:trident", 1));
        // The doubled space between the ids yields no empty id: the next line expects exactly two
        // items.
        run("punchy group set rods minecraft:fishing_rod  minecraft:stick", 1);
        assertEquals(List.of("minecraft:fishing_rod", "minecraft:stick"), CustomGroups.live().get("rods"));
        // Both groups count as own, since blades now holds a trident instead of the pack's stick
        // and rods is not in the pack at all.
        assertEquals("Groups: blades [minecraft:trident] (own), rods [minecraft:fishing_rod minecraft:stick] (own)",
                run("punchy group list", 1));
        // Removing a group the pack defines puts the pack's items back instead of deleting it.
        assertEquals("Group blades is back to the pack's items", run("punchy group remove blades", 1));
        assertEquals("No group named nope", run("punchy group remove nope", 0));
        assertEquals("Give a group name and at least one item id", run("punchy group set rods ", 0));
    }
}
