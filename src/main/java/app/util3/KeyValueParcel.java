/*
 * Writes a key, a value and a version into a Parcel using the SafeParcelable field-id layout.
 * Creating instances from a Parcel is left to the shared ParcelCreator.
 */
package app.util3;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.bumptech.glide.c_2;

public final class KeyValueParcel extends AbstractSafeParcelable {
    public String key;
    public String value;
    public int version;
    public static final Parcelable.Creator<KeyValueParcel> CREATOR = new ParcelCreator(12);

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned offset marks the header that finishObjectHeader fills in once all fields
        // are written.
        int headerOffset = SafeParcelWriter.beginObjectHeader(dest);

        // Because writeNull is false, a null key or value is left out of the parcel rather than
        // written as null.
        SafeParcelWriter.writeString(dest, 2, this.key, false);

        SafeParcelWriter.writeString(dest, 3, this.value, false);

        c_2.o(dest, 4, 4);
        dest.writeInt(this.version);

        SafeParcelWriter.finishObjectHeader(dest, headerOffset);
    }
}
