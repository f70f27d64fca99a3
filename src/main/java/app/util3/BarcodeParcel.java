package app.util3;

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

    /**
     * Field ids 2 to 18 define the layout. Primitive fields get an explicit size header: 4 bytes
     * for each int and the boolean, 8 for the double.
     */
    public final void writeToParcel(Parcel parcel, int i) {
        int m = c_2.m(parcel, 20293);
        c_2.o(parcel, 2, 4);
        parcel.writeInt(this.format);
        c_2.h(parcel, 3, this.rawValue);
        c_2.h(parcel, 4, this.displayValue);
        c_2.o(parcel, 5, 4);
        parcel.writeInt(this.valueFormat);
        c_2.j(parcel, 6, this.cornerPoints, i);
        c_2.g(parcel, 7, this.contactInfo, i);
        c_2.g(parcel, 8, this.calendarEvent, i);
        c_2.g(parcel, 9, this.email, i);
        c_2.g(parcel, 10, this.phone, i);
        c_2.g(parcel, 11, this.sms, i);
        c_2.g(parcel, 12, this.url, i);
        c_2.g(parcel, 13, this.wifi, i);
        c_2.g(parcel, 14, this.geoPoint, i);
        c_2.g(parcel, 15, this.driverLicense, i);
        c_2.f(parcel, 16, this.rawBytes);
        c_2.o(parcel, 17, 4);
        // The boolean is written as the int 1 or 0.
        parcel.writeInt(this.isUnicode ? 1 : 0);
        c_2.o(parcel, 18, 8);
        parcel.writeDouble(this.confidence);
        c_2.n(parcel, m);
    }
}
