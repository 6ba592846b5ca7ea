// Stand-in for Forge's mod loader (not the real Forge): finds, constructs and sets up the mods on the class path.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    private static final List<ModContainer> MODS = new ArrayList<>();

    public static List<ModContainer> getMods() {
        return Collections.unmodifiableList(MODS);
    }

    /**
     * Loads every mod whose META-INF/mods.toml is on the class path, as Forge does at game start:
     * construction, bus subscribers, registration, configs under gameDir/config, then setup.
     */
    public static List<ModContainer> load(Path gameDir, Dist dist) throws IOException {
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        // Only mods.toml files the context class loader can see are found; Forge also discovers
        // mod jars in the game's mods folder.
        for (URL url : Collections.list(classLoader.getResources("META-INF/mods.toml"))) {
            Path root = rootOf(url);
            List<Class<?>> classes = scan(root, classLoader);
            List<Config> entries;
            try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                entries = new TomlParser().parse(reader).get("mods");
            }
            for (Config entry : entries) {
                ModContainer container = new ModContainer(entry.get("modId"), root);
                MODS.add(container);
                construct(container, classes, dist);
            }
        }
        // One RegisterEvent goes to each mod bus, where Forge fires one per registry.
        MODS.forEach(container -> post(container, new RegisterEvent()));
        for (ModContainer container : MODS) {
            // Every config, SERVER type included, is loaded from gameDir/config at start; Forge
            // loads SERVER configs per world, from its serverconfig folder, when a server starts.
            for (ModConfig config : container.getConfigs()) {
                config.load(gameDir.resolve("config"));
                post(container, new ModConfigEvent.Loading(config));
            }
        }
        // Setup runs mod by mod on this thread, whereas Forge dispatches common and client setup
        // to mods in parallel.
        MODS.forEach(container -> post(container, new FMLCommonSetupEvent()));
        if (dist == Dist.CLIENT) {
            MODS.forEach(container -> post(container, new RegisterKeyMappingsEvent()));
            MODS.forEach(container -> post(container, new FMLClientSetupEvent()));
        }
        return getMods();
    }

    private static void post(ModContainer container, Event event) {
        ModLoadingContext.get().setActiveContainer(container);
        try {
            container.getEventBus().post(event);
        } finally {
            ModLoadingContext.get().setActiveContainer(null);
        }
    }

    private static void construct(ModContainer container, List<Class<?>> classes, Dist dist) {
        ModLoadingContext.get().setActiveContainer(container);
        try {
            for (Class<?> type : classes) {
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(container.getModId())) {
                    container.mod = type.getDeclaredConstructor().newInstance();
                }
            }
            if (container.mod == null) throw new IllegalStateException("No @Mod class for " + container.getModId());
            for (Class<?> type : classes) {
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber == null || !Arrays.asList(subscriber.value()).contains(dist)) continue;
                if (!subscriber.modid().isEmpty() && !subscriber.modid().equals(container.getModId())) continue;
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? container.getEventBus() : MinecraftForge.EVENT_BUS).register(type);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct " + container.getModId(), e);
        } finally {
            ModLoadingContext.get().setActiveContainer(null);
        }
    }

    private static Path rootOf(URL modsToml) throws IOException {
        try {
            if (modsToml.openConnection() instanceof JarURLConnection jar) {
                return FileSystems.newFileSystem(Path.of(jar.getJarFileURL().toURI())).getPath("/");
            }
            return Path.of(modsToml.toURI()).getParent().getParent();
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }

    /** The classes under root that carry one of the @Mod annotations, read without initializing them. */
    private static List<Class<?>> scan(Path root, ClassLoader classLoader) throws IOException {
        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String bytes = new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1);
                if (!bytes.contains("Lnet/minecraftforge/fml/common/Mod")) continue;
                String name = root.relativize(file).toString().replace(root.getFileSystem().getSeparator(), ".");
                try {
                    found.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, classLoader));
                } catch (ClassNotFoundException e) {
                    throw new IOException(e);
                }
            }
        }
        return found;
    }
}
