package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Views of mall_activity_coupon_list, found and checked by
 * app.mall.coupon.MallCouponListBindingInflater: the list frame, the list and its refresh layout.
 */
public final class ActivityMallCouponListBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final FrameLayout flCouponListRoot;

    public final RecyclerView rvCoupons;

    public final SwipeRefreshLayout srlCouponList;

    public ActivityMallCouponListBinding(LinearLayout rootView, FrameLayout flCouponListRoot,
            RecyclerView rvCoupons, SwipeRefreshLayout srlCouponList) {
        this.rootView = rootView;
        this.flCouponListRoot = flCouponListRoot;
        this.rvCoupons = rvCoupons;
        this.srlCouponList = srlCouponList;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
