// Stand-in for Forge's config spec (not the real Forge): typed values with defaults, ranges and comments.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private final Map<List<String>, String> levelComments = new LinkedHashMap<>();
    private CommentedConfig config;

    /** Host side: puts back each missing or invalid value's default and returns how many. */
    public int correct(CommentedConfig data) {
        // Keys the spec does not define stay in the data here, whereas Forge's correct removes
        // them.
        levelComments.forEach(data::setComment);
        int corrected = 0;
        for (ConfigValue<?> value : values) {
            if (!value.valid.test(data.get(value.path))) {
                data.set(value.path, value.defaultValue);
                corrected++;
            }
            if (value.comment != null) data.setComment(value.path, value.comment);
        }
        return corrected;
    }

    public void setConfig(CommentedConfig config) {
        this.config = config;
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private final List<String> path = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            path.add(name);
            if (comment != null) spec.levelComments.put(List.copyOf(path), comment);
            comment = null;
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public BooleanValue define(String key, boolean defaultValue) {
            return add(new BooleanValue(), key, defaultValue, o -> o instanceof Boolean);
        }

        public IntValue defineInRange(String key, int defaultValue, int min, int max) {
            return add(new IntValue(), key, defaultValue, o -> o instanceof Integer i && i >= min && i <= max);
        }

        public DoubleValue defineInRange(String key, double defaultValue, double min, double max) {
            return add(new DoubleValue(), key, defaultValue, o -> o instanceof Double d && d >= min && d <= max);
        }

        public ForgeConfigSpec build() {
            return spec;
        }

        private <T, V extends ConfigValue<T>> V add(V created, String key, T defaultValue, Predicate<Object> valid) {
            ConfigValue<T> value = created;
            value.spec = spec;
            value.path = new ArrayList<>(path);
            value.path.add(key);
            value.defaultValue = defaultValue;
            value.valid = valid;
            value.comment = comment;
            comment = null;
            spec.values.add(value);
            return created;
        }
    }

    public static class ConfigValue<T> {
        private ForgeConfigSpec spec;
        private List<String> path;
        private T defaultValue;
        private Predicate<Object> valid;
        private String comment;

        /**
         * Returns whatever is stored at the path on each call, null included; Forge caches the
         * value and falls back to the default when the path is empty.
         */
        public T get() {
            if (spec.config == null) throw new IllegalStateException("Cannot get config value before config is loaded");
            return spec.config.get(path);
        }

        public void set(T value) {
            spec.config.set(path, value);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
    }

    public static class IntValue extends ConfigValue<Integer> {
    }

    public static class DoubleValue extends ConfigValue<Double> {
    }
}
