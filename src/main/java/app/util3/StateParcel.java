/*
 * Writes six int settings, an enabled flag and a label into a Parcel as SafeParcelable fields with
 * ids 2 through 9. Creating instances from a Parcel is left to the shared ParcelCreator.
 */
package app.util3;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.bumptech.glide.c_2;

public final class StateParcel extends AbstractSafeParcelable {
    public int mode;
    public int level;
    public int index;
    public int limit;
    public int offset;
    public int size;
    public boolean enabled;
    public String label;
    public static final Parcelable.Creator<StateParcel> CREATOR = new ParcelCreator(17);

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The header offset is kept so that finishObjectHeader can record the total length after
        // the last field.
        int headerOffset = SafeParcelWriter.beginObjectHeader(dest);

        c_2.o(dest, 2, 4);
        dest.writeInt(this.mode);

        c_2.o(dest, 3, 4);
        dest.writeInt(this.level);

        c_2.o(dest, 4, 4);
        dest.writeInt(this.index);

        c_2.o(dest, 5, 4);
        dest.writeInt(this.limit);

        c_2.o(dest, 6, 4);
        dest.writeInt(this.offset);

        c_2.o(dest, 7, 4);
        dest.writeInt(this.size);

        c_2.o(dest, 8, 4);
        // The boolean is written as an int: 1 for true and 0 for false.
        dest.writeInt(this.enabled ? 1 : 0);

        // Because writeNull is false, a null label is left out of the parcel entirely.
        SafeParcelWriter.writeString(dest, 9, this.label, false);

        SafeParcelWriter.finishObjectHeader(dest, headerOffset);
    }
}
