/*
 * Thread factory whose kind picks both the name prefix and the counter start. Kind 0 names threads
 * ModernAsyncTask #1, #2 and so on. Any other kind uses the arch_disk_io_ prefix, counting from 0
 * for kind 1 and from 1 for the rest.
 */
package app.webbridge;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;
    public final AtomicInteger threadCount;

    public NamedThreadFactory(int i) {
        this.kind = i;
        switch (i) {
            case 1:
                this.threadCount = new AtomicInteger(0);
                return;
            default:
                this.threadCount = new AtomicInteger(1);
                return;
        }
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0:
                // getAndIncrement returns the number before bumping it, so threads created at the
                // same time still get distinct suffixes.
                return new Thread(runnable, "ModernAsyncTask #" + this.threadCount.getAndIncrement());
            default:
                Thread thread = new Thread(runnable);
                thread.setName("arch_disk_io_" + this.threadCount.getAndIncrement());
                return thread;
        }
    }
}
