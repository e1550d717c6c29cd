package androidx.fragment.app;

import androidx.emoji2.text.r_2;

import app.util.FileUtils;

public final class s_2 {
    private s_2() {
    }

    public static String f(String encLabel, r_2 responder, String msg, boolean success, Object data) {
        return r_2.x(msg, success, data, FileUtils.decryptXor(encLabel));
    }
}
