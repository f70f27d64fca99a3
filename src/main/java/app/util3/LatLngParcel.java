/*
 * Writes a latitude and longitude pair as a safe-parcelable object, with latitude under field id 2
 * and longitude under id 3, both as doubles. Field id 1 is never written.
 */
package app.util3;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.bumptech.glide.c_2;

public final class LatLngParcel extends AbstractSafeParcelable {
    public static final android.os.Parcelable.Creator<LatLngParcel> CREATOR;
    public double latitude;
    public double longitude;
    static {
        CREATOR = new ParcelCreator(7);
    }
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        c_2.o(parcel, 2, 8);
        parcel.writeDouble(this.latitude);
        c_2.o(parcel, 3, 8);
        parcel.writeDouble(this.longitude);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
