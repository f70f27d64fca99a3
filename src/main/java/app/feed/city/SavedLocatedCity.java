/*
 * Value object for a saved located city: a non-null name plus latitude and longitude. Equality,
 * hashing and the text form all cover the three fields.
 */
package app.feed.city;

import kotlin.jvm.internal.Intrinsics;

public final class SavedLocatedCity {
    //region Constructor
    public SavedLocatedCity(String name, double lat, double lng) {
        // A null name throws here, so hashCode and equals can use name without checks.
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.lat = lat;
        this.lng = lng;
    }
    //endregion

    // region Override Functions
    @Override
    public int hashCode() {
        return Double.hashCode(this.lng)
                + cn.jpush.android.ac.g_2.g(this.lat, this.name.hashCode() * 31, 31);
    }

    @Override
    public String toString() {
        return "SavedLocatedCity(name=" + this.name
                + ", lat=" + this.lat
                + ", lng=" + this.lng + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof SavedLocatedCity)) {
            return false;
        }

        SavedLocatedCity otherCity =
                (SavedLocatedCity) other;
        String otherName =
                otherCity.name;
        if (!Intrinsics.areEqual(this.name, otherName)) {
            return false;
        }
        // Double.compare instead of == makes NaN equal to NaN and keeps 0.0 apart from -0.0, which
        // matches how Double.hashCode treats them.
        if (Double.compare(this.lat, otherCity.lat) != 0) {
            return false;
        }
        return Double.compare(this.lng, otherCity.lng) == 0;
    }

    //endregion

    //region Properties
    public final double lat;
    public final String name;
    public final double lng;
    //endregion
}
