/*
 * Holds a header, title, description, tag strings and three typed arrays and writes them in
 * SafeParcel format under field ids 2 to 8; CREATOR, an H4.e_2 built with 20, is what Android uses
 * to read it back.
 */
package app.util3;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableContent extends F4.a_2 {
    public static final Parcelable.Creator<ParcelableContent> CREATOR = new H4.e_2(20);

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The position from beginObjectHeader must reach finishObjectHeader so the total length is
        // filled in after all fields; each final false omits a null field instead of writing a
        // null marker.
        int dataPosition = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 2, this.header, flags, false);
        SafeParcelWriter.writeString(dest, 3, this.title, false);
        SafeParcelWriter.writeString(dest, 4, this.description, false);
        SafeParcelWriter.writeTypedList(dest, 5, this.items, false);
        SafeParcelWriter.writeTypedList(dest, 6, this.buttons, false);
        SafeParcelWriter.writeStringList(dest, 7, this.tags, false);
        SafeParcelWriter.writeTypedList(dest, 8, this.links, false);
        SafeParcelWriter.finishObjectHeader(dest, dataPosition);
    }

    public Q4.d5_2 header;
    public String title;
    public String description;
    public Q4.E5_2[] items;
    public Q4.b4_2[] buttons;
    public String[] tags;
    public Q4.v1_2[] links;
}
