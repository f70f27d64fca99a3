/*
 * Writes typeCode before the three strings, even though first is declared ahead of it. The strings
 * follow as field ids 3, 4 and 5.
 */
package app.util3;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Parcelable record holding a type code and three strings.
 */
public final class ParcelableRecord2 extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ParcelableRecord2> CREATOR = new ParcelCreator(6);

    public String first;

    public int typeCode;

    public String second;

    public String third;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);

        com.bumptech.glide.c_2.o(dest, 2, 4);
        // typeCode goes through Parcel.writeInt directly rather than a SafeParcelWriter helper, so
        // it is always written, zero included.
        dest.writeInt(typeCode);

        SafeParcelWriter.writeString(dest, 3, first, false);
        SafeParcelWriter.writeString(dest, 4, second, false);
        SafeParcelWriter.writeString(dest, 5, third, false);

        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
