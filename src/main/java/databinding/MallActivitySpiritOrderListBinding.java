package databinding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.binding.IncludeTitleBarBinding;
import com.ixrivel.feature_mall.R;

/**
 * Views of the spirit order list (activity_mall_spirit_order_list): title bar, status chip strip,
 * and the order list in its refresh layout inside the list frame.
 */
public final class MallActivitySpiritOrderListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout flOrderListRoot;
    public final LinearLayout layoutOrderStatusChips;
    public final IncludeTitleBarBinding titleBar;
    public final RecyclerView rvOrders;
    public final HorizontalScrollView scrollOrderStatus;
    public final SwipeRefreshLayout swipeRefresh;

    public MallActivitySpiritOrderListBinding(LinearLayout rootView, FrameLayout flOrderListRoot,
            LinearLayout layoutOrderStatusChips, IncludeTitleBarBinding titleBar, RecyclerView rvOrders,
            HorizontalScrollView scrollOrderStatus, SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.flOrderListRoot = flOrderListRoot;
        this.layoutOrderStatusChips = layoutOrderStatusChips;
        this.titleBar = titleBar;
        this.rvOrders = rvOrders;
        this.scrollOrderStatus = scrollOrderStatus;
        this.swipeRefresh = swipeRefresh;
    }

    public static MallActivitySpiritOrderListBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_mall_spirit_order_list, null, false);
        return new MallActivitySpiritOrderListBinding((LinearLayout) root,
                root.findViewById(R.id.fl_order_list_root),
                root.findViewById(R.id.layout_order_status_chips),
                IncludeTitleBarBinding.bind(root.findViewById(R.id.title_bar_include)),
                root.findViewById(R.id.rv_orders),
                root.findViewById(R.id.scroll_order_status),
                root.findViewById(R.id.swipe_refresh));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
