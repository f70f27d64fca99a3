/*
 * Parcelable pair of an int code and a boolean flag, written in SafeParcel format as fields 1 and
 * 2.
 */
package app.util3;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.bumptech.glide.c_2;

public final class ParcelableFlag extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableFlag> CREATOR = new ParcelCreator(22);

    public final int code;
    public final boolean enabled;

    public ParcelableFlag(int code, boolean enabled) {
        this.code = code;
        this.enabled = enabled;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The start position lets finishObjectHeader fill in the object size afterwards.
        int headerPos = SafeParcelWriter.beginObjectHeader(dest);
        c_2.o(dest, 1, 4);
        dest.writeInt(this.code);
        c_2.o(dest, 2, 4);
        // The boolean goes out as int 1 or 0.
        dest.writeInt(this.enabled ? 1 : 0);
        SafeParcelWriter.finishObjectHeader(dest, headerPos);
    }
}
