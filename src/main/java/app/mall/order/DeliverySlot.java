/*
 * Immutable value for one delivery time slot: display range, fee, and start and end times.
 * Equality, hashing and the string form cover all four fields.
 */
package app.mall.order;

import cn.jpush.android.ac.g_2;
import kotlin.jvm.internal.Intrinsics;
import hashing.HashUtils;
import app.text.StringBuilders;

/**
 * 1 个时段的结构
 */
public final class DeliverySlot {

    /** 时段范围 */
    public final String range;
    
    /** 配送费用 */
    public final double feeAmount;

    /**
     * Only range is null-checked in the constructor; the start and end times are stored as given.
     */
    public final String deliveryTimeStart;
    public final String deliveryTimeEnd;

    public DeliverySlot(String str, String str2, double d, String str3) {
        Intrinsics.checkNotNullParameter(str, "range");
        this.range = str;
        this.feeAmount = d;
        this.deliveryTimeStart = str2;
        this.deliveryTimeEnd = str3;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeliverySlot)) {
            return false;
        }
        DeliverySlot dVar = (DeliverySlot) obj;
        if (!Intrinsics.areEqual(this.range, dVar.range)) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which differs
        // from ==.
        if (Double.compare(this.feeAmount, dVar.feeAmount) != 0) {
            return false;
        }

        if (!Intrinsics.areEqual(this.deliveryTimeStart, dVar.deliveryTimeStart)) {
            return false;
        }
        return Intrinsics.areEqual(this.deliveryTimeEnd, dVar.deliveryTimeEnd);
    }

    public int hashCode() {
        // Mixes range, fee and start through helper calls, then adds the end time's hash. A null
        // deliveryTimeEnd throws here even though the constructor accepts it.
        return this.deliveryTimeEnd.hashCode()
                + HashUtils.hashField(this.deliveryTimeStart, g_2.g(this.feeAmount, this.range.hashCode() * 31, 31), 31);
    }

    public String toString() {
        return StringBuilders.appendPair(new StringBuilder("DeliverySlot(range=").append(this.range).append(", feeAmount=")
                .append(this.feeAmount).append(", deliveryTimeStart=").append(this.deliveryTimeStart)
                .append(", deliveryTimeEnd="), this.deliveryTimeEnd, ")");
    }
}
