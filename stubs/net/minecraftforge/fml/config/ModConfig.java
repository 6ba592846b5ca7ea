// Stand-in for Forge's mod config (not the real Forge): a spec bound to a TOML file through night-config.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
    public enum Type {
        COMMON, CLIENT, SERVER
    }

    private final ForgeConfigSpec spec;
    private final String modId;
    private final String fileName;
    private CommentedFileConfig data;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId, String fileName) {
        this.spec = spec;
        this.modId = modId;
        this.fileName = fileName;
    }

    public String getModId() {
        return modId;
    }

    public String getFileName() {
        return fileName;
    }

    /** Writes the current values, with their comments, to the file. */
    public void save() {
        data.save();
    }

    /**
     * Host side: reads the file (created when missing), puts back the default of every missing,
     * mistyped or out-of-range value, and rewrites the file when anything was put back.
     */
    public Path load(Path configDir) throws IOException {
        Files.createDirectories(configDir);
        Path file = configDir.resolve(fileName);
        data = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build();
        data.load();
        if (spec.correct(data) > 0) {
            data.save();
        }
        spec.setConfig(data);
        return file;
    }
}
