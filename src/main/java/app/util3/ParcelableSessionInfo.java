package app.util3;

import android.os.Parcel;
import android.os.Parcelable;

import com.bumptech.glide.c_2;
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

    /**
     * Field ids 2 to 8 define this parcel's layout. The value returned by the opening call must be
     * passed to the closing call after the last field.
     */
    public final void writeToParcel(Parcel parcel, int i) {
        int m = c_2.m(parcel, 20293);
        c_2.h(parcel, 2, this.conversationId);
        c_2.h(parcel, 3, this.senderNick);
        c_2.h(parcel, 4, this.senderAvatar);
        c_2.h(parcel, 5, this.title);
        c_2.h(parcel, 6, this.content);
        c_2.g(parcel, 7, this.sourceImage, i);
        c_2.g(parcel, 8, this.targetImage, i);
        c_2.n(parcel, m);
    }
}
