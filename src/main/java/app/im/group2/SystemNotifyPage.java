/*
 * Holds one page of system notifications, a list of items plus a flag for whether another page
 * follows, and compares, hashes and prints by those two values.
 */
package app.im.group2;

import java.util.ArrayList;
import java.util.List;
import runtime.Checks;

public final class SystemNotifyPage {

    public final List items;

    public final boolean hasMore;

    /**
     * The ArrayList is stored by reference and exposed as List, so later changes by the caller
     * show through this page.
     */
    public SystemNotifyPage(ArrayList items, boolean hasMore) {
        this.items = items;
        this.hasMore = hasMore;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SystemNotifyPage)) {
            return false;
        }
        SystemNotifyPage systemNotifyPage = (SystemNotifyPage) obj;
        return Checks.areEqual(this.items, systemNotifyPage.items) && this.hasMore == systemNotifyPage.hasMore;
    }

    @Override
    public final int hashCode() {
        // Example: an empty list hashes to 1 and Boolean.hashCode(false) is 1237, giving 1 * 31 +
        // 1237 = 1268.
        return Boolean.hashCode(this.hasMore) + (this.items.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "SystemNotifyPage(items=" + this.items + ", hasMore=" + this.hasMore + ")";
    }
}
