package app.binding2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** A coupon sheet's list between its header and footer. */
public final class CouponListBinding implements ViewBinding {
    public final View rootView;
    public final View layoutHeader;
    public final View layoutFooter;
    public final RecyclerView rvCoupons;

    public CouponListBinding(View rootView, View layoutHeader, View layoutFooter, RecyclerView rvCoupons) {
        this.rootView = rootView;
        this.layoutHeader = layoutHeader;
        this.layoutFooter = layoutFooter;
        this.rvCoupons = rvCoupons;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
