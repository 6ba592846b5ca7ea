// Stand-in for Minecraft 1.20.1 (not the real game): a mob or player: health, hands, effects, attributes.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {
    private final float maxHealth;
    private float health;
    private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private ItemStack useItem = ItemStack.EMPTY;
    private int useTicks;
    private float lastHurt;
    public int f_20916_;

    public LivingEntity(EntityType type, Level level, float maxHealth) {
        super(type, level);
        this.maxHealth = maxHealth;
        this.health = maxHealth;
        for (Attribute attribute : new Attribute[] {Attributes.f_22281_, Attributes.f_22283_}) {
            attributes.put(attribute, new AttributeInstance(attribute.defaultValue()));
        }
    }

    public ItemStack m_21205_() {
        return hands[0];
    }

    public ItemStack m_21206_() {
        return hands[1];
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands[hand.ordinal()] = stack;
    }

    public float m_21223_() {
        return health;
    }

    public float m_21233_() {
        return maxHealth;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(maxHealth, health));
    }

    public void m_5634_(float amount) {
        if (m_6084_()) setHealth(health + amount);
    }

    /** addEffect: an effect already present is raised to a higher amplifier or a longer duration. */
    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectInstance old = effects.get(effect.getEffect());
        if (old == null) {
            effects.put(effect.getEffect(), effect);
            return true;
        }
        return old.update(effect);
    }

    public boolean m_21195_(MobEffect effect) {
        return effects.remove(effect) != null;
    }

    public MobEffectInstance getEffect(MobEffect effect) {
        return effects.get(effect);
    }

    /** getActiveEffects. */
    public Collection<MobEffectInstance> m_21220_() {
        return List.copyOf(effects.values());
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public double m_21133_(Attribute attribute) {
        return attributes.get(attribute).getValue();
    }

    /**
     * hurt, with hurt immunity: while invulnerableTime is above 10, a hit no larger than the last is ignored and a
     * larger one deals only the difference; else the hit starts a new immunity. Then the hurt event, the damage event
     * with what is left, health drops by the final amount, and the death event follows when none is left.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (!m_6084_()) return false;
        if (f_19802_ > 10) {
            if (amount <= lastHurt) return false;
            actuallyHurt(source, amount - lastHurt);
            lastHurt = amount;
        } else {
            lastHurt = amount;
            f_19802_ = 20;
            actuallyHurt(source, amount);
            f_20916_ = 10;
        }
        return true;
    }

    private void actuallyHurt(DamageSource source, float amount) {
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        MinecraftForge.EVENT_BUS.post(hurt);
        LivingDamageEvent damage = new LivingDamageEvent(this, source, hurt.getAmount());
        MinecraftForge.EVENT_BUS.post(damage);
        boolean wasAlive = health > 0;
        setHealth(health - damage.getAmount());
        if (wasAlive && health <= 0) MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0;
    }

    @Override
    public void m_6074_() {
        health = 0;
    }

    public void startUsingItem(InteractionHand hand) {
        useItem = hands[hand.ordinal()];
        useTicks = 0;
    }

    public void releaseUsingItem() {
        ItemStack used = useItem;
        useItem = ItemStack.EMPTY;
        if (!used.m_41619_()) used.m_41720_().releaseUsing(used, m_9236_(), this, useTicks);
    }

    /** Moves, then counts down hurt time and effects, then ticks the held items (the main hand is the selected one). */
    @Override
    public void tick() {
        super.tick();
        f_20916_ = Math.max(0, f_20916_ - 1);
        effects.values().removeIf(effect -> !effect.tick());
        if (!useItem.m_41619_()) useTicks++;
        for (int slot = 0; slot < hands.length; slot++) {
            if (!hands[slot].m_41619_()) hands[slot].m_41720_().m_6883_(hands[slot], m_9236_(), this, slot, slot == 0);
        }
    }
}
