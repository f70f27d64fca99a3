/*
 * An immutable value carrying one order number. Equality and hash depend only on that number, so
 * two events for the same order compare equal.
 */
package app.mall.order;

import java.util.Objects;

/** 售后提交成功事件：携带订单号。 */
public final class OrderNoEvent {
    public final String orderNo;

    public OrderNoEvent(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OrderNoEvent)) {
            return false;
        }
        OrderNoEvent other = (OrderNoEvent) o;
        return Objects.equals(orderNo, other.orderNo);
    }

    @Override
    public final int hashCode() {
        return orderNo.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("Event(orderNo=").append(orderNo).append(")").toString();
    }
}
