package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import app.mall.order.OrderDetailStateLayout;
import com.ixrivel.R;
import databinding.OrderCardActionsBinding;

/** Views of activity_mall_order_detail.xml, found and checked by OrderDetailBindingInflater.kt. */
public final class MallOrderDetailBinding implements ViewBinding {
    public final LinearLayout root;
    public final OrderCardActionsBinding orderDetailBottom;
    public final LinearLayout layoutOrderDetailBottomBar;
    public final RecyclerView rvOrderDetail;
    public final SwipeRefreshLayout swipeRefresh;
    public final View spaceBottom;
    public final OrderDetailStateLayout stateContainer;

    public MallOrderDetailBinding(LinearLayout root, OrderCardActionsBinding orderDetailBottom, LinearLayout layoutOrderDetailBottomBar,
            RecyclerView rvOrderDetail, SwipeRefreshLayout swipeRefresh, View spaceBottom) {
        this.root = root;
        this.orderDetailBottom = orderDetailBottom;
        this.layoutOrderDetailBottomBar = layoutOrderDetailBottomBar;
        this.rvOrderDetail = rvOrderDetail;
        this.swipeRefresh = swipeRefresh;
        this.spaceBottom = spaceBottom;
        this.stateContainer = root.findViewById(R.id.order_detail_state);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
