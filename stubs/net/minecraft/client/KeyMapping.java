// Stand-in for Minecraft 1.20.1's client (not the real game): a key binding.
package net.minecraft.client;

public class KeyMapping {
    private boolean down;

    /** The name and category are what the controls screen shows; the key is the default binding. */
    public KeyMapping(String name, int key, String category) {
    }

    public boolean m_90857_() {
        return down;
    }

    /** The player presses (true) or releases (false) the key. */
    public void setDown(boolean down) {
        this.down = down;
    }
}
