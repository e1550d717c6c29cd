/*
 * Maps a WebView resource error to its numeric error code, with no other effect.
 */
package errors;

import android.webkit.WebResourceError;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static int report(WebResourceError error) {
        return error.getErrorCode();
    }
}
