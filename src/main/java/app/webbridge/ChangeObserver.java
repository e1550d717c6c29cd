/*
 * Content observer with two behaviours, chosen by mode. Mode 0, set by the bridge constructor,
 * accepts self notifications and ignores every change. Mode 1, set by the Handler constructor,
 * passes both calls to the base ContentObserver.
 */
package app.webbridge;

import android.database.ContentObserver;
import android.os.Handler;

public final class ChangeObserver extends ContentObserver {
    public static final int defaultMode;
    public final int mode;

    static {
        defaultMode = 0;
    }

    public ChangeObserver(NativeBridge bridge) {
        // The no-argument Handler binds to the calling thread's Looper, so this constructor must
        // run on a thread that has one.
        super(new Handler());
        this.mode = 0;
    }

    @Override // android.database.ContentObserver
    public final boolean deliverSelfNotifications() {
        switch (this.mode) {
            case 0:
                return true;
            default:
                return super.deliverSelfNotifications();
        }
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean z) {
        switch (this.mode) {
            case 0:
                return;
            default:
                super.onChange(z);
                return;
        }
    }

    public ChangeObserver(Handler handler) {
        super(handler);
        this.mode = 1;
    }
}
