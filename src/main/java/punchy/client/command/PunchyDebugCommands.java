/*
 * The client command /punchy, for driving the profile and group machinery without the menu:
 * profile ... calls HandPoseProfiles, group ... edits CustomGroups, mix ... calls MenuBridgeMix.
 * Every branch answers in chat: a success through sendSuccess, a refusal (a blank or unknown
 * name) through sendFailure. Profile and mix names take the rest of the line, since settings
 * profile names may hold spaces; a group name is one word, followed by its item ids. Loading a
 * mix already marks it in use, so mix use and mix load answer alike.
 */
package punchy.client.command;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;

import punchy.client.tuning.CustomGroups;
import punchy.client.tuning.HandPoseProfiles;
import punchy.client.tuning.MenuBridgeMix;

/**
 * Holds no state of its own: it only builds the command tree, and every branch hands its work to
 * HandPoseProfiles, CustomGroups or MenuBridgeMix and turns the result into a chat reply.
 */
public final class PunchyDebugCommands {

    private PunchyDebugCommands() {}

    /**
     * Builds the whole tree once, at registration. Profile and mix verbs come from the helpers
     * below, so adding a named verb is one named(...) line with its success and refusal texts; the
     * group branch is written out by hand because it takes two arguments.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(literal("punchy")
                .then(literal("profile")
                        .then(list("Profiles", HandPoseProfiles::list))
                        .then(named("save", HandPoseProfiles::save, "Saved profile ", "Could not save profile "))
                        .then(named("load", HandPoseProfiles::load, "Loaded profile ", "No profile named "))
                        .then(named("delete", HandPoseProfiles::delete, "Deleted profile ", "No profile named "))
                        .then(named("use", HandPoseProfiles::use, "Using profile ", "No profile named "))
                        .then(none(HandPoseProfiles::useNone, "Using the pack's defaults", "Could not clear the profile in use"))
                        .then(current("profile", HandPoseProfiles::inUse))
                        .then(named("editorsave", HandPoseProfiles::saveFromEditor,
                                "Saved the editor as profile ", "Could not save the editor as profile ")))
                .then(literal("group")
                        .then(literal("list").executes(PunchyDebugCommands::listGroups))
                        .then(literal("set").then(argument("name", StringArgumentType.word())
                                .then(argument("items", StringArgumentType.greedyString()).executes(PunchyDebugCommands::setGroup))))
                        .then(literal("remove").then(argument("name", StringArgumentType.word())
                                .executes(PunchyDebugCommands::removeGroup))))
                .then(literal("mix")
                        .then(list("Mixes", MenuBridgeMix::listProfiles))
                        .then(named("save", MenuBridgeMix::saveCurrentAs, "Saved mix ", "Could not save mix "))
                        .then(named("load", MenuBridgeMix::loadProfile, "Loaded mix ", "No mix named "))
                        .then(named("delete", MenuBridgeMix::deleteProfile, "Deleted mix ", "No mix named "))
                        .then(current("mix", MenuBridgeMix::getActiveProfileName))
                        .then(named("use", MenuBridgeMix::loadProfile, "Using mix ", "No mix named "))
                        .then(none(MenuBridgeMix::unloadActiveProfileToDefault, "Using the pack's mix", "Could not clear the mix in use"))));
    }

    /**
     * Binds Brigadier's generic source type to CommandSourceStack, so the tree above needs no type
     * arguments.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    private static RequiredArgumentBuilder<CommandSourceStack, String> argument(String name, StringArgumentType type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    /**
     * Brigadier takes the returned number as the command's result: SINGLE_SUCCESS (1) on success,
     * 0 on refusal. sendSuccess takes a supplier, so the message is wrapped in a lambda there but
     * passed directly to sendFailure.
     */
    private static int reply(CommandContext<CommandSourceStack> ctx, boolean ok, String message) {
        if (ok) ctx.getSource().sendSuccess(() -> Component.literal(message), false);
        else ctx.getSource().sendFailure(Component.literal(message));
        return ok ? Command.SINGLE_SUCCESS : 0;
    }

