/*
 * One search-result entry, equal to another SearchRow exactly when the names match. It never
 * equals a CityRow with the same name, so the diff treats search rows and list rows as separate
 * entries.
 */
package app.feed.city;

import kotlin.jvm.internal.Intrinsics;

import hashing.HashUtils;

public final class SearchRow extends CityListItem {
    public final String name;

    public SearchRow(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof SearchRow) && Intrinsics.areEqual(this.name, ((SearchRow) other).name);
    }

    public int hashCode() {
        return this.name.hashCode();
    }

    public String toString() {
        return HashUtils.appendWithSuffix(new StringBuilder("SearchRow(name="), this.name, ")");
    }
}
