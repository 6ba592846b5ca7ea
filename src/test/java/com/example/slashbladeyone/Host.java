package com.example.slashbladeyone;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import mods.flammpfeil.slashblade.client.renderer.model.BladeModelManager;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/**
 * The host's part for the tests: the mod is loaded once per test JVM (Surefire forks one per
 * class) through the stand-in loader, as the game loads it; each test builds its own world.
 */
final class Host {
    static Path gameDir;

    static synchronized Path load() {
        if (gameDir == null) {
            try {
                load(Files.createTempDirectory("yone-game"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return gameDir;
    }

    static synchronized void load(Path dir) {
        try {
            ModLoader.load(dir, Dist.CLIENT);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        gameDir = dir;
    }

    static MinecraftServer server() {
        load();
        return new MinecraftServer();
    }

    /** A named blade from the mod's data, e.g. "yone_blade_blue". */
    static ItemStack blade(String name) {
        load();
        return BladeModelManager.getClientSlashBladeRegistry().get(new ResourceLocation("slashbladeyone", name)).getBlade();
    }

    static ServerPlayer player(MinecraftServer server, ItemStack main, ItemStack off) {
        ServerPlayer player = server.m_6846_().placeNewPlayer();
        player.setItemInHand(InteractionHand.MAIN_HAND, main);
        player.setItemInHand(InteractionHand.OFF_HAND, off);
        return player;
    }

    /** A mob standing on the z axis, in front of a player at the origin looking along +z. */
    static LivingEntity mob(MinecraftServer server, EntityType type, float health, double z) {
        LivingEntity mob = new LivingEntity(type, server.overworld(), health);
        mob.m_6021_(0, 0, z);
        server.overworld().m_7967_(mob);
        return mob;
    }

    static void tick(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }
}
