/*
 * A safe-parcelable holder for a count and an array of names. It is written as one object header,
 * with the int under field id 1 and the string array under field id 2.
 */
package app.util3;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.bumptech.glide.c_2;

public final class ConversationIdsParcel extends AbstractSafeParcelable {
    public static final android.os.Parcelable.Creator<ConversationIdsParcel> CREATOR;
    public final int count;
    public final String[] names;
    static {
        CREATOR = new ParcelCreator(19);
    }
    public ConversationIdsParcel(int count, String[] names) {
        super();
        this.count = count;
        this.names = names;
    }
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field ids, not write order, identify each value to a SafeParcel reader, so ids 1 and 2
        // must stay stable.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        c_2.o(parcel, 1, 4);
        parcel.writeInt(this.count);
        // With writeNull set to false, a null names array leaves field 2 out of the parcel
        // entirely.
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeStringArray(parcel, 2, this.names, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
