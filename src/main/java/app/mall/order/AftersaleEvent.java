/*
 * Immutable value pairing an order number with an after-sale number. Two events are equal only
 * when both strings match, and equal events hash alike, so an event can serve as a map key or be
 * used to de-duplicate emissions.
 */
package app.mall.order;

import hashing.HashUtils;

import kotlin.jvm.internal.Intrinsics;

public final class AftersaleEvent {
    public final String orderNo;
    public final String aftersaleNo;

    public AftersaleEvent(String orderNo, String aftersaleNo) {
        this.orderNo = orderNo;
        this.aftersaleNo = aftersaleNo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AftersaleEvent)) {
            return false;
        }
        AftersaleEvent aftersaleEvent = (AftersaleEvent) obj;
        return Intrinsics.areEqual(this.orderNo, aftersaleEvent.orderNo) && Intrinsics.areEqual(this.aftersaleNo, aftersaleEvent.aftersaleNo);
    }

    @Override
    public final int hashCode() {
        // Both fields are dereferenced here, so hashing needs non-null values. For orderNo "a"
        // (97) and aftersaleNo "b" (98) the result is 98 + 97 * 31 = 3105.
        return this.aftersaleNo.hashCode() + (this.orderNo.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Event(orderNo=");
        sb.append(this.orderNo);
        sb.append(", aftersaleNo=");
        return HashUtils.appendAndClose(sb, this.aftersaleNo, ")");
    }
}
