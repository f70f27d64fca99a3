/*
 * Parcelable holder of two strings and an int, written in SafeParcel format with field ids 1 to 3.
 */
package app.util3;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.bumptech.glide.c_2;

public final class ParcelItem extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelItem> CREATOR = new ParcelCreator(3);

    public final String first;
    public final String second;
    public final int count;

    public ParcelItem(String first, String second, int count) {
        this.first = first;
        this.second = second;
        this.count = count;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The header position is kept so finishObjectHeader can go back and fill in the object's
        // total size once every field is written.
        int headerPos = SafeParcelWriter.beginObjectHeader(dest);
        // With writeNull false, a null string is left out of the parcel rather than written.
        SafeParcelWriter.writeString(dest, 1, this.first, false);
        SafeParcelWriter.writeString(dest, 2, this.second, false);
        c_2.o(dest, 3, 4);
        dest.writeInt(this.count);
        SafeParcelWriter.finishObjectHeader(dest, headerPos);
    }
}
