package databinding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrivel.R;

/**
 * Views of the subsidy channel (mall_activity_subsidy): the header with its back button and the
 * two sort tabs, and the product list in its refresh layout inside the list container.
 */
public final class MallSubsidyBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout flSubsidyListContainer;
    public final ConstraintLayout headerRoot;
    public final ImageView backButton;
    public final RecyclerView rvSubsidyProducts;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView sortDefault;
    public final TextView sortSales;

    public MallSubsidyBinding(LinearLayout rootView, FrameLayout flSubsidyListContainer, ConstraintLayout headerRoot,
            ImageView backButton, RecyclerView rvSubsidyProducts, SwipeRefreshLayout swipeRefresh, TextView sortDefault,
            TextView sortSales) {
        this.rootView = rootView;
        this.flSubsidyListContainer = flSubsidyListContainer;
        this.headerRoot = headerRoot;
        this.backButton = backButton;
        this.rvSubsidyProducts = rvSubsidyProducts;
        this.swipeRefresh = swipeRefresh;
        this.sortDefault = sortDefault;
        this.sortSales = sortSales;
    }

    public static MallSubsidyBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.mall_activity_subsidy, null, false);
        return new MallSubsidyBinding((LinearLayout) root,
                root.findViewById(R.id.fl_subsidy_list_container),
                root.findViewById(R.id.subsidy_header_root),
                root.findViewById(R.id.subsidy_iv_back),
                root.findViewById(R.id.rv_subsidy_products),
                root.findViewById(R.id.srl_subsidy),
                root.findViewById(R.id.tv_subsidy_sort_default),
                root.findViewById(R.id.tv_subsidy_sort_sales));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
