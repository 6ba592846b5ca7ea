// Stand-in for the SlashBlade library (not the real SlashBlade): the named blades the client knows.
package mods.flammpfeil.slashblade.client.renderer.model;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import mods.flammpfeil.slashblade.registry.slashblade.SlashBladeDefinition;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModLoader;

public class BladeModelManager {
    private static Registry<SlashBladeDefinition> registry;

    /** Every loaded mod's data/<ns>/slashblade/named_blades/<name>.json, under the key <ns>:<name>. */
    public static Registry<SlashBladeDefinition> getClientSlashBladeRegistry() {
        // This stub builds the named blades once, by reading the JSON files straight from each
        // loaded mod's data folder; the real SlashBlade takes them from the datapack registries of
        // the client's connection.
        if (registry == null) {
            registry = new Registry<>(SlashBladeDefinition.REGISTRY_KEY);
            for (ModContainer mod : ModLoader.getMods()) {
                load(mod.getRoot().resolve("data"));
            }
        }
        return registry;
    }

    private static void load(Path data) {
        if (!Files.isDirectory(data)) return;
        try (Stream<Path> namespaces = Files.list(data)) {
            for (Path namespace : namespaces.toList()) {
                Path blades = namespace.resolve("slashblade/named_blades");
                if (!Files.isDirectory(blades)) continue;
                List<Path> files;
                try (Stream<Path> listing = Files.list(blades)) {
                    files = listing.filter(file -> file.toString().endsWith(".json")).sorted().toList();
                }
                for (Path file : files) {
                    String name = file.getFileName().toString().replaceFirst("\\.json$", "");
                    try (Reader reader = Files.newBufferedReader(file)) {
                        registry.register(new ResourceLocation(namespace.getFileName().toString().replace("/", ""), name),
                                new SlashBladeDefinition(JsonParser.parseReader(reader).getAsJsonObject()));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
