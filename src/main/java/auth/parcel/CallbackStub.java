/*
 * Dispatches incoming binder transactions by code. Each known code reads its typed parcelables
 * from the request, checks that the whole request was consumed, then reports success by writing no
 * exception to the reply. Codes 4 and 6 share one layout, a single Status. Only code 8 acts on
 * what it reads, posting the resolution to a handler so that handler's thread processes it. Any
 * other code returns false and leaves the reply untouched.
 */
package auth.parcel;

import android.os.Handler;
import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import app.task.api.AlipayStateSuspendLambda;
import app.ui2.DispatchRunnable;

import common.AlipayResponse;

public abstract class CallbackStub extends binder.AlipayPayBlock implements BaseBottomSheetDialog {
    public CallbackStub(String descriptor, int code) {
        super(descriptor, code);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        Status status;
        Status status2;
        GoogleSignInAccount googleSignInAccount;
        switch (code) {
            case 3:
                AlipayResponse alipayResponse = (AlipayResponse) binder.CallConfig.readTyped(data, AlipayResponse.CREATOR);
                ResultParcel resultParcel = (ResultParcel) binder.CallConfig.readTyped(data, ResultParcel.CREATOR);
                // The read order must match the order the sender wrote: response first, then
                // result.
                binder.CallConfig.enforceFullyRead(data);
                break;
            case 4:
            case 6:
                status = (Status) binder.CallConfig.readTyped(data, Status.CREATOR);
                binder.CallConfig.enforceFullyRead(data);
                break;
            case 7:
                status2 = (Status) binder.CallConfig.readTyped(data, Status.CREATOR);
                googleSignInAccount = (GoogleSignInAccount) binder.CallConfig.readTyped(data, GoogleSignInAccount.CREATOR);
                binder.CallConfig.enforceFullyRead(data);
                break;
            case 8:
                ResolutionParcel resolutionParcel = (ResolutionParcel) binder.CallConfig.readTyped(data, ResolutionParcel.CREATOR);
                binder.CallConfig.enforceFullyRead(data);
                // This cast needs the concrete instance to be an AlipayStateSuspendLambda; any
                // other subclass fails here with a ClassCastException on code 8.
                DispatchRunnable dispatchRunnable = new DispatchRunnable(29, (AlipayStateSuspendLambda) this, resolutionParcel);
                Handler handler = ((AlipayStateSuspendLambda) this).handler;
                handler.post(dispatchRunnable);
                break;
            case 9:
                StringListParcel stringListParcel = (StringListParcel) binder.CallConfig.readTyped(data, StringListParcel.CREATOR);
                binder.CallConfig.enforceFullyRead(data);
                break;
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }
}
