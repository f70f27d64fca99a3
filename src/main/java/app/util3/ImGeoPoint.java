/*
 * Holds a latitude and longitude and writes them into a Parcel in SafeParcelable layout, as fields
 * 1 and 2 inside an object header.
 */
package app.util3;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ImGeoPoint extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ImGeoPoint> CREATOR = new ParcelCreator(28);

    public final double latitude;
    public final double longitude;

    public ImGeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        // Each double follows a call given its field id and 8, the byte width of a double.
        com.bumptech.glide.c_2.o(parcel, 1, 8);
        parcel.writeDouble(this.latitude);
        com.bumptech.glide.c_2.o(parcel, 2, 8);
        parcel.writeDouble(this.longitude);
        // Must come after every field, since it completes the header opened at headerPosition.
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
