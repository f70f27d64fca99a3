/*
 * Immutable popup menu entry made of an optional title, an optional icon resource and a required
 * action. It is compared, hashed and printed by all three.
 */
package app.base;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("java:S110")
public final class PopMenuItem {

    public PopMenuItem(String title, Integer iconRes, Function0 action) {
        // A null action is rejected here, which is why equals and hashCode can dereference it
        // without a check.
        Intrinsics.checkNotNullParameter(action, "action");
        this.title = title;
        this.iconRes = iconRes;
        this.action = action;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PopMenuItem)) return false;
        PopMenuItem that = (PopMenuItem) other;
        if (!Intrinsics.areEqual(title, that.title)) return false;
        if (!Intrinsics.areEqual(iconRes, that.iconRes)) return false;
        // Actions compare with their own equals, which for lambdas is typically identity. Items
        // built from separate lambdas can therefore differ even with the same title and icon.
        if (!Intrinsics.areEqual(action, that.action)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A null title or icon contributes 0 to the hash.
        int result = title == null ? 0 : title.hashCode();
        result = 31 * result + (iconRes == null ? 0 : iconRes.hashCode());
        result = 31 * result + action.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "PopMenuItem(title=" + title + ", iconRes=" + iconRes + ", action=" + action + ")";
    }

    public final String title;
    public final Integer iconRes;
    public final Function0 action;
}
