/*
 * ToastMessage variant carrying a string resource id and its format arguments. Two instances are
 * equal when both the id and the argument lists match element by element. hashCode needs a
 * non-null formatArgs list.
 */
package app.location2;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final /* data */ class ResourceText extends ToastMessage {
    public final int resId;
    public final List formatArgs;

    public ResourceText(int resId, List formatArgs) {
        this.resId = resId;
        this.formatArgs = formatArgs;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ResourceText)) {
            return false;
        }

        ResourceText that = (ResourceText) other;
        if (this.resId != that.resId) return false;
        if (!Intrinsics.areEqual(this.formatArgs, that.formatArgs)) return false;
        return true;
    }

    public final int hashCode() {
        // For example, resId 2 with an empty list gives 1 + 2*31 = 63, since an empty list hashes
        // to 1.
        return this.formatArgs.hashCode() + Integer.hashCode(this.resId) * 31;
    }

    public final String toString() {
        return "Res(resId=" + this.resId + ", formatArgs=" + this.formatArgs + ")";
    }
}
