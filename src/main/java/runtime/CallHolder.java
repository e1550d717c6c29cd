/*
 * Mutable holder for one String; the constructor ignores its int argument, and value starts null.
 */
package runtime;

public final class CallHolder {
    public String value;

    public CallHolder(int unused) {
    }
}
