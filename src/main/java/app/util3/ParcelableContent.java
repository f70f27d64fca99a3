package app.util3;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableContent extends F4.a_2 {
    public static final Parcelable.Creator<ParcelableContent> CREATOR = new H4.e_2(20);

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // dataPosition from this opening call is passed to the closing call, so the two must stay
        // paired.
        int dataPosition = com.bumptech.glide.c_2.m(dest, 20293);
        // Field numbers 2 to 8 tag each value in the parcel. Renumbering or reordering them
        // changes the written layout.
        com.bumptech.glide.c_2.g(dest, 2, this.header, flags);
        com.bumptech.glide.c_2.h(dest, 3, this.title);
        com.bumptech.glide.c_2.h(dest, 4, this.description);
        com.bumptech.glide.c_2.j(dest, 5, this.items, flags);
        com.bumptech.glide.c_2.j(dest, 6, this.buttons, flags);
        com.bumptech.glide.c_2.i(dest, 7, this.tags);
        com.bumptech.glide.c_2.j(dest, 8, this.links, flags);
        com.bumptech.glide.c_2.n(dest, dataPosition);
    }

    public Q4.d5_2 header;
    public String title;
    public String description;
    public Q4.E5_2[] items;
    public Q4.b4_2[] buttons;
    public String[] tags;
    public Q4.v1_2[] links;
}
