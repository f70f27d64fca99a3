/*
 * Holds one page of favorite-message results, a list of items plus a flag for whether another page
 * follows, and compares, hashes and prints by those two values.
 */
package app.im.group2;

import java.util.ArrayList;
import java.util.List;
import runtime.Checks;

public final class MessageFavoritePage {

    public final List items;

    public final boolean hasMore;

    /**
     * Takes an ArrayList but exposes it as List; the reference is stored as given, so later
     * changes to the caller's list show through this page.
     */
    public MessageFavoritePage(ArrayList items, boolean hasMore) {
        this.items = items;
        this.hasMore = hasMore;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MessageFavoritePage)) {
            return false;
        }
        MessageFavoritePage messageFavoritePage = (MessageFavoritePage) obj;
        return Checks.areEqual(this.items, messageFavoritePage.items) && this.hasMore == messageFavoritePage.hasMore;
    }

    @Override
    public final int hashCode() {
        // Example: an empty list hashes to 1 and Boolean.hashCode(true) is 1231, giving 1 * 31 +
        // 1231 = 1262.
        return Boolean.hashCode(this.hasMore) + (this.items.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "MessageFavoritePage(items=" + this.items + ", hasMore=" + this.hasMore + ")";
    }
}
