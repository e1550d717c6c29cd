/*
 * Mutable box for one boolean, starting false; the home activity hands a fresh one to its drag
 * listener.
 */
package runtime;

public final class Flag {
    public boolean value;
}
