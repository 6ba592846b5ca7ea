// Stand-in for Minecraft 1.20.1 (not the real game): an entity's attribute: base value and modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
    private double base;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(double base) {
        this.base = base;
    }

    public void setBaseValue(double base) {
        this.base = base;
    }

    public void m_22120_(UUID id) {
        modifiers.remove(id);
    }

    public void m_22118_(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }

    /** The base plus additions, then plus base multiples, then times each total multiplier. */
    public double getValue() {
        double added = base + sum(AttributeModifier.Operation.ADDITION);
        double value = added + added * sum(AttributeModifier.Operation.MULTIPLY_BASE);
        for (AttributeModifier modifier : modifiers.values()) {
            if (modifier.operation() == AttributeModifier.Operation.MULTIPLY_TOTAL) value *= 1 + modifier.amount();
        }
        // This stub does not clamp the result, while the game limits each attribute's value to its
        // allowed range.
        return value;
    }

    private double sum(AttributeModifier.Operation operation) {
        return modifiers.values().stream().filter(m -> m.operation() == operation).mapToDouble(AttributeModifier::amount).sum();
    }
}
