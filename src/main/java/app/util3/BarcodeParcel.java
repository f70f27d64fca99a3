/*
 * Holds one barcode result as plain fields and writes them in the SafeParcel format, where each
 * value carries a numeric field id inside a length-framed object. Strings and nested parcelables
 * go through SafeParcelWriter. The ints, the boolean, the double and the byte array go through c_2
 * calls, and for the scalars a direct Parcel write follows.
 */
package app.util3;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.bumptech.glide.c_2;
import creators.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class BarcodeParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BarcodeParcel> CREATOR = new ParcelCreator(16);
    public CalendarEventParcel calendarEvent;
    public ParcelableRecord2 contactInfo;
    public double confidence;
    public Point[] cornerPoints;
    public LatLngParcel url;
    public String displayValue;
    public EmailParcel email;
    public int format;
    public ParcelableContent geoPoint;
    public boolean isUnicode;
    public ShareInfoParcelable driverLicense;
    public KeyValueParcel phone;
    public byte[] rawBytes;
    public String rawValue;
    public ParcelableStrings sms;
    public int valueFormat;
    public ParcelableSessionInfo wifi;

    public final void writeToParcel(Parcel parcel, int i) {
        // beginObjectHeader returns the header position that finishObjectHeader needs later to
        // fill in the total size, so every field write must come between the two calls.
        int m = SafeParcelWriter.beginObjectHeader(parcel);
        // The 4 passed with the field id equals the byte size of the int written next, just as the
        // 8 further down matches the double.
        c_2.o(parcel, 2, 4);
        parcel.writeInt(this.format);
        SafeParcelWriter.writeString(parcel, 3, this.rawValue, false);
        SafeParcelWriter.writeString(parcel, 4, this.displayValue, false);
        c_2.o(parcel, 5, 4);
        parcel.writeInt(this.valueFormat);
        SafeParcelWriter.writeTypedList(parcel, 6, this.cornerPoints, false);
        SafeParcelWriter.writeParcelable(parcel, 7, this.contactInfo, i, false);
        SafeParcelWriter.writeParcelable(parcel, 8, this.calendarEvent, i, false);
        SafeParcelWriter.writeParcelable(parcel, 9, this.email, i, false);
        SafeParcelWriter.writeParcelable(parcel, 10, this.phone, i, false);
        SafeParcelWriter.writeParcelable(parcel, 11, this.sms, i, false);
        SafeParcelWriter.writeParcelable(parcel, 12, this.url, i, false);
        SafeParcelWriter.writeParcelable(parcel, 13, this.wifi, i, false);
        SafeParcelWriter.writeParcelable(parcel, 14, this.geoPoint, i, false);
        SafeParcelWriter.writeParcelable(parcel, 15, this.driverLicense, i, false);
        c_2.f(parcel, 16, this.rawBytes);
        c_2.o(parcel, 17, 4);
        // The boolean goes out as an int, 1 for true and 0 for false.
        parcel.writeInt(this.isUnicode ? 1 : 0);
        c_2.o(parcel, 18, 8);
        parcel.writeDouble(this.confidence);
        SafeParcelWriter.finishObjectHeader(parcel, m);
    }
}
