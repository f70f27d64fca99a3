package app.util3;

import android.os.IBinder;

/**
 * Same as RemoteServiceProxy, but also declared as a RemoteServiceInterface.
 */
public final class RemoteServiceStub extends N4.a_2 implements RemoteServiceInterface {
    /** Wraps the given binder, passing all arguments to the base proxy. */
    public RemoteServiceStub(IBinder localBinder, String descriptor, int version) {
        super(localBinder, descriptor, version);
    }
}
