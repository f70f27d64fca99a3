package app.util3;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import auth.parcel.ResultParcel;
import auth.parcel.StringListParcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * One creator shared by several safe-parcelable types; {@code kind} selects the type. It reads the
 * fields that each type's writeToParcel writes, skipping any field id it does not know.
 */
public final class IndexedCreator implements Parcelable.Creator {
    public final int kind;

    public IndexedCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        switch (kind) {
            case 19: {
                int requestCode = 0;
                int resultCode = 0;
                Intent data = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1: requestCode = SafeParcelReader.readInt(parcel, header); break;
                        case 2: resultCode = SafeParcelReader.readInt(parcel, header); break;
                        case 3: data = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ResultParcel(requestCode, resultCode, data);
            }
            case 20: {
                ArrayList<String> items = null;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(header)) {
                        case 1: items = SafeParcelReader.createStringList(parcel, header); break;
                        case 2: text = SafeParcelReader.createString(parcel, header); break;
                        default: SafeParcelReader.skipUnknownField(parcel, header); break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new StringListParcel(items, text);
            }
            default:
                throw new IllegalArgumentException("Unknown parcel kind " + kind);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 19:
                return new ResultParcel[size];
            case 20:
                return new StringListParcel[size];
            default:
                throw new IllegalArgumentException("Unknown parcel kind " + kind);
        }
    }
}
