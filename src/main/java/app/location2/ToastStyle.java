/*
 * Value object pairing a background resource id with an optional icon id. Equality compares both
 * fields, and a null icon is allowed throughout. toString labels it ToastStyleSpec.
 */
package app.location2;

import kotlin.jvm.internal.Intrinsics;
public final /* data */ class ToastStyle {
    public final int backgroundRes;
    public final Integer iconRes;

    public ToastStyle(int backgroundRes, Integer iconRes) {
        this.backgroundRes = backgroundRes;
        this.iconRes = iconRes;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ToastStyle)) {
            return false;
        }

        ToastStyle that = (ToastStyle) other;
        if (this.backgroundRes != that.backgroundRes) return false;
        if (!Intrinsics.areEqual(this.iconRes, that.iconRes)) return false;
        return true;
    }

    public final int hashCode() {
        // A missing icon adds 0; for example, backgroundRes 5 with no icon hashes to 5*31 + 0 =
        // 155.
        int result = Integer.hashCode(this.backgroundRes) * 31;
        Integer iconRes = this.iconRes;
        return result + (iconRes == null ? 0 : iconRes.hashCode());
    }

    public final String toString() {
        return "ToastStyleSpec(backgroundRes=" + this.backgroundRes + ", iconRes=" + this.iconRes + ")";
    }
}
