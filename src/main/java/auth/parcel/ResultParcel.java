/*
 * Parcelable holding a request code, a result code and an Intent, written as SafeParcel fields 1
 * and 2 for the two ints and field 3 for the Intent.
 */
package auth.parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util3.IndexedCreator;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResultParcel extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<ResultParcel> CREATOR = new IndexedCreator(19);
    public final Intent data;
    public final int requestCode;
    public final int resultCode;

    public ResultParcel(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        com.bumptech.glide.c_2.o(parcel, 1, 4);
        parcel.writeInt(this.requestCode);
        com.bumptech.glide.c_2.o(parcel, 2, 4);
        parcel.writeInt(this.resultCode);
        // A null Intent is left out of the parcel, so readers must treat field 3 as optional.
        SafeParcelWriter.writeParcelable(parcel, 3, this.data, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
