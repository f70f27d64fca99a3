/*
 * Value pairing an optional status code with a label string resource. Equality compares both
 * fields, and a null status equals only another null status.
 */
package app.mall.order;

import app.callbacks.FormatHelper;

import kotlin.jvm.internal.Intrinsics;

public final class StatusFilter {
    public final Integer status;
    public final int labelRes;

    public StatusFilter(int labelRes, Integer status) {
        this.status = status;
        this.labelRes = labelRes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StatusFilter)) {
            return false;
        }
        StatusFilter statusFilter = (StatusFilter) obj;
        return Intrinsics.areEqual(this.status, statusFilter.status) && this.labelRes == statusFilter.labelRes;
    }

    @Override
    public final int hashCode() {
        Integer num = this.status;
        // A null status counts as 0: status null with labelRes 7 hashes to 7, and status 2 with
        // labelRes 7 hashes to 2 * 31 + 7 = 69.
        return Integer.hashCode(this.labelRes) + ((num == null ? 0 : num.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("StatusFilter(status=");
        sb.append(this.status);
        sb.append(", labelRes=");
        return FormatHelper.appendAndClose(sb, this.labelRes, ")");
    }
}
