package app.mall.coupon;

/** The activity component's entry for MallCouponListActivity; CouponListActivityBase casts the component to it before injecting. */
public interface CouponListComponent {
}
