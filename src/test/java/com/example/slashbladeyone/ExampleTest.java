/*
 * Runs YoneExample.main on a temporary game directory with System.out captured. It then checks the
 * printed text for the creative-tab listing, the config path, a hit on the zombie, the player's
 * health and position, and the Yin Yang Judgement cooldown.
 */
package com.example.slashbladeyone;

import static org.junit.jupiter.api.Assertions.assertTrue;

import example.YoneExample;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExampleTest {
    @Test
    void theExampleLoadsTheModAndPlaysAnAttackAndAPerfectRelease(@TempDir Path gameDir) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush pushes every println into the buffer, and the finally block puts System.out
        // back even if main throws.
        System.setOut(new PrintStream(printed, true));
        try {
            YoneExample.main(new String[] {gameDir.toString()});
        } finally {
            System.setOut(out);
        }
        String text = printed.toString();
        assertTrue(text.contains("Creative tabs (1): slashbladeyone:yone_tab"), text);
        // main prints the absolute path, so the expected path is built the same way.
        assertTrue(text.contains("Config file: " + gameDir.toAbsolutePath().resolve("config/slashbladeyone-common.toml")), text);
        assertTrue(text.contains("hit: minecraft:zombie"), text);
        assertTrue(text.contains("minecraft:player: health 20.00, at (0.00, 2.00, 3.50)"), text);
        assertTrue(text.contains("Yin Yang Judgement cooldown: 10 s"), text);
    }
}
