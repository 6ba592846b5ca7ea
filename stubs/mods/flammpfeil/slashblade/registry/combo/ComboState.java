// Stand-in for the SlashBlade library (not the real SlashBlade): a combo, its timeline of tick actions and its timeout.
package mods.flammpfeil.slashblade.registry.combo;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import mods.flammpfeil.slashblade.SlashBlade;
import mods.flammpfeil.slashblade.capability.slashblade.SlashBladeState;
import mods.flammpfeil.slashblade.item.ItemSlashBlade;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class ComboState {
    public static final ResourceKey<Registry<ComboState>> REGISTRY_KEY = ResourceKey.m_135788_(SlashBlade.prefix("combo_state"));
    private final int length;
    private final Function<LivingEntity, ResourceLocation> nextOfTimeout;
    private final Consumer<LivingEntity> tickAction;

    private ComboState(Builder builder) {
        this.length = builder.end - builder.start;
        this.nextOfTimeout = builder.nextOfTimeout;
        this.tickAction = builder.tickAction;
    }

    /** One blade tick in this combo: its tick action, or past its length the timeout's next combo. */
    public void tick(LivingEntity user, SlashBladeState state) {
        if (state.getComboElapsed() > length) {
            state.updateComboSeq(user, nextOfTimeout.apply(user));
            return;
        }
        tickAction.accept(user);
        state.nextComboTick();
    }

    public static class Builder {
        private int start;
        private int end;
        private Function<LivingEntity, ResourceLocation> nextOfTimeout = user -> SlashBlade.prefix("none");
        private Consumer<LivingEntity> tickAction = user -> { };

        public static Builder newInstance() {
            return new Builder();
        }

        /** The animation frames the combo spans; their difference is its length in ticks. */
        public Builder startAndEnd(int start, int end) {
            this.start = start;
            this.end = end;
            return this;
        }

        // Priority, speed, motion and the follow-up on a new attack drive the animation and the
        // combo input, which this stand-in does not play.
        public Builder priority(int priority) {
            return this;
        }

        public Builder speed(float speed) {
            return this;
        }

        public Builder motionLoc(ResourceLocation motion) {
            return this;
        }

        public Builder next(Function<LivingEntity, ResourceLocation> next) {
            return this;
        }

        public Builder nextOfTimeout(Function<LivingEntity, ResourceLocation> next) {
            this.nextOfTimeout = next;
            return this;
        }

        public Builder addTickAction(Consumer<LivingEntity> action) {
            this.tickAction = tickAction.andThen(action);
            return this;
        }

        public ComboState build() {
            return new ComboState(this);
        }
    }

    public static class TimeLineTickAction {
        public static Builder getBuilder() {
            return new Builder();
        }

        public static class Builder {
            private final Map<Integer, Consumer<LivingEntity>> timeline = new HashMap<>();

            public Builder put(int tick, Consumer<LivingEntity> action) {
                timeline.merge(tick, action, Consumer::andThen);
                return this;
            }

            /** Runs what was put at the number of blade ticks since the main-hand blade's combo was set. */
            public Consumer<LivingEntity> build() {
                Map<Integer, Consumer<LivingEntity>> actions = Map.copyOf(timeline);
                return user -> user.m_21205_().getCapability(ItemSlashBlade.BLADESTATE).ifPresent(state -> {
                    Consumer<LivingEntity> action = actions.get(((SlashBladeState) state).getComboElapsed());
                    if (action != null) action.accept(user);
                });
            }
        }
    }
}
