/*
 * Process-wide, unsynchronized map with weakly held keys; an entry disappears once nothing else
 * references its key.
 */
package view;

import java.util.WeakHashMap;

public final class ViewTagStore {
    public static final WeakHashMap tags = new WeakHashMap();
}
