/*
 * Supplies a system service on demand from the Context held in the bridge. Kind 0 yields the audio
 * service and any other kind the vibrator.
 */
package app.bridge;

import android.content.Context;

import service.ServiceProvider;

public final class LazyFactory implements ServiceProvider {
    // kind 0: the audio manager; kind 1: the vibrator
    public final int kind;
    public final WebSocketBridge bridge;

    public LazyFactory(int kind, WebSocketBridge bridge) {
        this.kind = kind;
        this.bridge = bridge;
    }

    @Override
    public Object get() {
        // bridge.data must hold a Context. The service is looked up again on every get call.
        return ((Context) bridge.data).getSystemService(kind == 0 ? Context.AUDIO_SERVICE : Context.VIBRATOR_SERVICE);
    }
}
