/*
 * Carries five strings and two StateParcel images and writes them as one SafeParcel object with
 * field ids 2 to 8, between a header opened by beginObjectHeader and closed by finishObjectHeader.
 */
package app.util3;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ParcelableSessionInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableSessionInfo> CREATOR = new ParcelCreator(18);
    public String conversationId;
    public String content;
    public StateParcel sourceImage;
    public String senderAvatar;
    public String senderNick;
    public StateParcel targetImage;
    public String title;

    public final void writeToParcel(Parcel parcel, int i) {
        int m = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.conversationId, false);
        SafeParcelWriter.writeString(parcel, 3, this.senderNick, false);
        SafeParcelWriter.writeString(parcel, 4, this.senderAvatar, false);
        SafeParcelWriter.writeString(parcel, 5, this.title, false);
        SafeParcelWriter.writeString(parcel, 6, this.content, false);
        // The two nested parcelables receive the caller's flags i unchanged; changing any field id
        // or its order alters the written layout.
        SafeParcelWriter.writeParcelable(parcel, 7, this.sourceImage, i, false);
        SafeParcelWriter.writeParcelable(parcel, 8, this.targetImage, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, m);
    }
}
