package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_mall_flash_sale, found and checked by mall.flashsale.ui.MallFlashSaleBindingInflater:
 * the header with its back button and the hh:mm:ss countdown, the product list in its refresh
 * layout and the list container.
 */
public final class ActivityMallFlashSaleBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout flFlashListContainer;
    public final ConstraintLayout headerRoot;
    public final ImageView ivBack;
    public final RecyclerView rvFlashProducts;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView tvHh;
    public final TextView tvMm;
    public final TextView tvSs;

    public ActivityMallFlashSaleBinding(LinearLayout rootView, FrameLayout flFlashListContainer, ConstraintLayout headerRoot,
            ImageView ivBack, RecyclerView rvFlashProducts, SwipeRefreshLayout swipeRefresh, TextView tvHh, TextView tvMm,
            TextView tvSs) {
        this.rootView = rootView;
        this.flFlashListContainer = flFlashListContainer;
        this.headerRoot = headerRoot;
        this.ivBack = ivBack;
        this.rvFlashProducts = rvFlashProducts;
        this.swipeRefresh = swipeRefresh;
        this.tvHh = tvHh;
        this.tvMm = tvMm;
        this.tvSs = tvSs;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
