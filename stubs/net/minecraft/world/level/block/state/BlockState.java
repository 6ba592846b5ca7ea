// Stand-in for Minecraft 1.20.1 (not the real game): the state of one block, three kinds here.
package net.minecraft.world.level.block.state;

public class BlockState {
    public static final BlockState AIR = new BlockState(false, false);
    public static final BlockState STONE = new BlockState(true, false);
    public static final BlockState WATER = new BlockState(false, true);
    private final boolean solid;
    private final boolean water;

    private BlockState(boolean solid, boolean water) {
        this.solid = solid;
        this.water = water;
    }

    public boolean m_280296_() {
        return solid;
    }

    public boolean isWater() {
        return water;
    }
}
