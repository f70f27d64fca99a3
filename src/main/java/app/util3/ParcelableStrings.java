package app.util3;

import android.os.Parcel;
import android.os.Parcelable;
import com.bumptech.glide.c_2;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ParcelableStrings extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableStrings> CREATOR = new ParcelCreator(11);
    public String key;
    public String value;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int m = c_2.m(parcel, 20293);
        // key goes with number 2 and value with number 3. The creator must read them back in the
        // same order.
        c_2.h(parcel, 2, this.key);
        c_2.h(parcel, 3, this.value);
        c_2.n(parcel, m);
    }
}
