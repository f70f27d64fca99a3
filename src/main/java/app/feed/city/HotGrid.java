/*
 * List item carrying the city names for the hot-city grid. Equality and hash depend only on that
 * list, so the same names in the same order count as unchanged in a diff.
 */
package app.feed.city;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class HotGrid extends CityListItem {
    public final List cities;

    public HotGrid(List cities) {
        Intrinsics.checkNotNullParameter(cities, "cities");
        this.cities = cities;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof HotGrid) && Intrinsics.areEqual(this.cities, ((HotGrid) other).cities);
    }

    public int hashCode() {
        return this.cities.hashCode();
    }

    public String toString() {
        return "HotGrid(cities=" + this.cities + ")";
    }
}
