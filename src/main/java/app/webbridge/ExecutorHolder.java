/*
 * Shared background pool with 5 core threads, then up to 10 queued tasks, then up to 128 threads
 * that exit after 1 idle second; further tasks are rejected.
 */
package app.webbridge;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorHolder {
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 128, 1, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(10), new NamedThreadFactory(0));

    private ExecutorHolder() {
    }
}
