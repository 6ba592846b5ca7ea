package com.example.slashbladeyone.client;

import net.minecraft.client.KeyMapping;

/**
 * Registered in ClientSetupHandler and read each client tick by SAPerfectReleaseHandler.
 */
public class YoneKeyMappings {
    public static final String CATEGORY = "key.categories.slashbladeyone";

    // GLFW key codes: R = 82, Z = 90, X = 88
    public static final KeyMapping KEY_PERFECT_RELEASE =
            new KeyMapping("key.slashbladeyone.perfect_release", 82, CATEGORY);

    public static final KeyMapping KEY_MAIN_HAND_SA =
            new KeyMapping("key.slashbladeyone.main_hand_sa", 90, CATEGORY);

    public static final KeyMapping KEY_OFF_HAND_SA =
            new KeyMapping("key.slashbladeyone.off_hand_sa", 88, CATEGORY);
}
