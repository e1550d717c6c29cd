/*
 * Runs the wrapped provider on the first get and caches its result. Dropping the provider
 * afterwards marks the value as computed. get is synchronized, so concurrent first calls run the
 * provider once. If the provider throws, init stays set and the next get retries.
 */
package lazy;

import java.io.Serializable;

import service.ServiceProvider;

public final class LazyValue implements ServiceProvider, Serializable {
    private ServiceProvider init;
    private Object value;

    public LazyValue(ServiceProvider init) {
        this.init = init;
    }

    @Override
    public synchronized Object get() {
        if (init != null) {
            value = init.get();
            init = null;
        }
        return value;
    }
}
