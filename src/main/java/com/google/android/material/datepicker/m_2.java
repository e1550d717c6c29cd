package com.google.android.material.datepicker;

import android.app.Dialog;
import android.view.View;

public final class m_2 implements View.OnClickListener {
    public final int a;
    public final Object b;

    public m_2(int kind, Object b) {
        this.a = kind;
        this.b = b;
    }

    @Override
    public final void onClick(View v) {
        ((Dialog) this.b).dismiss();
    }
}
