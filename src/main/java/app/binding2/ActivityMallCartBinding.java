package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.EmptyStateBinding;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the cart screen (activity_mall_cart), as ActivityMallCartInflater looks them up.
 */
public final class ActivityMallCartBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView btnCheckout;
    public final EmptyStateBinding includeCartEmpty;
    public final ImageView ivSelectAll;
    public final LinearLayout llActions;
    public final LinearLayout llSelectAll;
    public final RecyclerView rvCart;
    public final TextView tvPriceDetail;
    public final TextView tvTotalPrice;
    public final View view1;

    public ActivityMallCartBinding(FrameLayout rootView, TextView btnCheckout, EmptyStateBinding includeCartEmpty,
            ImageView ivSelectAll, LinearLayout llActions, LinearLayout llSelectAll, RecyclerView rvCart,
            TextView tvPriceDetail, TextView tvTotalPrice, View view1) {
        this.rootView = rootView;
        this.btnCheckout = btnCheckout;
        this.includeCartEmpty = includeCartEmpty;
        this.ivSelectAll = ivSelectAll;
        this.llActions = llActions;
        this.llSelectAll = llSelectAll;
        this.rvCart = rvCart;
        this.tvPriceDetail = tvPriceDetail;
        this.tvTotalPrice = tvTotalPrice;
        this.view1 = view1;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
