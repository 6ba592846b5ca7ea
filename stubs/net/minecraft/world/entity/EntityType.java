// Stand-in for Minecraft 1.20.1 (not the real game): the kinds of entity, with their size.
package net.minecraft.world.entity;

public record EntityType(String id, float width, float height) {
    public static final EntityType PLAYER = of("player");
    public static final EntityType f_20551_ = of("blaze");
    public static final EntityType f_20453_ = of("ghast");
    public static final EntityType f_20468_ = of("magma_cube");
    public static final EntityType f_20521_ = of("shulker");
    public static final EntityType f_20565_ = of("ender_dragon");
    public static final EntityType f_20496_ = of("wither");
    public static final EntityType f_20511_ = of("piglin");
    public static final EntityType f_20512_ = of("piglin_brute");
    public static final EntityType f_20513_ = of("pillager");
    public static final EntityType f_20509_ = of("phantom");
    public static final EntityType f_20501_ = of("zombie");
    public static final EntityType f_20524_ = of("skeleton");
    public static final EntityType f_20481_ = of("stray");
    public static final EntityType f_20497_ = of("wither_skeleton");
    public static final EntityType f_20531_ = of("zombified_piglin");
    public static final EntityType f_20458_ = of("husk");
    public static final EntityType f_20530_ = of("zombie_villager");
    public static final EntityType f_20562_ = of("drowned");
    public static final EntityType f_20491_ = of("vex");
    public static final EntityType f_20568_ = of("evoker");
    public static final EntityType f_20459_ = of("illusioner");
    public static final EntityType f_20493_ = of("vindicator");
    public static final EntityType f_20495_ = of("witch");

    private static EntityType of(String id) {
        // Every type here is 0.6 wide and 1.8 tall, while the game gives each type its own size,
        // so a ghast or ender dragon is far larger.
        return new EntityType("minecraft:" + id, 0.6F, 1.8F);
    }
}
