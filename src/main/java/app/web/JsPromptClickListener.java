/*
 * Answers a pending JavaScript prompt from a dialog button by confirming it with the text typed
 * into the dialog's EditText. Both mode branches do the same thing, so mode does not change the
 * result.
 */
package app.web;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

import runtime.NullChecks;
import app.util.FileUtils;

public final class JsPromptClickListener implements DialogInterface.OnClickListener {
    /**
     * Must be non-null; its text is read when the button is pressed, not when the listener is
     * built.
     */
    public final EditText input;
    public final JsPromptResult promptResult;
    public final int mode;

    public JsPromptClickListener(JsPromptResult promptResult, EditText input, int i) {
        this.mode = i;
        this.promptResult = promptResult;
        this.input = input;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                String str = FileUtils.decryptXor("");
                JsPromptResult jsPromptResult = this.promptResult;
                NullChecks.checkNotNullParameter(jsPromptResult, str);
                FileUtils.decryptXor("");
                // Confirming gives this string to the page as the prompt call's return value.
                jsPromptResult.confirm(input.getText().toString());
                break;
            }
            default: {
                String str3 = FileUtils.decryptXor("");
                JsPromptResult jsPromptResult2 = this.promptResult;
                NullChecks.checkNotNullParameter(jsPromptResult2, str3);
                FileUtils.decryptXor("");
                // Same call as mode 0; an empty field confirms with an empty string.
                jsPromptResult2.confirm(input.getText().toString());
                break;
            }
        }
    }
}
