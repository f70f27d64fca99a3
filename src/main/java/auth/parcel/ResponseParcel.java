/*
 * Parcelable pairing a status code with a result, written in SafeParcel form as field 1 for the
 * int and field 2 for the result, between an object header and its finish.
 */
package auth.parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import resolution.ConfirmReceiveContinuation;

import app.util3.IndexedCreator;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResponseParcel extends safeparcel.AbstractParcelable {
    public static final Parcelable.Creator<ResponseParcel> CREATOR = new IndexedCreator(21);
    public final ConfirmReceiveContinuation result;
    public final int statusCode;

    public ResponseParcel(int statusCode, ConfirmReceiveContinuation result) {
        this.statusCode = statusCode;
        this.result = result;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        com.bumptech.glide.c_2.o(parcel, 1, 4);
        parcel.writeInt(this.statusCode);
        // A null result is omitted from the parcel because null writing is off.
        SafeParcelWriter.writeParcelable(parcel, 2, this.result, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
