// Example host (not the real game): plays the rest of the host's part around the stand-in loader in stubs/.
package example;

import com.example.slashbladeyone.SACooldownManager;
import com.example.slashbladeyone.client.YoneKeyMappings;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import mods.flammpfeil.slashblade.registry.combo.ComboState;
import mods.flammpfeil.slashblade.registry.specialeffects.SpecialEffect;
import mods.flammpfeil.slashblade.slasharts.SlashArts;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;

public class YoneExample {
    public static void main(String[] args) throws Exception {
        // Uses the first argument, or "run" when there is none, and makes it absolute so the
        // printed config paths are full paths; ExampleTest compares them with
        // gameDir.toAbsolutePath().
        Path gameDir = Path.of(args.length > 0 ? args[0] : "run").toAbsolutePath();
        // Loads for the client side and returns one container per loaded mod; everything below
        // reads from the registries this call fills.
        List<ModContainer> mods = ModLoader.load(gameDir, Dist.CLIENT);
        for (ModContainer mod : mods) {
            System.out.println("Loaded mod " + mod.getModId());
            // Every list call prints only the ids in this mod's namespace, so registry entries
            // from other mods are left out.
            list("Combo states", ComboState.REGISTRY_KEY, mod);
            list("Slash arts", SlashArts.REGISTRY_KEY, mod);
            list("Special effects", SpecialEffect.REGISTRY_KEY, mod);
            list("Enchantments", ForgeRegistries.ENCHANTMENTS.getRegistryKey(), mod);
            list("Items", ForgeRegistries.ITEMS.getRegistryKey(), mod);
            list("Sound events", ForgeRegistries.SOUND_EVENTS.getRegistryKey(), mod);
            list("Creative tabs", Registries.f_279569_, mod);
            // Each config is reported under gameDir/config by its file name; for this mod
            // ExampleTest expects config/slashbladeyone-common.toml.
            for (ModConfig config : mod.getConfigs()) {
                System.out.println("Config file: " + gameDir.resolve("config").resolve(config.getFileName()));
            }
        }
        // Runs after loading because play() fetches the creative tab and its stacks from the
        // filled registry.
        play();
    }

    /**
     * The type parameter ties the key to its registry, so Registry.of(key) returns a Registry<T>
     * for any of the registries above.
     */
    private static <T> void list(String what, ResourceKey<? extends Registry<T>> key, ModContainer mod) {
        // Streams the registry's entries, takes the m_135782_ of each entry's ResourceKey, and
        // keeps those whose m_135827_ equals the mod id.
        List<String> ids = Registry.of(key).m_6579_().stream().map(Map.Entry::getKey)
                .map(ResourceKey::m_135782_).filter(id -> id.m_135827_().equals(mod.getModId())).map(Object::toString).toList();
        // Prints the count, then the ids joined by commas, for example "  Creative tabs (1):
        // slashbladeyone:yone_tab", which is the line ExampleTest looks for.
        System.out.println("  " + what + " (" + ids.size() + "): " + String.join(", ", ids));
    }

    /** A single-player world: the player takes both blades from the creative tab, attacks once, presses R and waits ten ticks. */
    private static void play() {
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = server.m_6846_().placeNewPlayer();
        Minecraft client = Minecraft.m_91087_();
        // The client joins with this same player, so key presses read on the client act on the
        // player the server ticks.
        client.joinWorld(player);
        // ClientJobsTest shows the first two display items are the blue and red blades, so the
        // player ends up dual-wielding. get(0) and get(1) throw if the tab holds fewer than two
        // stacks.
        List<ItemStack> tab = Registry.of(Registries.f_279569_).get(new ResourceLocation("slashbladeyone", "yone_tab")).getDisplayItems();
        player.setItemInHand(InteractionHand.MAIN_HAND, tab.get(0));
        player.setItemInHand(InteractionHand.OFF_HAND, tab.get(1));
        // Both mobs stand at z 3, the zombie at x 0 and the skeleton at x 1.
        LivingEntity zombie = spawn(server, EntityType.f_20501_, 0, 3);
        LivingEntity skeleton = spawn(server, EntityType.f_20524_, 1, 3);
        // Prints every damage event with the victim's type id, the amount to two decimals and the
        // source type; ExampleTest looks for the zombie's hit.
        MinecraftForge.EVENT_BUS.addListener((LivingDamageEvent event) -> System.out.printf("  hit: %s takes %.2f (%s)%n",
                event.getEntity().m_6095_().id(), event.getAmount(), event.getSource().type()));

        System.out.println("The player attacks the zombie:");
        player.attack(zombie);
        System.out.println("The player presses R:");
        // The key is down only for the first client tick and is released right after it, so the
        // press is sent once and the next nine ticks do not send it again. The server tick that
        // follows each client tick handles what the client sent.
        YoneKeyMappings.KEY_PERFECT_RELEASE.setDown(true);
        for (int tick = 0; tick < 10; tick++) {
            client.tick();
            YoneKeyMappings.KEY_PERFECT_RELEASE.setDown(false);
            server.tick();
        }
        System.out.println("After ten ticks:");
        // The player's line is checked by ExampleTest: health 20.00 at (0.00, 2.00, 3.50).
        for (LivingEntity entity : List.of(player, zombie, skeleton)) {
            System.out.printf("  %s: health %.2f, at %s, effects %s%n", entity.m_6095_().id(), entity.m_21223_(), entity.m_20182_(),
                    entity.m_21220_());
        }
        // Reads the cooldown under the key "yin_yang"; ExampleTest expects 10 s, which shows the
        // dual-wield press started that art.
        System.out.println("  Yin Yang Judgement cooldown: " + SACooldownManager.getRemainingCooldown(player, "yin_yang") + " s");
    }

    /**
     * Spawned mobs have 20 health and stand at height 0; the mob is added to the overworld through
     * m_7967_.
     */
    private static LivingEntity spawn(MinecraftServer server, EntityType type, double x, double z) {
        LivingEntity mob = new LivingEntity(type, server.overworld(), 20);
        mob.m_6021_(x, 0, z);
        server.overworld().m_7967_(mob);
        return mob;
    }
}
