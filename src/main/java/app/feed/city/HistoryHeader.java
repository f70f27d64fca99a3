/*
 * Field-less list item for the history section header. Any two instances are equal, and toString
 * reports showClear=true.
 */
package app.feed.city;

public final class HistoryHeader extends CityListItem {

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HistoryHeader)) {
            return false;
        }
        ((HistoryHeader) other).getClass();
        return true;
    }

    public int hashCode() {
        // Boolean.hashCode(true) is 1231, the same for every instance, matching equals.
        return Boolean.hashCode(true);
    }

    public String toString() {
        return "HistoryHeader(showClear=true)";
    }
}
