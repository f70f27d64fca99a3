package app.util3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Two strings written as a parcel.
 */
public final class NamePair extends AbstractSafeParcelable {
    public static final Parcelable.Creator<NamePair> CREATOR = new ParcelCreator(1);
    public final String first;
    public final String second;

    public NamePair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Field ids 1 for first and 2 for second set the wire layout. Changing them changes what
        // readers see.
        int header = com.bumptech.glide.c_2.m(parcel, 20293);
        com.bumptech.glide.c_2.h(parcel, 1, this.first);
        com.bumptech.glide.c_2.h(parcel, 2, this.second);
        com.bumptech.glide.c_2.n(parcel, header);
    }
}
