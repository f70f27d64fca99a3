/*
 * Binder proxy for one remote detector: it sends a wrapped object plus a parcelable argument and
 * reads back an array of BarcodeParcel.
 */
package app.util3;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.BaseProxy;
import app.wrapper.WrappedObject;

public final class BarcodeDetectorProxy extends BaseProxy {
    public BarcodeDetectorProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    public final BarcodeParcel[] detect(WrappedObject wrapper, CallInviteListener callInviteListener) throws RemoteException {
        Parcel data = obtainRequest();
        int i = CustomerServiceConstants.loadMarker;
        data.writeStrongBinder(wrapper);
        data.writeInt(1);
        callInviteListener.writeToParcel(data, 0);
        // Sent as transaction code 1. The array is built from the reply before recycle(), because
        // a parcel must not be read after it is recycled.
        Parcel reply = transactAndReadReply(data, 1);
        BarcodeParcel[] barcodeParcelArr = reply.createTypedArray(BarcodeParcel.CREATOR);
        reply.recycle();
        return barcodeParcelArr;
    }
}
