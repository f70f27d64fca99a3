/*
 * Parcelable record of fifteen fields, a code, two strings, raw bytes, an array of points, a level
 * and nine nested parcelables, written in SafeParcel format. Field ids 1 to 15 follow the
 * constructor's parameter order; readers match fields by id, so ids must not be reused or
 * renumbered when a field is added.
 */
package app.util3;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import app.creators.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.bumptech.glide.c_2;

public final class ParcelableRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new ParcelCreator(21);

    public final int code;
    public final String title;
    public final String label;
    public final byte[] data;
    public final Point[] points;
    public final int level;
    public final ImMessageParcel detail;
    public final CodeMessage header;
    public final NamePair extra;
    public final ParcelItem item;
    public final StringPairParcel meta;
    public final ImGeoPoint brief;
    public final ExtraInfoRecord extraInfo;
    public final CallConfig summary;
    public final FooterRecord footer;

    /**
     * Fields are stored as given; the arrays and nested objects are kept by reference, not copied.
     */
    public ParcelableRecord(int code, String title, String label, byte[] data, Point[] points, int level, ImMessageParcel detail, CodeMessage header, NamePair extra, ParcelItem item, StringPairParcel meta, ImGeoPoint brief, ExtraInfoRecord extraInfo, CallConfig summary, FooterRecord footer) {
        this.code = code;
        this.title = title;
        this.label = label;
        this.data = data;
        this.points = points;
        this.level = level;
        this.detail = detail;
        this.header = header;
        this.extra = extra;
        this.item = item;
        this.meta = meta;
        this.brief = brief;
        this.extraInfo = extraInfo;
        this.summary = summary;
        this.footer = footer;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The start position lets finishObjectHeader write the total size once every field is out,
        // so readers can skip ids they do not know.
        int headerPos = SafeParcelWriter.beginObjectHeader(dest);
        c_2.o(dest, 1, 4);
        dest.writeInt(this.code);
        // With writeNull false, a null string or nested object is omitted, and a reader sees that
        // field as absent.
        SafeParcelWriter.writeString(dest, 2, this.title, false);
        SafeParcelWriter.writeString(dest, 3, this.label, false);
        c_2.f(dest, 4, this.data);
        SafeParcelWriter.writeTypedList(dest, 5, this.points, false);
        c_2.o(dest, 6, 4);
        dest.writeInt(this.level);
        // Each nested parcelable receives the same flags passed to this writeToParcel.
        SafeParcelWriter.writeParcelable(dest, 7, this.detail, flags, false);
        SafeParcelWriter.writeParcelable(dest, 8, this.header, flags, false);
        SafeParcelWriter.writeParcelable(dest, 9, this.extra, flags, false);
        SafeParcelWriter.writeParcelable(dest, 10, this.item, flags, false);
        SafeParcelWriter.writeParcelable(dest, 11, this.meta, flags, false);
        SafeParcelWriter.writeParcelable(dest, 12, this.brief, flags, false);
        SafeParcelWriter.writeParcelable(dest, 13, this.extraInfo, flags, false);
        SafeParcelWriter.writeParcelable(dest, 14, this.summary, flags, false);
        SafeParcelWriter.writeParcelable(dest, 15, this.footer, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, headerPos);
    }
}
