/*
 * Field-less list item for the hot-cities header, used through the shared INSTANCE. Any HotHeader
 * equals any other, and all return one constant hash.
 */
package app.feed.city;

public final class HotHeader extends CityListItem {
    public static final HotHeader INSTANCE = new HotHeader();

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof HotHeader;
    }

    public int hashCode() {
        return 243684573;
    }

    public String toString() {
        return "HotHeader";
    }
}
