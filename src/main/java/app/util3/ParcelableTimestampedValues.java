/*
 * Holds four ints and a timestamp and writes them to a Parcel inside an object header.
 * SafeParcelWriter.beginObjectHeader opens the header, and finishObjectHeader closes it with the
 * saved position. The fields go out as numbers 1 to 5 in the order firstValue, secondValue,
 * thirdValue, fourthValue, timestamp, and CREATOR handles reading them back.
 */
package app.util3;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ParcelableTimestampedValues extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ParcelableTimestampedValues> CREATOR = new ParcelCreator(4);

    public final int firstValue;
    public final int secondValue;
    public final int thirdValue;
    public final int fourthValue;
    public final long timestamp;

    /**
     * The constructor takes timestamp fourth and fourthValue last, which differs from the parcel
     * order, where fourthValue is field 4 and timestamp is field 5.
     */
    public ParcelableTimestampedValues(int firstValue, int secondValue, int thirdValue, long timestamp, int fourthValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.timestamp = timestamp;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(dest);
        // Each value is preceded by a call to c_2.o with the parcel, the field number, and 4 for
        // an int or 8 for the long.
        com.bumptech.glide.c_2.o(dest, 1, 4);
        dest.writeInt(this.firstValue);
        com.bumptech.glide.c_2.o(dest, 2, 4);
        dest.writeInt(this.secondValue);
        com.bumptech.glide.c_2.o(dest, 3, 4);
        dest.writeInt(this.thirdValue);
        com.bumptech.glide.c_2.o(dest, 4, 4);
        dest.writeInt(this.fourthValue);
        com.bumptech.glide.c_2.o(dest, 5, 8);
        dest.writeLong(this.timestamp);
        SafeParcelWriter.finishObjectHeader(dest, headerPosition);
    }
}
