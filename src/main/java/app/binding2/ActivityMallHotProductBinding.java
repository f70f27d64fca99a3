package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrivel.feature_mall.R;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the hot product channel (activity_mall_hot_product): the header with its back button,
 * hero tabs and sort tabs, and the product list in its refresh layout inside the list container.
 */
public final class ActivityMallHotProductBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout flHotListContainer;
    public final ConstraintLayout headerRoot;
    public final ImageView ivBack;
    public final RecyclerView rvHotProducts;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView tvSortDefault;
    public final TextView tvSortSales;
    public final TextView tvTabPlatform;
    public final TextView tvTabReputation;

    public ActivityMallHotProductBinding(LinearLayout rootView, FrameLayout flHotListContainer, ConstraintLayout headerRoot,
            ImageView ivBack, RecyclerView rvHotProducts, SwipeRefreshLayout swipeRefresh, TextView tvSortDefault,
            TextView tvSortSales, TextView tvTabPlatform, TextView tvTabReputation) {
        this.rootView = rootView;
        this.flHotListContainer = flHotListContainer;
        this.headerRoot = headerRoot;
        this.ivBack = ivBack;
        this.rvHotProducts = rvHotProducts;
        this.swipeRefresh = swipeRefresh;
        this.tvSortDefault = tvSortDefault;
        this.tvSortSales = tvSortSales;
        this.tvTabPlatform = tvTabPlatform;
        this.tvTabReputation = tvTabReputation;
    }

    public static ActivityMallHotProductBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_mall_hot_product, null, false);
        return new ActivityMallHotProductBinding((LinearLayout) root,
                root.findViewById(R.id.hot_fl_list_container),
                root.findViewById(R.id.hot_header_root),
                root.findViewById(R.id.hot_iv_back),
                root.findViewById(R.id.hot_rv_products),
                root.findViewById(R.id.hot_srl),
                root.findViewById(R.id.hot_tv_sort_default),
                root.findViewById(R.id.hot_tv_sort_sales),
                root.findViewById(R.id.hot_tv_tab_platform),
                root.findViewById(R.id.hot_tv_tab_reputation));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
