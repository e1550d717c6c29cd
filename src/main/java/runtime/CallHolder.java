package runtime;

public final class CallHolder {
    public String value;
    public String result;

    public CallHolder(int unused) {
    }
}
