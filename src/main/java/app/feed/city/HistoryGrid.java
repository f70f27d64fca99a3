/*
 * List item carrying the city names shown in the history grid. Two grids are equal only when their
 * lists are equal element by element, so the diff rebinds the grid when that list changes.
 */
package app.feed.city;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class HistoryGrid extends CityListItem {
    public final List cities;

    public HistoryGrid(List cities) {
        Intrinsics.checkNotNullParameter(cities, "cities");
        this.cities = cities;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof HistoryGrid) && Intrinsics.areEqual(this.cities, ((HistoryGrid) other).cities);
    }

    public int hashCode() {
        return this.cities.hashCode();
    }

    public String toString() {
        return "HistoryGrid(cities=" + this.cities + ")";
    }
}
