/*
 * Value object pairing an optional status code with a label resource id, with equality, hashing
 * and text form that all use both fields.
 */
package app.mall.spirit;

import app.callbacks.FormatHelper;
import kotlin.jvm.internal.Intrinsics;

public final class StatusFilter {
    public final Integer status;
    public final int labelRes;

    /**
     * The label comes first and the status second. A null status stands for a filter with no
     * status value.
     */
    public StatusFilter(int i, Integer num) {
        this.status = num;
        this.labelRes = i;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StatusFilter)) {
            return false;
        }
        StatusFilter statusFilter = (StatusFilter) other;
        return Intrinsics.areEqual(this.status, statusFilter.status) && this.labelRes == statusFilter.labelRes;
    }

    @Override
    public final int hashCode() {
        Integer num = this.status;
        // A null status counts as 0. For example, status 2 and labelRes 5 hash to 2*31 + 5 = 67.
        return Integer.hashCode(this.labelRes) + ((num == null ? 0 : num.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return FormatHelper.appendIntAndClose(new StringBuilder("StatusFilter(status=").append(this.status).append(", labelRes="), this.labelRes, ")");
    }
}
