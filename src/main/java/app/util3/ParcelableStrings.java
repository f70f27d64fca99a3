/*
 * Safe-parcelable pair of strings, written as fields 2 and 3.
 */
package app.util3;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ParcelableStrings extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableStrings> CREATOR = new ParcelCreator(11);
    public String key;
    public String value;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The header position taken here is passed to finishObjectHeader, which back-fills the
        // length.
        int m = SafeParcelWriter.beginObjectHeader(parcel);
        // With the last argument false, a null string is left out rather than written as an empty
        // entry.
        SafeParcelWriter.writeString(parcel, 2, this.key, false);
        SafeParcelWriter.writeString(parcel, 3, this.value, false);
        SafeParcelWriter.finishObjectHeader(parcel, m);
    }
}
