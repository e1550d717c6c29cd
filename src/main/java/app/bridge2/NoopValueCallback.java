/*
 * Receives a WebView value and discards it after casting it to String, which throws if the value
 * is another type.
 */
package app.bridge2;

import android.webkit.ValueCallback;

public final class NoopValueCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object value) {
        String result = (String) value;
    }
}
