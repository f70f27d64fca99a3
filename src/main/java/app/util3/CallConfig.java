package app.util3;

import android.os.Parcel;
import android.os.Parcelable;
import com.bumptech.glide.c_2;
import creator.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class CallConfig extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CallConfig> CREATOR = new ParcelCreator(25);

    public final CallHeaderInfo header;

    public final String sessionId;

    public final String token;

    public final CodeMessage[] tracks;

    public final ImMessageParcel[] streams;

    public final String[] tags;

    public final CallEntryInfo[] entries;

    /**
     * The arrays are stored as passed, not copied, so later changes made by the caller show
     * through these fields.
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
        // d is handed back to the closing call after the last field. Each field is written under a
        // fixed number from 1 to 7, and these numbers must stay stable when fields are added.
        int d = c_2.m(parcel, 20293);

        c_2.g(parcel, 1, this.header, i);
        c_2.h(parcel, 2, this.sessionId);
        c_2.h(parcel, 3, this.token);
        c_2.j(parcel, 4, this.tracks, i);
        c_2.j(parcel, 5, this.streams, i);
        c_2.i(parcel, 6, this.tags);
        c_2.j(parcel, 7, this.entries, i);

        c_2.n(parcel, d);
    }
}
