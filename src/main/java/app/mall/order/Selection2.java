/*
 * Immutable summary of the current delivery choice: display text, day label, slot range, fee, and
 * start and end times. All five strings must be non-null at construction. Equality, hashing and
 * the string form cover all six fields.
 */
package app.mall.order;

import cn.jpush.android.ac.g_2;
import kotlin.jvm.internal.Intrinsics;
import hashing.HashUtils;
import app.text.StringBuilders;

/**
 * 当前选中摘要
 */
public final class Selection2 {
    public final String displayText;
    public final String dayLabel;
    public final String slotRange;
    public final double feeAmount;
    public final String deliveryTimeStart;
    public final String deliveryTimeEnd;

    public Selection2(String str, String str2, String str3, double d, String str4, String str5) {
        // The strings are checked in parameter order, so the first null one throws, naming that
        // parameter.
        Intrinsics.checkNotNullParameter(str, "displayText");
        Intrinsics.checkNotNullParameter(str2, "dayLabel");
        Intrinsics.checkNotNullParameter(str3, "slotRange");
        Intrinsics.checkNotNullParameter(str4, "deliveryTimeStart");
        Intrinsics.checkNotNullParameter(str5, "deliveryTimeEnd");
        this.displayText = str;
        this.dayLabel = str2;
        this.slotRange = str3;
        this.feeAmount = d;
        this.deliveryTimeStart = str4;
        this.deliveryTimeEnd = str5;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Selection2)) {
            return false;
        }
        Selection2 gVar = (Selection2) obj;
        if (!Intrinsics.areEqual(this.displayText, gVar.displayText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dayLabel, gVar.dayLabel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.slotRange, gVar.slotRange)) {
            return false;
        }
        // Double.compare makes fees of 0.0 and -0.0 unequal, and NaN equal to itself.
        if (Double.compare(this.feeAmount, gVar.feeAmount) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deliveryTimeStart, gVar.deliveryTimeStart)) {
            return false;
        }
        return Intrinsics.areEqual(this.deliveryTimeEnd, gVar.deliveryTimeEnd);
    }

    public int hashCode() {
        // Folds the fields in declaration order, starting from displayText's hash times 31 and
        // adding the end time's hash last. The constructor rejects null strings, so no field here
        // is null.
        return this.deliveryTimeEnd.hashCode()
                + HashUtils.hashField(this.deliveryTimeStart, g_2.g(this.feeAmount, HashUtils.hashField(this.slotRange, HashUtils.hashField(this.dayLabel, this.displayText.hashCode() * 31, 31), 31), 31), 31);
    }

    public String toString() {
        // The output is labelled Selection and lists the fields in declaration order, with the end
        // time followed by ")".
        return StringBuilders.appendPair(new StringBuilder("Selection(displayText=").append(this.displayText)
                .append(", dayLabel=").append(this.dayLabel).append(", slotRange=").append(this.slotRange)
                .append(", feeAmount=").append(this.feeAmount).append(", deliveryTimeStart=")
                .append(this.deliveryTimeStart).append(", deliveryTimeEnd="), this.deliveryTimeEnd, ")");
    }
}
