package app.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder proxy in which both calls send an identical argument layout. Only the transaction code
 * tells them apart: 2 or 3.
 */
public final class LoaderProxyTwo extends N4.a_2 {
    public LoaderProxyTwo(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    public final L4.a_2 loadModuleWithFallback(L4.b_2 wrapper, String str, int i, L4.b_2 secondWrapper) throws RemoteException {
        Parcel data = h();
        O4.a_2.c(data, wrapper);
        data.writeString(str);
        data.writeInt(i);
        O4.a_2.c(data, secondWrapper);
        // The argument order wrapper, string, int, wrapper must match what the receiver reads.
        Parcel reply = g(data, 2);
        L4.a_2 result = L4.b_2.i(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final L4.a_2 loadModuleFromLocal(L4.b_2 wrapper, String str, int i, L4.b_2 secondWrapper) throws RemoteException {
        Parcel data = h();
        O4.a_2.c(data, wrapper);
        data.writeString(str);
        data.writeInt(i);
        O4.a_2.c(data, secondWrapper);
        Parcel reply = g(data, 3);
        L4.a_2 result = L4.b_2.i(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