    /**
     * The greedy argument takes the rest of the line, so "/punchy profile load My Hands" passes
     * "My Hands" and replies "Loaded profile My Hands" or "No profile named My Hands". A blank
     * name is refused here, so the action is never called with one.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> named(String verb, Predicate<String> action, String done, String refused) {
        return literal(verb).then(argument("name", StringArgumentType.greedyString()).executes(ctx -> {
            String name = StringArgumentType.getString(ctx, "name");
            if (name.isBlank()) return reply(ctx, false, "No name given");
            boolean ok = action.test(name);
            return reply(ctx, ok, (ok ? done : refused) + name);
        }));
    }

    /**
     * Adds a "none" literal beside the named verbs; the action's boolean alone picks the fixed
     * success or refusal text.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> none(BooleanSupplier action, String done, String refused) {
        return literal("none").executes(ctx -> {
            boolean ok = action.getAsBoolean();
            return reply(ctx, ok, ok ? done : refused);
        });
    }

    /**
     * Always replies with success; an empty list reads, for example, "Profiles: none" rather than
     * an empty line.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> list(String what, Supplier<List<String>> names) {
        return literal("list").executes(ctx -> {
            List<String> all = names.get();
            return reply(ctx, true, what + ": " + (all.isEmpty() ? "none" : String.join(", ", all)));
        });
    }

    /**
     * A blank active name is read as nothing in use, matching the stores' "" marker.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> current(String what, Supplier<String> active) {
        return literal("current").executes(ctx -> {
            String name = active.get();
            return reply(ctx, true, name.isBlank() ? "No " + what + " in use" : "In use: " + name);
        });
    }

    private static int listGroups(CommandContext<CommandSourceStack> ctx) {
        Map<String, List<String>> live = CustomGroups.live();
        // The keys are copied into a new list so they can be sorted case-insensitively, whatever
        // order the live map keeps.
        List<String> names = new ArrayList<>(live.keySet());
        names.sort(String.CASE_INSENSITIVE_ORDER);
        // Each group prints as its name, its items in brackets and " (own)" where CustomGroups.own
        // says so, e.g. "axes [minecraft:iron_axe minecraft:stone_axe] (own)".
        String text = names.stream()
                .map(n -> n + " [" + String.join(" ", live.get(n)) + "]" + (CustomGroups.own(n) ? " (own)" : ""))
                .collect(Collectors.joining(", "));
        return reply(ctx, true, "Groups: " + (names.isEmpty() ? "none" : text));
    }

    private static int setGroup(CommandContext<CommandSourceStack> ctx) {
        String name = StringArgumentType.getString(ctx, "name");
        // Trimming first keeps leading spaces from making an empty first id: "  a  b " gives [a,
        // b]. An all-blank item string gives [""], which the check below catches through its first
        // element.
        List<String> items = List.of(StringArgumentType.getString(ctx, "items").trim().split("\\s+"));
        if (name.isBlank() || items.get(0).isEmpty()) return reply(ctx, false, "Give a group name and at least one item id");
        // An existing group is matched ignoring case and keeps its stored spelling.
        String existing = CustomGroups.existing(name);
        // Falls back to the typed name when no group matches, so set both creates new groups and
        // edits existing ones.
        String key = existing == null ? name : existing;
        boolean ok = CustomGroups.put(key, items);
        return reply(ctx, ok, ok ? "Group " + key + ": " + String.join(" ", items) : "Could not change group " + key);
    }

    private static int removeGroup(CommandContext<CommandSourceStack> ctx) {
        String name = StringArgumentType.getString(ctx, "name");
        // Refuses unknown names before anything is changed, so remove is only called on a stored
        // key.
        String key = CustomGroups.existing(name);
        if (key == null) return reply(ctx, false, "No group named " + name);
        // A pack group is not deleted but goes back to the pack's items.
        boolean pack = CustomGroups.fromPack(key);
        boolean ok = CustomGroups.remove(key);
        // A failed remove is reported under the stored spelling of the name, not the typed one.
        if (!ok) return reply(ctx, false, "Could not change group " + key);
        return reply(ctx, true, pack ? "Group " + key + " is back to the pack's items" : "Removed group " + key);
    }
}
