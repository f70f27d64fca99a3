/*
 * Parcelable value carrying an integer code and a message, written inside a safe-parcel object
 * header with the message as field 2; its CREATOR is the shared ParcelCreator built with index 0.
 */
package app.util3;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class CodeMessage extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CodeMessage> CREATOR = new ParcelCreator(0);
    public final int code;
    public final String message;

    public CodeMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        com.bumptech.glide.c_2.o(parcel, 1, 4);
        parcel.writeInt(this.code);
        // With the last argument false, a null message is left out of the parcel instead of being
        // written as a null entry.
        SafeParcelWriter.writeString(parcel, 2, this.message, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
