/*
 * Stand-in for Forge's part in a client run, and no more: finds each mod by its META-INF/mods.toml
 * and @Mod class, constructs it, posts the registration events, reloads client resources from the
 * packs the mods add and from every folder under <game dir>/resourcepacks, then runs each line of
 * standard input as a client command and posts one client tick per line. Chat goes to standard out.
 */
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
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
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.FMLPaths;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

public final class Client {

    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static final Pattern DISPLAY_NAME = Pattern.compile("displayName\\s*=\\s*\"([^\"]+)\"");
    private static final String MOD_ANNOTATION = "Lnet/minecraftforge/fml/common/Mod;";

    private Client() {
    }

    public static void run(String[] args) throws Exception {
        FMLPaths.setGameDir(Path.of(args.length > 0 ? args[0] : "run").toAbsolutePath());
        Files.createDirectories(FMLPaths.CONFIGDIR.get());
        loadMods();
        RegisterKeyMappingsEvent.BUS.post(new RegisterKeyMappingsEvent());
        RegisterClientReloadListenersEvent reloads = new RegisterClientReloadListenersEvent();
        RegisterClientReloadListenersEvent.BUS.post(reloads);
        AddPackFindersEvent packFinders = new AddPackFindersEvent(PackType.CLIENT_RESOURCES);
        AddPackFindersEvent.BUS.post(packFinders);
        // The server-data pack sources are collected but never used, whereas the game loads them
        // as data packs when a world starts.
        AddPackFindersEvent.BUS.post(new AddPackFindersEvent(PackType.SERVER_DATA));
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        RegisterClientCommandsEvent.BUS.post(new RegisterClientCommandsEvent(dispatcher));

        List<PackResources> packs = new ArrayList<>();
        // Every found pack is enabled, mod packs below the folder packs, with no options list and
        // no TOP or BOTTOM ordering; the game enables only the selected and required packs and
        // orders them by their position settings.
        packFinders.getSources().forEach(source -> source.loadPacks(pack -> packs.add(pack.open())));
        for (Pack pack : userPacks()) packs.add(pack.open());
        MultiPackResourceManager manager = new MultiPackResourceManager(packs);
        // Only ResourceManagerReloadListener instances are called, once and on this thread; the
        // game runs every reload listener through its prepare and apply stages.
        for (PreparableReloadListener listener : reloads.getListeners()) {
            if (listener instanceof ResourceManagerReloadListener simple) simple.onResourceManagerReload(manager);
        }
        System.out.println("Client ready: " + packs.size() + " pack(s) loaded; type client commands, e.g. punchy profile list");

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String command = line.strip();
            if (command.startsWith("/")) command = command.substring(1);
            if (!command.isEmpty()) {
                try {
                    dispatcher.execute(command, new CommandSourceStack());
                } catch (CommandSyntaxException ex) {
                    System.out.println(ex.getMessage());
                }
            }
            // Posts one tick per input line, blank lines included, whereas the game ticks on a
            // timer at twenty a second.
            TickEvent.ClientTickEvent.Post.BUS.post(new TickEvent.ClientTickEvent.Post());
        }
    }

    private static List<Pack> userPacks() throws IOException {
        List<Pack> packs = new ArrayList<>();
        Path folder = FMLPaths.GAMEDIR.get().resolve("resourcepacks");
        if (!Files.isDirectory(folder)) return packs;
        try (Stream<Path> dirs = Files.list(folder)) {
            for (Path dir : dirs.filter(Files::isDirectory).sorted().toList()) {
                String name = dir.getFileName().toString();
                Pack pack = Pack.readMetaAndCreate(
                        new PackLocationInfo("file/" + name, Component.literal(name), PackSource.DEFAULT, Optional.empty()),
                        new PathPackResources.PathResourcesSupplier(dir), PackType.CLIENT_RESOURCES,
                        new PackSelectionConfig(false, Pack.Position.TOP, false));
                if (pack != null) packs.add(pack);
            }
        }
        return packs;
    }

    private static void loadMods() throws Exception {
        Enumeration<URL> tomls = Client.class.getClassLoader().getResources("META-INF/mods.toml");
        while (tomls.hasMoreElements()) {
            URL url = tomls.nextElement();
            String toml;
            try (InputStream stream = url.openStream()) {
                toml = new String(stream.readAllBytes(), StandardCharsets.UTF_8);
            }
            Matcher id = MOD_ID.matcher(toml);
            Matcher display = DISPLAY_NAME.matcher(toml);
            if (!id.find()) continue;
            Path root = Path.of(url.toURI()).getParent().getParent();
            ModList.add(id.group(1), display.find() ? display.group(1) : null, root);
            String modClass = findModClass(root);
            if (modClass != null) Class.forName(modClass).getConstructor().newInstance();
        }
    }

    private static String findModClass(Path root) throws IOException {
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                boolean[] found = {false};
                new ClassReader(Files.readAllBytes(file)).accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override
                    public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                        if (MOD_ANNOTATION.equals(descriptor)) found[0] = true;
                        return null;
                    }
                }, ClassReader.SKIP_CODE);
                if (found[0]) {
                    String name = root.relativize(file).toString();
                    return name.substring(0, name.length() - ".class".length()).replace(java.io.File.separatorChar, '.');
                }
            }
        }
        return null;
    }
}
