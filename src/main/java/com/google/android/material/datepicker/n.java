package com.google.android.material.datepicker;

import android.view.View;

/**
 * Holds a view and the top / left it was laid out at.
 */
public final class n {
    public final Object a;

    public int b;

    public int c;

    public n(View view) {
        this.a = view;
    }
}
