package com.google.android.material.button;

import android.graphics.drawable.Drawable;

/**
 * Gives callers outside this package MaterialButton's package-private setInternalBackground.
 */
public final class MaterialButtonAccess {
    /**
     * This compiles only because the class is declared in MaterialButton's own package.
     */
    public static void setInternalBackground(MaterialButton button, Drawable background) {
        button.setInternalBackground(background);
    }
}
