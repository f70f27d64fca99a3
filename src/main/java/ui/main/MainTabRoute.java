/*
 * EntryKind route value that holds a tab path and a map of extras; two routes are equal only when
 * both fields are equal.
 */
package ui.main;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class MainTabRoute implements EntryKind {
    public final String tabPath;
    public final Map extras;

    public MainTabRoute(final String tabPath, final Map extras) {
        // Kotlin's non-null check makes a null extras map throw at construction, while tabPath may
        // be null.
        Intrinsics.checkNotNullParameter(extras, "extras");
        this.tabPath = tabPath;
        this.extras = extras;
    }

    public final boolean equals(final Object other) {
        // Identical references return true at once; otherwise both fields are compared with
        // null-aware equality.
        if (this != other) {
            if (!(other instanceof MainTabRoute)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.tabPath, ((MainTabRoute) other).tabPath)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.extras, ((MainTabRoute) other).extras)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Example: a null tabPath with an empty map hashes to 0, because an empty Map's hashCode is 0.
     */
    public final int hashCode() {
        // A null tabPath contributes 0 to the hash.
        return (this.tabPath == null ? 0 : this.tabPath.hashCode()) * 31 + this.extras.hashCode();
    }

    public final String toString() {
        return "MainTab(tabPath=" + this.tabPath + ", extras=" + this.extras + ")";
    }
}
