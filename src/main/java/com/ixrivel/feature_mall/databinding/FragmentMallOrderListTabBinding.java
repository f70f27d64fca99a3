package com.ixrivel.feature_mall.databinding;

import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_mall_order_list_tab.xml, found and checked by OrderListTabBindingInflater.kt.
 */
public final class FragmentMallOrderListTabBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final FrameLayout flOrderListRoot;

    public final LinearLayout layoutOrderStatusChips;

    public final RecyclerView rvOrders;

    public final HorizontalScrollView scrollOrderStatus;

    public final SwipeRefreshLayout swipeRefresh;

    public FragmentMallOrderListTabBinding(LinearLayout rootView, FrameLayout flOrderListRoot, LinearLayout layoutOrderStatusChips, RecyclerView rvOrders, HorizontalScrollView scrollOrderStatus, SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.flOrderListRoot = flOrderListRoot;
        this.layoutOrderStatusChips = layoutOrderStatusChips;
        this.rvOrders = rvOrders;
        this.scrollOrderStatus = scrollOrderStatus;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
