/*
 * Parcelable holding payment order strings, written through SafeParcelWriter as numbered fields;
 * CREATOR, a ParcelCreator of kind 5, reads them back.
 */
package app.util3;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ShareInfoParcelable extends AbstractSafeParcelable {

    public String signType;

    public String tradeNo;

    public String outTradeNo;

    public String subject;

    public String totalAmount;

    public String sellerId;

    public String payTime;

    public String status;

    public String memo;

    public String body;

    public String sign;

    public String notifyUrl;

    public String returnUrl;

    public String extra;

    public static final Parcelable.Creator<ShareInfoParcelable> CREATOR =
            new ParcelCreator(5);

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The header start position is kept so that finishObjectHeader can write the total length
        // once all fields are in.
        int m = SafeParcelWriter.beginObjectHeader(parcel);
        // Field ids run from 2 to 15 and must match what the creator reads; signType goes under id
        // 11 even though it is declared first. Passing false leaves out null strings instead of
        // writing a null marker.
        SafeParcelWriter.writeString(parcel, 2, tradeNo, false);
        SafeParcelWriter.writeString(parcel, 3, outTradeNo, false);
        SafeParcelWriter.writeString(parcel, 4, subject, false);
        SafeParcelWriter.writeString(parcel, 5, totalAmount, false);
        SafeParcelWriter.writeString(parcel, 6, sellerId, false);
        SafeParcelWriter.writeString(parcel, 7, payTime, false);
        SafeParcelWriter.writeString(parcel, 8, status, false);
        SafeParcelWriter.writeString(parcel, 9, memo, false);
        SafeParcelWriter.writeString(parcel, 10, body, false);
        SafeParcelWriter.writeString(parcel, 11, signType, false);
        SafeParcelWriter.writeString(parcel, 12, sign, false);
        SafeParcelWriter.writeString(parcel, 13, notifyUrl, false);
        SafeParcelWriter.writeString(parcel, 14, returnUrl, false);
        SafeParcelWriter.writeString(parcel, 15, extra, false);
        SafeParcelWriter.finishObjectHeader(parcel, m);
    }
}
