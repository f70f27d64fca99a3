/*
 * Parcelable carrying a status code with a request and a resolution, written in SafeParcel form as
 * numbered fields 1 to 3 inside one object header.
 */
package auth.parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import resolution.AccountResolution;

import app.util3.IndexedCreator;

import common.AlipayResponse;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResolutionParcel extends safeparcel.AbstractParcelable {
    public static final Parcelable.Creator<ResolutionParcel> CREATOR = new IndexedCreator(22);
    public final AlipayResponse request;
    public final AccountResolution response;
    public final int statusCode;

    public ResolutionParcel(int statusCode, AlipayResponse request, AccountResolution response) {
        this.statusCode = statusCode;
        this.request = request;
        this.response = response;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header position returned here is needed later to close the object.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        com.bumptech.glide.c_2.o(parcel, 1, 4);
        parcel.writeInt(this.statusCode);
        // With the last argument false, a null request or response leaves its field out rather
        // than writing a null marker.
        SafeParcelWriter.writeParcelable(parcel, 2, this.request, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 3, this.response, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
