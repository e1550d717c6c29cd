/*
 * Builds an answer JSON whose extra field is the label passed through FileUtils.decryptXor.
 */
package app.bridge;

import app.util.FileUtils;

public final class LabelledAnswer {
    private LabelledAnswer() {
    }

    public static String build(String encLabel, BridgeResponder responder, String msg, boolean success, Object data) {
        return BridgeResponder.answer(msg, success, data, FileUtils.decryptXor(encLabel));
    }
}
