/*
 * A client-side Binder proxy whose four calls each write their arguments into the parcel from h(),
 * pass it to g with a fixed integer, and unwrap the strong binder from the reply as an
 * IObjectWrapper. The calls differ only in that integer and in the argument layout, which must
 * match, in order, what the receiving side reads.
 */
package app.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class LoaderProxy extends N4.a_2 {
    public LoaderProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    public final IObjectWrapper loadModule(IObjectWrapper wrapper, String str, int i) throws RemoteException {
        Parcel data = h();
        data.writeStrongInterface(wrapper);
        data.writeString(str);
        data.writeInt(i);
        Parcel reply = g(data, 2);
        // asInterface returns null for a null binder, so callers may get null; the reply is
        // recycled only after the binder has been read.
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final IObjectWrapper loadModuleWithCache(IObjectWrapper wrapper, String str, int i, IObjectWrapper secondWrapper) throws RemoteException {
        Parcel data = h();
        data.writeStrongInterface(wrapper);
        data.writeString(str);
        data.writeInt(i);
        data.writeStrongInterface(secondWrapper);
        Parcel reply = g(data, 8);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final IObjectWrapper queryModule(IObjectWrapper wrapper, String str, int i) throws RemoteException {
        Parcel data = h();
        data.writeStrongInterface(wrapper);
        data.writeString(str);
        data.writeInt(i);
        Parcel reply = g(data, 4);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final IObjectWrapper loadModuleByVersion(IObjectWrapper wrapper, String str, boolean flag, long value) throws RemoteException {
        Parcel data = h();
        data.writeStrongInterface(wrapper);
        data.writeString(str);
        // The boolean is sent as an int, 1 for true and 0 for false.
        data.writeInt(flag ? 1 : 0);
        data.writeLong(value);
        Parcel reply = g(data, 7);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
