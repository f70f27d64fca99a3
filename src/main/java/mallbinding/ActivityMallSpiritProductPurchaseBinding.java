package mallbinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import app.mall.spirit.ProductPurchaseInflater;
import app.ui.binding.IncludeTitleBarBinding;

/**
 * Views of activity_mall_spirit_product_purchase.xml, found and checked by ProductPurchaseInflater.kt,
 * under the names MallSpiritProductPurchaseActivity reads.
 */
public final class ActivityMallSpiritProductPurchaseBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final FrameLayout flPurchaseListRoot;

    public final IncludeTitleBarBinding layoutTitle;

    public final RecyclerView rvPurchaseProducts;

    public final SwipeRefreshLayout swipeRefresh;

    public ActivityMallSpiritProductPurchaseBinding(FrameLayout rootView, FrameLayout flPurchaseListRoot,
            IncludeTitleBarBinding layoutTitle, RecyclerView rvPurchaseProducts, SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.flPurchaseListRoot = flPurchaseListRoot;
        this.layoutTitle = layoutTitle;
        this.rvPurchaseProducts = rvPurchaseProducts;
        this.swipeRefresh = swipeRefresh;
    }

    public static ActivityMallSpiritProductPurchaseBinding inflate(LayoutInflater inflater) {
        return ProductPurchaseInflater.INSTANCE.invoke(inflater);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
