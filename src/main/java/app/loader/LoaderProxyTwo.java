/*
 * Uses the same marshalling as LoaderProxy for two calls that share one layout (wrapper, string,
 * int, second wrapper) and differ only in the integer passed to g, 2 or 3.
 */
package app.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class LoaderProxyTwo extends N4.a_2 {
    public LoaderProxyTwo(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    public final IObjectWrapper loadModuleWithFallback(IObjectWrapper wrapper, String str, int i, IObjectWrapper secondWrapper) throws RemoteException {
        Parcel data = h();
        data.writeStrongInterface(wrapper);
        data.writeString(str);
        data.writeInt(i);
        data.writeStrongInterface(secondWrapper);
        Parcel reply = g(data, 2);
        // Both wrappers are written as strong interfaces, so binders rather than flattened data
        // cross over; a null reply binder gives a null result.
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final IObjectWrapper loadModuleFromLocal(IObjectWrapper wrapper, String str, int i, IObjectWrapper secondWrapper) throws RemoteException {
        Parcel data = h();
        data.writeStrongInterface(wrapper);
        data.writeString(str);
        data.writeInt(i);
        data.writeStrongInterface(secondWrapper);
        Parcel reply = g(data, 3);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
