/*
 * Mutable box for one float, starting at 0; the home activity hands a fresh one to its drag
 * listener.
 */
package runtime;

public final class DragState {
    public float value;
}
