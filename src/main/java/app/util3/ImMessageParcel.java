/*
 * Carries an int code and three strings and writes them into a Parcel in SafeParcelable layout.
 * They go in as fields 1 to 4 inside an object header that is closed at the end.
 */
package app.util3;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ImMessageParcel extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ImMessageParcel> CREATOR = new ParcelCreator(27);
    public final int code;
    public final String first;
    public final String second;
    public final String third;

    public ImMessageParcel(int code, String first, String second, String third) {
        this.code = code;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        // The int follows a call given field id 1 and 4, the byte width of an int.
        com.bumptech.glide.c_2.o(parcel, 1, 4);
        parcel.writeInt(this.code);
        // With false as the last argument, a null string is left out of the parcel instead of
        // being written as a null field.
        SafeParcelWriter.writeString(parcel, 2, this.first, false);
        SafeParcelWriter.writeString(parcel, 3, this.second, false);
        SafeParcelWriter.writeString(parcel, 4, this.third, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
