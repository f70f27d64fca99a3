/*
 * Safe-parcelable holder of an int count and a string array, written as fields 2 and 3.
 */
package app.util3;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;
import com.bumptech.glide.c_2;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ParcelableCounts extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableCounts> CREATOR = new ParcelCreator(15);
    public int count;
    public String[] values;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // finishObjectHeader needs the returned position to fill in the object's length, so the
        // two calls must enclose every field write.
        int m = SafeParcelWriter.beginObjectHeader(parcel);
        c_2.o(parcel, 2, 4);
        parcel.writeInt(this.count);
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeStringArray(parcel, 3, this.values, false);
        SafeParcelWriter.finishObjectHeader(parcel, m);
    }
}
