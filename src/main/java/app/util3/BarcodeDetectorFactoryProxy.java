/*
 * Client-side binder proxy that asks a remote factory to create a barcode detector and returns a
 * BarcodeDetectorProxy bound to the binder in the reply.
 */
package app.util3;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.BaseProxy;
import app.wrapper.WrappedObject;

public final class BarcodeDetectorFactoryProxy extends BaseProxy implements CodecBuffer {
    public BarcodeDetectorFactoryProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    /**
     * The request is written in this order: the wrapper's binder, the int 1, then the parcelable's
     * own fields. It is sent as transaction code 1. Returns null when the reply carries no binder.
     */
    public final BarcodeDetectorProxy newBarcodeDetector(WrappedObject wrapper, AlipayResponse alipayResponse) throws RemoteException {
        Parcel data = obtainRequest();
        int i = CustomerServiceConstants.loadMarker;
        data.writeStrongBinder(wrapper);
        data.writeInt(1);
        alipayResponse.writeToParcel(data, 0);
        Parcel reply = transactAndReadReply(data, 1);
        IBinder readStrongBinder = reply.readStrongBinder();
        BarcodeDetectorProxy barcodeDetectorProxy = null;
        if (readStrongBinder != null) {
            // If an in-process object is registered under this descriptor, it is used as is;
            // otherwise the remote binder is wrapped in a new proxy.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector");
            if (queryLocalInterface instanceof BarcodeDetectorProxy) {
                barcodeDetectorProxy = (BarcodeDetectorProxy) queryLocalInterface;
            } else {
                barcodeDetectorProxy = new BarcodeDetectorProxy(readStrongBinder, "com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector", 2);
            }
        }
        reply.recycle();
        return barcodeDetectorProxy;
    }
}
