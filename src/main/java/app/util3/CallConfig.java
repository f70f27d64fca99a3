/*
 * Carries one call's setup (header, session id, token, and arrays of tracks, streams, tags and
 * entries) and writes it to an Android Parcel in the SafeParcelable numbered-field layout, with
 * ids 1 to 7 in declaration order.
 */
package app.util3;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;
import creator.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class CallConfig extends AbstractSafeParcelable {
    /**
     * Android finds this static CREATOR field by name when it rebuilds instances from a Parcel.
     */
    public static final Parcelable.Creator<CallConfig> CREATOR = new ParcelCreator(25);

    public final CallHeaderInfo header;

    public final String sessionId;

    public final String token;

    public final CodeMessage[] tracks;

    public final ImMessageParcel[] streams;

    public final String[] tags;

    public final CallEntryInfo[] entries;

    /**
     * The arrays are kept by reference, not copied.
     */
    public CallConfig(CallHeaderInfo callHeaderInfo, String sessionId, String token, CodeMessage[] codeMessageArr, ImMessageParcel[] imMessageParcelArr, String[] strArr, CallEntryInfo[] callEntryInfoArr) {
        this.header = callHeaderInfo;
        this.sessionId = sessionId;
        this.token = token;
        this.tracks = codeMessageArr;
        this.streams = imMessageParcelArr;
        this.tags = strArr;
        this.entries = callEntryInfoArr;
    }

    /**
     * Writes the CallConfig object to a parcel.
     *
     * @param parcel the parcel to write the object to
     * @param i      flags about how the object should be written
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // finishObjectHeader needs the position returned here to fill in the object's total
        // length, so every field write must sit between the two calls.
        int d = SafeParcelWriter.beginObjectHeader(parcel);

        // With the false flag, a null field is left out of the parcel rather than written as a
        // null marker.
        SafeParcelWriter.writeParcelable(parcel, 1, this.header, i, false);
        SafeParcelWriter.writeString(parcel, 2, this.sessionId, false);
        SafeParcelWriter.writeString(parcel, 3, this.token, false);
        SafeParcelWriter.writeTypedList(parcel, 4, this.tracks, false);
        SafeParcelWriter.writeTypedList(parcel, 5, this.streams, false);
        SafeParcelWriter.writeStringList(parcel, 6, this.tags, false);
        SafeParcelWriter.writeTypedList(parcel, 7, this.entries, false);

        SafeParcelWriter.finishObjectHeader(parcel, d);
    }
}
