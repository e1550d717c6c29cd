/*
 * Holds UNIT, one shared Object instance usable as a sentinel compared by identity.
 */
package common;

public final class Coroutines {
    public static final Object UNIT = new Object();

    private Coroutines() {
    }
}
