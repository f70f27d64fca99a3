package app.mall.coupon;

/** The activity component's entry for MallCouponUsageHistoryActivity; CouponUsageHistoryActivityBase casts the component to it before injecting. */
public interface CouponUsageHistoryComponent {
}
