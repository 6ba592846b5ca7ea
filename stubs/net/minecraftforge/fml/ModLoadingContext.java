// Stand-in for Forge's loading context (not the real Forge): the mod being loaded right now.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    /**
     * One instance is shared by all threads, whereas Forge keeps a context per thread.
     */
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private ModContainer active;

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public ModContainer getActiveContainer() {
        return active;
    }

    void setActiveContainer(ModContainer container) {
        active = container;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        active.getConfigs().add(new ModConfig(type, spec, active.getModId(), fileName));
    }

    public <T> void registerExtensionPoint(Class<T> point, Supplier<? extends T> extension) {
        active.registerExtensionPoint(point, extension);
    }
}
