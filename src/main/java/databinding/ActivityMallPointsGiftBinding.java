package databinding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrivel.feature_mall.R;

/**
 * Views of the points-gift channel (activity_mall_points_gift): the header with back button,
 * headline and sort tabs, and the product list in its refresh layout inside the list container.
 */
public final class ActivityMallPointsGiftBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout headerRoot;
    public final ImageView backButton;
    public final TextView tvHeadline;
    public final TextView tvDefaultTab;
    public final TextView tvSalesTab;
    public final FrameLayout flPointsGiftListContainer;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView rvPointsGiftProducts;

    public ActivityMallPointsGiftBinding(LinearLayout rootView, LinearLayout headerRoot, ImageView backButton,
            TextView tvHeadline, TextView tvDefaultTab, TextView tvSalesTab, FrameLayout flPointsGiftListContainer,
            SwipeRefreshLayout swipeRefresh, RecyclerView rvPointsGiftProducts) {
        this.rootView = rootView;
        this.headerRoot = headerRoot;
        this.backButton = backButton;
        this.tvHeadline = tvHeadline;
        this.tvDefaultTab = tvDefaultTab;
        this.tvSalesTab = tvSalesTab;
        this.flPointsGiftListContainer = flPointsGiftListContainer;
        this.swipeRefresh = swipeRefresh;
        this.rvPointsGiftProducts = rvPointsGiftProducts;
    }

    public static ActivityMallPointsGiftBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_mall_points_gift, null, false);
        return new ActivityMallPointsGiftBinding((LinearLayout) root,
                root.findViewById(R.id.gift_header_root),
                root.findViewById(R.id.gift_iv_back),
                root.findViewById(R.id.gift_tv_headline),
                root.findViewById(R.id.gift_tv_tab_default),
                root.findViewById(R.id.gift_tv_tab_sales),
                root.findViewById(R.id.gift_fl_list_container),
                root.findViewById(R.id.gift_srl),
                root.findViewById(R.id.gift_rv_products));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
