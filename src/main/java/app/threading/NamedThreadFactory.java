/*
 * Creates threads through a supplied factory. Each task is wrapped in a DispatchRunnable, and
 * threads are named glide-<name>-thread-<n>, with n counting up from 0 for each factory.
 */
package app.threading;

import S4.DefaultExceptionHandler;

import H3.ThreadFactoryProvider;

import app.ui2.DispatchRunnable;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount;
    public final ThreadFactory delegate;
    public final String threadName;
    public final ExceptionHandler exceptionHandler;
    public final boolean daemon;

    public NamedThreadFactory(ThreadFactoryProvider threadFactoryProvider, String name, boolean daemon) {
        // Every instance takes the shared default handler; the constructor gives no way to supply
        // another.
        DefaultExceptionHandler defaultExceptionHandler = ExceptionHandler.defaultHandler;
        this.threadCount = new AtomicInteger();
        this.delegate = threadFactoryProvider;
        this.threadName = name;
        this.exceptionHandler = defaultExceptionHandler;
        this.daemon = daemon;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        DispatchRunnable dispatchRunnable = new DispatchRunnable(23, this, runnable);
        Thread thread = this.delegate.newThread(dispatchRunnable);
        // getAndIncrement keeps numbers unique per factory even when threads are created
        // concurrently. With name "source", the names run glide-source-thread-0, then
        // glide-source-thread-1.
        thread.setName("glide-" + this.threadName + "-thread-" + this.threadCount.getAndIncrement());
        return thread;
    }
}
