package app.util3;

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
        // The value from this opening call goes to the closing call, so all writes stay between
        // them.
        int start = com.bumptech.glide.c_2.m(out, 20293);

        // The seven strings go under numbers 2 through 8 in declaration order.
        com.bumptech.glide.c_2.h(out, 2, value1);
        com.bumptech.glide.c_2.h(out, 3, value2);
        com.bumptech.glide.c_2.h(out, 4, value3);
        com.bumptech.glide.c_2.h(out, 5, value4);
        com.bumptech.glide.c_2.h(out, 6, value5);
        com.bumptech.glide.c_2.h(out, 7, value6);
        com.bumptech.glide.c_2.h(out, 8, value7);

        com.bumptech.glide.c_2.n(out, start);
    }
}
