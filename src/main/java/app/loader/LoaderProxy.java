package app.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder proxy. Each call writes its arguments in a fixed order, sends them under a transaction
 * code, and reads back one strong binder. The write order is the wire format the receiving side
 * reads.
 */
public final class LoaderProxy extends N4.a_2 {
    public LoaderProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    public final L4.a_2 loadModule(L4.b_2 wrapper, String str, int i) throws RemoteException {
        Parcel data = h();
        O4.a_2.c(data, wrapper);
        data.writeString(str);
        data.writeInt(i);
        // Transaction code 2; the reply is recycled once the binder has been read.
        Parcel reply = g(data, 2);
        L4.a_2 result = L4.b_2.i(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final L4.a_2 loadModuleWithCache(L4.b_2 wrapper, String str, int i, L4.b_2 secondWrapper) throws RemoteException {
        Parcel data = h();
        O4.a_2.c(data, wrapper);
        data.writeString(str);
        data.writeInt(i);
        O4.a_2.c(data, secondWrapper);
        // Code 8 carries the same fields as loadModule plus a second wrapper at the end.
        Parcel reply = g(data, 8);
        L4.a_2 result = L4.b_2.i(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final L4.a_2 queryModule(L4.b_2 wrapper, String str, int i) throws RemoteException {
        Parcel data = h();
        O4.a_2.c(data, wrapper);
        data.writeString(str);
        data.writeInt(i);
        // Code 4, with the same argument layout as loadModule.
        Parcel reply = g(data, 4);
        L4.a_2 result = L4.b_2.i(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final L4.a_2 loadModuleByVersion(L4.b_2 wrapper, String str, boolean flag, long value) throws RemoteException {
        Parcel data = h();
        O4.a_2.c(data, wrapper);
        data.writeString(str);
        // The boolean is sent as the int 1 or 0 and is followed by the long.
        data.writeInt(flag ? 1 : 0);
        data.writeLong(value);
        Parcel reply = g(data, 7);
        L4.a_2 result = L4.b_2.i(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
