package app.util3;

import android.os.IBinder;

/**
 * Adds no behavior of its own; every call is handled by N4.a_2.
 */
public final class RemoteServiceProxy extends N4.a_2 {
    /** Wraps the given binder, passing all arguments to the base proxy. */
    public RemoteServiceProxy(IBinder remoteBinder, String descriptor, int version) {
        super(remoteBinder, descriptor, version);
    }
}
