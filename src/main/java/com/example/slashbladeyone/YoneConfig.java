/*
 * Declares this mod's Forge configuration: a static initializer uses one builder to open the
 * sections mod_info, perfect_release, sa_settings and voice with push and close them with pop, and
 * each define call inside returns a typed handle kept in a public static final field for other
 * code to read. SPEC is built only after every section is closed. Separately, the ModConfig for
 * this mod is captured from Forge's loading and reloading events on the mod bus, so that save()
 * can write changed values back to the file.
 */
package com.example.slashbladeyone;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;

/**
 * 永恩双剑模组配置文件
 */
@Mod.EventBusSubscriber(modid = SlashBladeYone.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class YoneConfig {

    /**
     * Used only while the static block runs; every push must be matched by a pop so that each key
     * lands under its own section path, e.g. sa_settings.dash_speed.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    static {
        // ========== 模组基本信息 ==========
        BUILDER.push("mod_info");
        // Descriptive text only: no value is defined in mod_info, so nothing reads a setting from
        // this section.
        BUILDER.comment(
            "================================================",
            "  永恩双剑·封魔双生 (Yone Dual Blades)",
            "  SlashBlade 拔刀剑附属模组",
            "  ",
            "  背景故事:",
            "  永恩，封魔剑魂，曾与亚扎卡纳同归于尽，",
            "  却因面具而重生。他行走于物质与灵界之间，",
            "  手持双剑——封魔剑·青岚与破厄刃·赤烬，",
            "  猎杀那些以人类负面情绪为食的恶魔。",
            "  ",
            "  青岚蕴含风之力，赤烬燃烧不灭之火。",
            "  双剑合璧之时，双生封魔将撕裂一切恶魔。",
            "  ",
            "  作者: ExampleAuthor",
            "  版本: 1.1.0",
            "  MC版本: 1.20.1 Forge",
            "  ",
            "  按键说明:",
            "  R键 - 单持时完美释放SA / 双持时释放双剑华斩",
            "  Z键 - 释放主手刀SA",
            "  X键 - 释放副手刀SA",
            "================================================"
        );
        BUILDER.pop();

        // ========== 完美释放开关 ==========
        BUILDER.push("perfect_release");
        // A boolean with default false; a value that cannot be read as a boolean falls back to
        // this default when Forge loads the file.
        PERFECT_RELEASE_ALL_BLADES = BUILDER
            .comment(
                "R键完美释放SA是否对所有拔刀剑生效",
                "false=只对模组拔刀剑生效(默认)",
                "true=对所有拔刀剑生效"
            )
            .define("all_blades", false);
        BUILDER.pop();

        // ========== SA设置 ==========
        BUILDER.push("sa_settings");
        
        // -------- 冲刺速度 --------
        DASH_SPEED = BUILDER
            .comment(
                "SA冲刺速度(格/tick, 即每秒=值×20)",
                "原硬编码3.0≈60格/秒会瞬间飞出, 建议1.0~2.0"
            )
            .defineInRange("dash_speed", 1.0, 0.1, 10.0);
        
        // Duration and speed interact with the distance cap below: at the defaults, 1.0 blocks per
        // tick for 1.0 s (20 ticks) would cover 20 blocks, but the 5-block cap ends the dash after
        // about 5 ticks.
        DASH_DURATION = BUILDER
            .comment(
                "SA冲刺持续时间(秒)",
                "达到下方最大距离会提前停止"
            )
            .defineInRange("dash_duration", 1.0, 0.1, 5.0);
        
        // With a minimum of 1.0, the dash can never be configured to stop before travelling at
        // least one block.
        DASH_MAX_DISTANCE = BUILDER
            .comment(
                "SA冲刺最大距离(格)",
                "达到该距离后速度清零"
            )
            .defineInRange("dash_max_distance", 5.0, 1.0, 20.0);
        
        // -------- 风灵千影 SA --------
        WIND_SHADOW_COOLDOWN = BUILDER
            .comment(
                "风灵千影SA冷却(秒)",
                "攻速每高10%减1秒"
            )
            .defineInRange("wind_shadow_cooldown", 5, 0, 60);
        
        // -------- 焚邪连斩 SA --------
        FIRE_SLASH_COOLDOWN = BUILDER
            .comment(
                "焚邪连斩SA冷却(秒)",
                "攻速每高10%减1秒"
            )
            .defineInRange("fire_slash_cooldown", 5, 0, 60);
        
        // -------- 双剑华斩 SA --------
        YIN_YANG_COOLDOWN = BUILDER
            .comment("双剑华斩SA冷却(秒)")
            .defineInRange("yin_yang_cooldown", 10, 0, 120);
        
        // -------- 伤害倍率 --------
        // 风灵千影：额外魔法伤害 = 玩家攻击力 × 此倍率
        WIND_SHADOW_DAMAGE_MULT = BUILDER
            .comment(
                "风灵千影额外魔法伤害倍率(基于玩家攻击力)",
                "最终伤害=玩家攻击力×该值, 不再随目标血量膨胀",
                "0=无额外伤害"
            )
            .defineInRange("wind_shadow_damage_mult", 1.0, 0.0, 10.0);
        
        // 焚邪连斩：每项(物理/魔法)伤害 = 目标最大生命 × FIRE_SLASH_PCT (物理+魔法各一份)
        FIRE_SLASH_PCT = BUILDER
            .comment(
                "焚邪连斩·每项(物理/魔法)伤害占目标最大生命的比例",
                "最终=目标最大生命×该值(物理+魔法各一份), 默认0.075=7.5%"
            )
            .defineInRange("fire_slash_pct", 0.075, 0.0, 1.0);

        // 焚邪连斩·双持时:
        //   1) 暴击伤害 × (1 - FIRE_SLASH_CRIT_REDUCTION)
        //   2) 每溢出1%暴击率, 额外造成 FIRE_SLASH_OVERFLOW_PER_PCT × 玩家攻击力 的物理伤害
        FIRE_SLASH_CRIT_REDUCTION = BUILDER
            .comment(
                "焚邪连斩·双持时暴击伤害降低比例(0~1)",
                "默认0.10=暴击伤害×0.9"
            )
            .defineInRange("fire_slash_crit_reduction", 0.10, 0.0, 1.0);
        // Another example with the default 0.04: a dual-wield crit rate of 120% overflows by 20
        // points, so the extra damage is 20 × 0.04 = 0.8 × attack; at the 1.0 upper bound, each
        // overflow point adds a full attack's worth.
        FIRE_SLASH_OVERFLOW_PER_PCT = BUILDER
            .comment(
                "焚邪连斩·双持暴击溢出每1%转为基础攻击力倍率",
                "默认0.04=每溢出1%暴击率额外造成0.04×玩家攻击力的物理伤害",
                "双持暴击率150%时溢出50%→额外2.0×攻击力"
            )
            .defineInRange("fire_slash_overflow_per_pct", 0.04, 0.0, 1.0);
        
        // 双剑华斩：延迟段总伤害 = 玩家攻击力×此值(物魔各半)
        YIN_YANG_DAMAGE_MULT = BUILDER
            .comment(
                "双剑华斩延迟段总伤害倍率(基于玩家攻击力), 物魔各半",
                "最终伤害=玩家攻击力×该值"
            )
            .defineInRange("yin_yang_damage_mult", 2.0, 0.0, 10.0);
        
        // 永恩被动：双持每3击造成魔法伤害 = 玩家攻击力×此值
        PASSIVE_DAMAGE_MULT = BUILDER
            .comment(
                "永恩被动(双持每3击)魔法伤害倍率(基于玩家攻击力)",
                "最终伤害=玩家攻击力×该值"
            )
            .defineInRange("passive_damage_mult", 1.5, 0.0, 10.0);
        
        // Closes sa_settings, so the voice keys below sit at the top level of their own section.
        BUILDER.pop();

        // ========== 语音设置 ==========
        BUILDER.push("voice");
        
        // When this is false, the probabilities and volumes below are still defined and stored in
        // the file; this key alone gates them.
        VOICE_ENABLED = BUILDER
            .comment(
                "语音功能总开关",
                "false=关闭(默认)",
                "true=开启"
            )
            .define("enabled", false);
        
        // Base volume that the per-voice multipliers below scale; for example, the default 0.8 ×
        // 2.0 gives an effective 1.6.
        VOICE_VOLUME = BUILDER
            .comment("语音基础音量", "0.0-1.0, 默认0.8")
            .defineInRange("volume", 0.8, 0.0, 1.0);
        
        // ========== 语音概率 ==========
        BUILDER.comment("========== 语音触发概率 ==========");
        
        // Each chance is a probability from 0 to 1; 0 disables that voice and 1 makes it play
        // whenever its trigger fires.
        VOICE_MOVE_CHANCE = BUILDER
            .comment(
                "移动语音概率(每移动10格触发)",
                "仅双持状态下"
            )
            .defineInRange("move_chance", 0.1, 0.0, 1.0);
        
        // The default of 1.0 means a death voice plays every time, as long as voices are enabled.
        VOICE_DEATH_CHANCE = BUILDER
            .comment("死亡语音概率")
            .defineInRange("death_chance", 1.0, 0.0, 1.0);
        
        VOICE_WIND_SHADOW_CHANCE = BUILDER
            .comment("风灵千影SA释放语音概率")
            .defineInRange("wind_shadow_chance", 0.3, 0.0, 1.0);
        
        VOICE_FIRE_SLASH_CHANCE = BUILDER
            .comment("焚邪连斩SA释放语音概率")
            .defineInRange("fire_slash_chance", 0.3, 0.0, 1.0);
        
        VOICE_YIN_YANG_CHANCE = BUILDER
            .comment("双剑华斩SA释放语音概率")
            .defineInRange("yin_yang_chance", 0.3, 0.0, 1.0);
        
        VOICE_ATTACK_CHANCE = BUILDER
            .comment("普攻语音概率")
            .defineInRange("attack_chance", 0.8, 0.0, 1.0);
        
        // ========== 语音音量倍率 ==========
        BUILDER.comment("========== 语音音量倍率(相对于基础音量) ==========");
        
        // Multipliers go up to 5.0, so the effective volume can exceed 1.0; for example, 0.8 × 5.0
        // = 4.0.
        VOICE_WIND_SHADOW_VOLUME = BUILDER
            .comment("风灵千影SA语音音量倍率", "默认2.0")
            .defineInRange("wind_shadow_volume", 2.0, 0.0, 5.0);
        
        VOICE_FIRE_SLASH_VOLUME = BUILDER
            .comment("焚邪连斩SA语音音量倍率", "默认2.0")
            .defineInRange("fire_slash_volume", 2.0, 0.0, 5.0);
        
        VOICE_YIN_YANG_VOLUME = BUILDER
            .comment("双剑华斩SA语音音量倍率", "默认2.0")
            .defineInRange("yin_yang_volume", 2.0, 0.0, 5.0);
        
        VOICE_MOVE_VOLUME = BUILDER
            .comment("移动语音音量倍率", "默认1.5")
            .defineInRange("move_volume", 1.5, 0.0, 5.0);
        
        VOICE_DEATH_VOLUME = BUILDER
            .comment("死亡语音音量倍率", "默认2.0")
            .defineInRange("death_volume", 2.0, 0.0, 5.0);
        
        VOICE_DUAL_WIELD_VOLUME = BUILDER
            .comment("双持切换语音音量倍率", "默认2.0")
            .defineInRange("dual_wield_volume", 2.0, 0.0, 5.0);
        
        // Closes voice; with every push matched, the builder is back at the root before build().
        BUILDER.pop();

        // Must come last: keys defined after build() would not be part of SPEC. The handles return
        // values only after Forge has loaded the file for this spec.
        SPEC = BUILDER.build();
    }

    // ========== 完美释放开关 ==========
    public static final ForgeConfigSpec.BooleanValue PERFECT_RELEASE_ALL_BLADES;

    // ========== SA设置 ==========
    // SA冲刺
    public static final ForgeConfigSpec.DoubleValue DASH_SPEED;
    /**
     * Seconds, not ticks; the dash stops at whichever limit it reaches first, this one or
     * DASH_MAX_DISTANCE.
     */
    public static final ForgeConfigSpec.DoubleValue DASH_DURATION;
    public static final ForgeConfigSpec.DoubleValue DASH_MAX_DISTANCE;
    // 风灵千影
    public static final ForgeConfigSpec.IntValue WIND_SHADOW_COOLDOWN;
    /**
     * Scales the player's attack value, not the target's health, so the damage does not grow with
     * tougher targets.
     */
    public static final ForgeConfigSpec.DoubleValue WIND_SHADOW_DAMAGE_MULT;
    
    // 焚邪连斩
    public static final ForgeConfigSpec.IntValue FIRE_SLASH_COOLDOWN;
    /**
     * A fraction of the target's max health, applied once as physical and once as magic; for
     * example, 0.075 against 200 max health gives 15 + 15.
     */
    public static final ForgeConfigSpec.DoubleValue FIRE_SLASH_PCT;
    /**
     * Used only when dual-wielding; crit damage is multiplied by (1 − value), so 1.0 would remove
     * the crit bonus entirely.
     */
    public static final ForgeConfigSpec.DoubleValue FIRE_SLASH_CRIT_REDUCTION;
    public static final ForgeConfigSpec.DoubleValue FIRE_SLASH_OVERFLOW_PER_PCT;
    
    // 双剑华斩
    public static final ForgeConfigSpec.IntValue YIN_YANG_COOLDOWN;
    /**
     * The total is split evenly; for example, an attack of 10 × 2.0 = 20 gives 10 physical and 10
     * magic.
     */
    public static final ForgeConfigSpec.DoubleValue YIN_YANG_DAMAGE_MULT;

    // 永恩被动
    public static final ForgeConfigSpec.DoubleValue PASSIVE_DAMAGE_MULT;

    // ========== 语音设置 ==========
    public static final ForgeConfigSpec.BooleanValue VOICE_ENABLED;
    /**
     * Range 0.0–1.0; it is multiplied by the per-voice multipliers rather than used alone.
     */
    public static final ForgeConfigSpec.DoubleValue VOICE_VOLUME;
    
    // 语音触发概率
    public static final ForgeConfigSpec.DoubleValue VOICE_MOVE_CHANCE;
    /**
     * Each chance and volume handle below matches one trigger defined in the voice section of the
     * static block.
     */
    public static final ForgeConfigSpec.DoubleValue VOICE_DEATH_CHANCE;
    public static final ForgeConfigSpec.DoubleValue VOICE_WIND_SHADOW_CHANCE;
    public static final ForgeConfigSpec.DoubleValue VOICE_FIRE_SLASH_CHANCE;
    public static final ForgeConfigSpec.DoubleValue VOICE_YIN_YANG_CHANCE;
    public static final ForgeConfigSpec.DoubleValue VOICE_ATTACK_CHANCE;
    
    // 语音音量倍率
    public static final ForgeConfigSpec.DoubleValue VOICE_WIND_SHADOW_VOLUME;
    public static final ForgeConfigSpec.DoubleValue VOICE_FIRE_SLASH_VOLUME;
    public static final ForgeConfigSpec.DoubleValue VOICE_YIN_YANG_VOLUME;
    public static final ForgeConfigSpec.DoubleValue VOICE_MOVE_VOLUME;
    public static final ForgeConfigSpec.DoubleValue VOICE_DEATH_VOLUME;
    public static final ForgeConfigSpec.DoubleValue VOICE_DUAL_WIELD_VOLUME;

    /**
     * Null until a loading event for this mod arrives or setModConfig is called; save() relies on
     * this to know whether it can write.
     */
    private static ModConfig modConfig;

    /**
     * Lets registration code supply the config directly instead of waiting for the loading event;
     * a later loading or reloading event replaces it.
     */
    public static void setModConfig(ModConfig config) {
        modConfig = config;
    }

    /**
     * Does nothing while no config has been captured, so calling it before load neither throws nor
     * writes; otherwise it persists the current handle values to the file.
     */
    public static void save() {
        if (modConfig != null) {
            modConfig.save();
        }
    }

    /**
     * Loading events arrive on the mod bus for each config of this mod; the mod-id check keeps
     * this from capturing a config that belongs to another mod.
     */
    @SubscribeEvent
    public static void onConfigLoading(ModConfigEvent.Loading event) {
        if (event.getConfig().getModId().equals(SlashBladeYone.MODID)) {
            modConfig = event.getConfig();
        }
    }

    /**
     * Fired when the file changes on disk; the reference is refreshed so that save() writes
     * through the current ModConfig.
     */
    @SubscribeEvent
    public static void onConfigReloading(ModConfigEvent.Reloading event) {
        if (event.getConfig().getModId().equals(SlashBladeYone.MODID)) {
            modConfig = event.getConfig();
        }
    }
}
