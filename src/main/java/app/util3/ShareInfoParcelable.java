package app.util3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Parcelable with string fields only. CREATOR is a ParcelableCreator of kind 5, which must read
 * the same field ids written below.
 */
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
        // Ids 2 to 15 follow this order. signType is declared first but is written under id 11.
        // The value m marks the header and must be passed to n to close it.
        int m = com.bumptech.glide.c_2.m(parcel, 20293);
        com.bumptech.glide.c_2.h(parcel, 2, tradeNo);
        com.bumptech.glide.c_2.h(parcel, 3, outTradeNo);
        com.bumptech.glide.c_2.h(parcel, 4, subject);
        com.bumptech.glide.c_2.h(parcel, 5, totalAmount);
        com.bumptech.glide.c_2.h(parcel, 6, sellerId);
        com.bumptech.glide.c_2.h(parcel, 7, payTime);
        com.bumptech.glide.c_2.h(parcel, 8, status);
        com.bumptech.glide.c_2.h(parcel, 9, memo);
        com.bumptech.glide.c_2.h(parcel, 10, body);
        com.bumptech.glide.c_2.h(parcel, 11, signType);
        com.bumptech.glide.c_2.h(parcel, 12, sign);
        com.bumptech.glide.c_2.h(parcel, 13, notifyUrl);
        com.bumptech.glide.c_2.h(parcel, 14, returnUrl);
        com.bumptech.glide.c_2.h(parcel, 15, extra);
        com.bumptech.glide.c_2.n(parcel, m);
    }
}
