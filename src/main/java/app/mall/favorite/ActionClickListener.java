/*
 * Handles taps for three kinds of list rows, chosen by kind. Kind 0 passes a favorite shop to its
 * adapter's callback, kind 1 opens a popup of overflow order actions, and any other value passes a
 * footprint record to its adapter's callback. owner and target hold whatever objects the chosen
 * branch casts them to. selected either blocks the callback (kinds 0 and 2) or picks label
 * variants (kind 1).
 */
package app.mall.favorite;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.mall.order.ListSelectionHandler;
import app.mall.order.PopupHelper;
import app.qrscan.PopupDefaults;
import app.user.footprint.FootprintListAdapter;
import com.ixrivel.feature.mall.adapter.favorite.MallFavoriteShopAdapter;
import com.ixrivel.feature.mall.data.MallOrderListAction;
import com.ixrivel.feature.mall.data.OrderListActionSplit;
import com.ixrivel.feature.mall.data.OrderListUiKt;
import com.ixrivel.feature.mall.data.ShopData;
import com.ixrivel.feature.user.data.FootprintRecord;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final boolean selected;
    public final Object target;

    /**
     * Always builds the overflow-menu listener, kind 1.
     */
    public ActionClickListener(OrderListActionSplit split, boolean selected, Function1 onActionClick) {
        this.kind = 1;
        this.owner = split;
        this.selected = selected;
        this.target = onActionClick;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        boolean selected = this.selected;
        Object target = this.target;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                MallFavoriteShopAdapter adapter = (MallFavoriteShopAdapter) owner;
                ShopData data = (ShopData) target;
                int defaultLayoutType = MallFavoriteShopAdapter.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(data, "$item");
                // A selected row ignores the tap, and no callback runs.
                if (!selected) {
                    Function1 listener = adapter.loadingPlaceholder;
                    if (listener != null) {
                        listener.invoke(data);
                    }
                }
                return;
            case 1:
                OrderListActionSplit split = (OrderListActionSplit) owner;
                Function1 onActionClick = (Function1) target;
                Intrinsics.checkNotNullParameter(split, "$split");
                Intrinsics.checkNotNullParameter(onActionClick, "$onActionClick");
                List<MallOrderListAction> overflow = split.getOverflow();
                // With no overflow actions the tap does nothing, so no empty menu is shown.
                if (!overflow.isEmpty()) {
                    PopupDefaults popupDefaults = PopupHelper.companion;
                    Intrinsics.checkNotNull(view);
                    Iterable<MallOrderListAction> iterable = (Iterable) overflow;
                    // Builds one label resource per overflow action, in overflow's order. This
                    // keeps the labels index-aligned with the actions handed to
                    // ListSelectionHandler.
                    ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (MallOrderListAction action : iterable) {
                        list.add(Integer.valueOf(OrderListUiKt.labelRes(action, selected)));
                    }
                    PopupDefaults.showPopupMenu(view, list, new ListSelectionHandler(0, overflow, onActionClick));
                }
                return;
            default:
                FootprintListAdapter adapter2 = (FootprintListAdapter) owner;
                FootprintRecord record = (FootprintRecord) target;
                Intrinsics.checkNotNullParameter(adapter2, "this$0");
                Intrinsics.checkNotNullParameter(record, "$record");
                // Same rule as kind 0: a selected row ignores the tap.
                if (!selected) {
                    Function1 listener2 = adapter2.itemClickListener;
                    if (listener2 != null) {
                        listener2.invoke(record);
                    }
                }
                return;
        }
    }

    /**
     * The adapter goes into owner and the third argument into target, which is what the casts in
     * onClick expect for kinds 0 and 2. Passing 1 here would make that branch cast the adapter to
     * OrderListActionSplit and throw.
     */
    public ActionClickListener(boolean selected, RecyclerView.Adapter adapter, Object owner, int kind) {
        this.kind = kind;
        this.selected = selected;
        this.owner = adapter;
        this.target = owner;
    }
}
