/*
 * Stand-in: answers whether this platform's DisplayManager can look a display up by its host's
 * input transfer token. The Android 15 classes that this library builds and runs on have no such
 * method, so the answer is read from the platform itself rather than from a release number.
 */
package com.a.a.a;

import android.hardware.display.DisplayManager;
import android.window.InputTransferToken;

public final class a_2 {
    private a_2() {}

    public static boolean a() {
        try {
            DisplayManager.class.getMethod("getDisplayForHostToken", InputTransferToken.class);
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }
}
