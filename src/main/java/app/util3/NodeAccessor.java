package app.util3;

/**
 * Each compareAndSet method reports whether its update was applied.
 */
public abstract class NodeAccessor {
    public abstract boolean compareAndSetListeners(F5.l_2 future, F5.c_2 expect, F5.c_2 update);

    public abstract boolean compareAndSetValue(F5.l_2 future, Object expect, Object update);

    public abstract boolean compareAndSetWaiters(F5.l_2 future, F5.k_2 expect, F5.k_2 update);

    public abstract F5.c_2 swapListeners(F5.l_2 future);

    public abstract F5.k_2 swapWaiters(F5.l_2 future);

    public abstract void setNext(F5.k_2 waiter, F5.k_2 next);

    public abstract void setThread(F5.k_2 waiter, Thread thread);
}
