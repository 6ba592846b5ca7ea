/*
 * Drives the client side of the loaded mod: key presses that become slash arts on the server, the
 * creative tab's contents, and the config screen saving into the config and its file. Each test
 * joins a fresh player to the shared client and reads results through SACooldownManager, because a
 * started art leaves a cooldown under its key. press holds a key for one client tick, releases it,
 * and only then ticks the server, which handles whatever the client sent. The client's screen and
 * connection and the all-blades option carry over between tests, so leaveTheWorld resets them
 * after each one.
 */
package com.example.slashbladeyone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.slashbladeyone.Registry.ModItems;
import com.example.slashbladeyone.client.YoneKeyMappings;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import mods.flammpfeil.slashblade.SlashBlade;
import mods.flammpfeil.slashblade.capability.slashblade.ISlashBladeState;
import mods.flammpfeil.slashblade.init.SBItems;
import mods.flammpfeil.slashblade.item.ItemSlashBlade;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ClientJobsTest {
    /**
     * Host.server() loads the mod first if it is not loaded yet, so every field below sees a
     * filled registry.
     */
    private final MinecraftServer server = Host.server();
    private final Minecraft mc = Minecraft.m_91087_();

    @AfterEach
    void leaveTheWorld() {
        mc.setScreen(null);
        mc.disconnect();
        // Without this reset, a test that turns on all-blades release would change what R does in
        // the tests after it.
        YoneConfig.PERFECT_RELEASE_ALL_BLADES.set(false);
    }

    /**
     * Gives the new player the two stacks before the client joins, so the first client tick
     * already sees what is held.
     */
    private ServerPlayer join(ItemStack main, ItemStack off) {
        ServerPlayer player = Host.player(server, main, off);
        mc.joinWorld(player);
        return player;
    }

    /** A key held for one client tick, then the server's tick. */
    private void press(KeyMapping key) {
        // The second client tick with the key up lets the client see the release before the server
        // runs.
        key.setDown(true);
        mc.tick();
        key.setDown(false);
        mc.tick();
        server.tick();
    }

    /**
     * A base SlashBlade whose art is set to the given id in the mod's namespace. If the stack had
     * no blade state, ifPresent would skip and the default art would stay.
     */
    private static ItemStack plainBlade(String art) {
        ItemStack blade = new ItemStack(SBItems.slashblade);
        blade.getCapability(ItemSlashBlade.BLADESTATE).ifPresent(state -> state.setSlashArtsKey(new ResourceLocation("slashbladeyone", art)));
        return blade;
    }

    @Test
    void clientSetupRegistersTheThreeKeys() {
        assertTrue(RegisterKeyMappingsEvent.getKeyMappings().containsAll(List.of(
                YoneKeyMappings.KEY_PERFECT_RELEASE, YoneKeyMappings.KEY_MAIN_HAND_SA, YoneKeyMappings.KEY_OFF_HAND_SA)));
    }

    /**
     * The same R key picks different arts: Yin Yang Judgement while dual-wielding, the blade's own
     * art for the blue blade alone, and for a plain blade nothing until the all-blades option is
     * on.
     */
    @Test
    void perfectReleaseRunsTheArtOfTheHeldYoneBladesOrAnyBladeWhenAllowed() {
        ServerPlayer dual = join(Host.blade("yone_blade_blue"), Host.blade("yone_blade_red"));
        press(YoneKeyMappings.KEY_PERFECT_RELEASE);
        assertTrue(SACooldownManager.isOnCooldown(dual, "yin_yang"));

        ServerPlayer blue = join(Host.blade("yone_blade_blue"), ItemStack.EMPTY);
        press(YoneKeyMappings.KEY_PERFECT_RELEASE);
        assertTrue(SACooldownManager.isOnCooldown(blue, "wind_shadow"));

        ServerPlayer plain = join(plainBlade("fire_slash"), ItemStack.EMPTY);
        press(YoneKeyMappings.KEY_PERFECT_RELEASE);
        assertFalse(SACooldownManager.isOnCooldown(plain, "fire_slash"));
        // The same plain-blade player presses again after the option changes, so the second
        // assertion checks only the option's effect.
        YoneConfig.PERFECT_RELEASE_ALL_BLADES.set(true);
        press(YoneKeyMappings.KEY_PERFECT_RELEASE);
        assertTrue(SACooldownManager.isOnCooldown(plain, "fire_slash"));
    }

    @Test
    void mainAndOffHandKeysFireTheirBladesArtOncePerPressAndNotUnderAScreen() {
        // The main hand holds a plain blade with wind_shadow and the off hand holds the red blade,
        // so Z and X each fire a different art.
        ServerPlayer player = join(plainBlade("wind_shadow"), Host.blade("yone_blade_red"));
        // While a screen is open the press must start nothing.
        mc.setScreen(new Screen(Component.m_237115_("menu")));
        press(YoneKeyMappings.KEY_MAIN_HAND_SA);
        assertFalse(SACooldownManager.isOnCooldown(player, "wind_shadow"));
        mc.setScreen(null);

        // The key stays down for three client and server ticks; the art still starts, and the
        // empty message list shows it did not fire again while held.
        YoneKeyMappings.KEY_MAIN_HAND_SA.setDown(true);
        for (int i = 0; i < 3; i++) {
            mc.tick();
            server.tick();
        }
        YoneKeyMappings.KEY_MAIN_HAND_SA.setDown(false);
        assertTrue(SACooldownManager.isOnCooldown(player, "wind_shadow"));
        assertEquals(List.of(), player.getMessages());

        // X uses the off-hand red blade, whose art sets the fire_slash cooldown.
        press(YoneKeyMappings.KEY_OFF_HAND_SA);
        assertTrue(SACooldownManager.isOnCooldown(player, "fire_slash"));

        // With an empty main hand neither key starts the off-hand blade's art, because the combo
        // is set on the main-hand stack.
        ServerPlayer empty = join(ItemStack.EMPTY, plainBlade("fire_slash"));
        press(YoneKeyMappings.KEY_MAIN_HAND_SA);
        press(YoneKeyMappings.KEY_OFF_HAND_SA);
        assertFalse(SACooldownManager.isOnCooldown(empty, "fire_slash"));
    }

    /**
     * Checks the tab's translation key, that it sits after SlashBlade's slashblade tab, and that
     * its icon uses the blue blade's model.
     */
    @Test
    void theCreativeTabListsTheNamedBladesThenTheItemsAfterSlashBlades() {
        CreativeModeTab tab = Registry.of(Registries.f_279569_).get(new ResourceLocation("slashbladeyone", "yone_tab"));
        assertEquals("itemGroup.yone_tab", tab.getDisplayName().key());
        assertEquals(List.of(SlashBlade.prefix("slashblade")), tab.getTabsBefore());
        ISlashBladeState icon = tab.getIconItem().getCapability(ItemSlashBlade.BLADESTATE).orElse(null);
        assertEquals("slashbladeyone:models/yone/yone_blade_blue.obj", icon.getModel().orElseThrow().toString());

        // Before any player joins, the tab lists two stacks; after a join it lists four, the two
        // named blades first and then wind_shard and fire_core.
        assertEquals(2, tab.getDisplayItems().size());
        join(ItemStack.EMPTY, ItemStack.EMPTY);
        List<ItemStack> items = tab.getDisplayItems();
        assertEquals(List.of("item.slashbladeyone.yone_blade_blue", "item.slashbladeyone.yone_blade_red"), items.subList(0, 2).stream()
                .map(stack -> stack.getCapability(ItemSlashBlade.BLADESTATE).orElse(null).getTranslationKey()).toList());
        assertEquals(List.of(ModItems.WIND_SHARD.get(), ModItems.FIRE_CORE.get()), items.subList(2, 4).stream().map(ItemStack::m_41720_).toList());
    }

    /**
     * Checks the three categories' sizes (7, 6 and 14), then saves a valid dash_speed through to
     * both the config value and the TOML file.
     */
    @Test
    void theConfigScreenSavesIntoTheConfigAndItsFileAndRefusesOutOfRangeValues() throws Exception {
        ClothConfigScreen screen = openConfigScreen();
        assertEquals(List.of(7, 6, 14), screen.getCategories().stream().map(category -> category.getEntries().size()).toList());
        assertEquals(YoneConfig.DASH_SPEED.get(), entry(screen, "dash_speed").getValue());

        entry(screen, "dash_speed").setValue(2.5);
        assertTrue(screen.saveAll());
        assertEquals(2.5, YoneConfig.DASH_SPEED.get());
        Path file = Host.load().resolve("config/slashbladeyone-common.toml");
        assertTrue(Files.readString(file).contains("dash_speed = 2.5"));

        // A reopened screen shows the saved 2.5. With fire_slash_pct set to 7.5, out of range,
        // saveAll returns false, and neither the valid dash_speed 3.0 nor the file changes, so one
        // bad entry blocks the whole save.
        ClothConfigScreen again = openConfigScreen();
        assertEquals(2.5, entry(again, "dash_speed").getValue());
        entry(again, "dash_speed").setValue(3.0);
        entry(again, "fire_slash_pct").setValue(7.5);
        String before = Files.readString(file);
        assertFalse(again.saveAll());
        assertEquals(2.5, YoneConfig.DASH_SPEED.get());
        assertEquals(0.075, YoneConfig.FIRE_SLASH_PCT.get());
        assertEquals(before, Files.readString(file));
    }

    /** What Forge's Mods list does with the mod's config button. */
    private ClothConfigScreen openConfigScreen() {
        // Takes the first loaded mod's config screen factory and opens it with a null parent; this
        // relies on this mod being the first in the list.
        return (ClothConfigScreen) ModLoader.getMods().get(0).getCustomExtension(ConfigScreenHandler.ConfigScreenFactory.class)
                .orElseThrow().screenFunction().apply(mc, null);
    }

    /**
     * The unchecked cast assumes the entry holds a Double, which holds for the keys used here.
     */
    @SuppressWarnings("unchecked")
    private static AbstractConfigListEntry<Double> entry(ClothConfigScreen screen, String key) {
        // Searches every category for the entry whose field-name key is "slashbladeyone.config."
        // plus the key, for example slashbladeyone.config.dash_speed.
        for (ConfigCategory category : screen.getCategories()) {
            for (AbstractConfigListEntry<?> entry : category.getEntries()) {
                if (entry.getFieldName().key().equals("slashbladeyone.config." + key)) return (AbstractConfigListEntry<Double>) entry;
            }
        }
        // A missing key fails the test with the key as the message.
        throw new AssertionError(key);
    }
}
