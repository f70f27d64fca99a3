/*
 * Parcelable holding a list of strings and a text value, written as SafeParcel field 1 for the
 * list and field 2 for the text.
 */
package auth.parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import app.util3.IndexedCreator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class StringListParcel extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<StringListParcel> CREATOR = new IndexedCreator(20);
    public final List items;
    public final String text;

    public StringListParcel(ArrayList items, String text) {
        this.items = items;
        this.text = text;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        List list = this.items;
        // A null list skips field 1 entirely; an empty list is still written.
        if (list != null) {
            int listHeader = com.bumptech.glide.c_2.m(parcel, 1);
            parcel.writeStringList(list);
            com.bumptech.glide.c_2.n(parcel, listHeader);
        }
        // A null text is omitted because null writing is off.
        SafeParcelWriter.writeString(parcel, 2, this.text, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
