/*
 * One city entry in the city list, equal to another CityRow exactly when the names are equal.
 * hashCode uses the name alone to stay consistent with equals, and toString prints
 * CityRow(name=...).
 */
package app.feed.city;

import kotlin.jvm.internal.Intrinsics;

import hashing.HashUtils;

public final class CityRow extends CityListItem {
    public final String name;

    public CityRow(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof CityRow) && Intrinsics.areEqual(this.name, ((CityRow) other).name);
    }

    public int hashCode() {
        return this.name.hashCode();
    }

    public String toString() {
        return HashUtils.appendWithSuffix(new StringBuilder("CityRow(name="), this.name, ")");
    }
}
