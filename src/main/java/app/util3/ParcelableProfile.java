/*
 * Serializes seven strings in the SafeParcelable layout, value1 through value7 as field ids 2
 * through 8. CREATOR supplies the Parcelable.Creator used when reading.
 */
package app.util3;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ParcelableProfile extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ParcelableProfile> CREATOR = new ParcelCreator(8);

    public String value1;

    public String value2;

    public String value3;

    public String value4;

    public String value5;

    public String value6;

    public String value7;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Every field write must sit between beginObjectHeader and finishObjectHeader, which uses
        // the returned start position to record the object's size.
        int start = SafeParcelWriter.beginObjectHeader(out);

        // With writeNull set to false, a null string is left out of the parcel rather than written
        // as an empty field.
        SafeParcelWriter.writeString(out, 2, value1, false);
        SafeParcelWriter.writeString(out, 3, value2, false);
        SafeParcelWriter.writeString(out, 4, value3, false);
        SafeParcelWriter.writeString(out, 5, value4, false);
        SafeParcelWriter.writeString(out, 6, value5, false);
        SafeParcelWriter.writeString(out, 7, value6, false);
        SafeParcelWriter.writeString(out, 8, value7, false);

        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
