/*
 * Applies values emitted by a Kotlin flow to MallConfirmOrderActivity, with a mode fixed at
 * construction deciding how each value is read. Mode 0 expects a checkout phase and updates the
 * pay button. Mode 1 ignores the value and applies the first available coupon. Any other mode
 * expects freight-calculation data and uses it to refresh the summaries, the store list and the
 * pay channels.
 */
package app.mall.order;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import app.constants.StoreAdapter;
import com.ixrivel.feature.mall.data.OrderFreightCalculateData;
import com.ixrivel.feature.mall.model.MallCheckoutPhase;
import com.ixrivel.feature.mall.ui.order.MallConfirmOrderActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

public final class ConfirmOrderEventCollector implements FlowCollector {

    /**
     * Must match the type the flow emits, because branch 0 and the default branch cast the value
     * without checking it.
     */
    public final int mode;

    public final MallConfirmOrderActivity activity;

    public ConfirmOrderEventCollector(MallConfirmOrderActivity mallConfirmOrderActivity, int i) {
        this.mode = i;
        this.activity = mallConfirmOrderActivity;
    }

    /**
     * Returns Unit directly without suspending, so the continuation is never used.
     */
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        int i = this.mode;
        MallConfirmOrderActivity mallConfirmOrderActivity = this.activity;
        switch (i) {
            case 0:
                mallConfirmOrderActivity.applyPayButtonForPhase((MallCheckoutPhase) obj);
                return unit;
            case 1:
                mallConfirmOrderActivity.applyPromoFromFirstAvailableCoupon();
                return unit;
            default:
                OrderFreightCalculateData orderFreightCalculateData = (OrderFreightCalculateData) obj;
                // The summaries are rebuilt from the activity's current store list before the
                // adapter receives that list. The freight value itself is used only afterwards,
                // for the pay channels.
                mallConfirmOrderActivity.refreshAllSummaries(mallConfirmOrderActivity.checkoutStores);
                // With no stores, the adapter is not touched and keeps whatever list it already
                // held.
                if (!((Collection) mallConfirmOrderActivity.checkoutStores).isEmpty()) {
                    StoreAdapter storeAdapter = mallConfirmOrderActivity.storeAdapter;
                    // storeAdapter is a late-initialized property. Reaching this point before it
                    // is set throws instead of skipping the update.
                    if (storeAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("storeAdapter");
                        throw null;
                    }
                    List list = mallConfirmOrderActivity.checkoutStores;
                    Intrinsics.checkNotNullParameter(list, "newStores");
                    // The adapter takes the same list reference and redraws everything, since
                    // notifyDataSetChanged carries no per-item change information.
                    storeAdapter.stores = list;
                    storeAdapter.notifyDataSetChanged();
                }
                mallConfirmOrderActivity.reloadPayChannelsFromFreight(orderFreightCalculateData);
                return unit;
        }
    }
}
