/*
 * Writes a config file before loading that has one out-of-range value (fire_slash_pct 7.5), one
 * valid value (yin_yang_cooldown 30) and one of the wrong type (a string for dash_speed). It then
 * checks that loading keeps the valid value, falls back to the defaults 0.075 and 1.0 for the
 * other two, and rewrites the file with the corrected value.
 */
package com.example.slashbladeyone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigFileTest {
    @Test
    void outOfRangeOrMistypedValuesComeBackAsDefaultsAndTheFileIsRewritten(@TempDir Path gameDir) throws Exception {
        Path file = gameDir.resolve("config/slashbladeyone-common.toml");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "[sa_settings]\nfire_slash_pct = 7.5\nyin_yang_cooldown = 30\ndash_speed = \"fast\"\n");

        // Loads into the temporary directory, so this config file is the one read.
        Host.load(gameDir);

        assertEquals(0.075, YoneConfig.FIRE_SLASH_PCT.get());
        assertEquals(30, YoneConfig.YIN_YANG_COOLDOWN.get());
        assertEquals(1.0, YoneConfig.DASH_SPEED.get());
        String rewritten = Files.readString(file);
        assertTrue(rewritten.contains("fire_slash_pct = 0.075"), rewritten);
        assertTrue(rewritten.contains("yin_yang_cooldown = 30"), rewritten);
    }
}
