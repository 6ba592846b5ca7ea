// Stand-in for Minecraft 1.20.1's client (not the real game): a key binding.
package net.minecraft.client;

public class KeyMapping {
    private final String name;
    private final int key;
    private final String category;
    private boolean down;

    public KeyMapping(String name, int key, String category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public int getKey() {
        return key;
    }

    public String getCategory() {
        return category;
    }

    public boolean m_90857_() {
        return down;
    }

    /** The player presses (true) or releases (false) the key. */
    public void setDown(boolean down) {
        this.down = down;
    }
}
