package app.util3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class StringPairParcel extends AbstractSafeParcelable {
   public static final Parcelable.Creator<StringPairParcel> CREATOR = new ParcelCreator(2);
   public final String first;
   public final String second;

   public StringPairParcel(String first, String second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      int headerPosition = com.bumptech.glide.c_2.m(parcel, 20293);
      // Ids 1 and 2 tag first and second in the parcel; changing them changes the written layout,
      // which whatever reads it must match.
      com.bumptech.glide.c_2.h(parcel, 1, this.first);
      com.bumptech.glide.c_2.h(parcel, 2, this.second);
      com.bumptech.glide.c_2.n(parcel, headerPosition);
   }
}
