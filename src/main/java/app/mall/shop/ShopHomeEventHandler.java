/*
 * Collects shop home UI events from a flow and applies each one to the activity. Category results
 * set up tabs or show a message. Product results update the first or a later page for the event's
 * primary index. Follow results update the follow state and show the message.
 */
package app.mall.shop;

import app.location2.ToastHelper;

import com.ixrivel.feature.mall.model.MallShopHomeUiEvent;
import com.ixrivel.feature.mall.ui.shop.MallShopHomeActivity;

public final class ShopHomeEventHandler implements kotlinx.coroutines.flow.FlowCollector {
    public final MallShopHomeActivity activity;

    public ShopHomeEventHandler(MallShopHomeActivity mallShopHomeActivity) {
        this.activity = mallShopHomeActivity;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        // The cast throws ClassCastException if the flow emits anything other than a
        // MallShopHomeUiEvent.
        MallShopHomeUiEvent mallShopHomeUiEvent = (MallShopHomeUiEvent) obj;
        if (mallShopHomeUiEvent instanceof MallShopHomeUiEvent.CategoriesLoaded) {
            this.activity.setupCategoryTabs(((MallShopHomeUiEvent.CategoriesLoaded) mallShopHomeUiEvent).getItems());
        } else if (mallShopHomeUiEvent instanceof MallShopHomeUiEvent.CategoriesFailed) {
            ToastHelper.showMessage(this.activity, ((MallShopHomeUiEvent.CategoriesFailed) mallShopHomeUiEvent).getMessage());
        } else if (mallShopHomeUiEvent instanceof MallShopHomeUiEvent.ShopProductsFirstLoaded) {
            this.activity.applyShopProductFirstPage(
                    ((MallShopHomeUiEvent.ShopProductsFirstLoaded) mallShopHomeUiEvent).getPrimaryIndex(),
                    ((MallShopHomeUiEvent.ShopProductsFirstLoaded) mallShopHomeUiEvent).getData());
        } else if (mallShopHomeUiEvent instanceof MallShopHomeUiEvent.ShopProductsFirstFailed) {
            // Product failure events pass only the primary index on to the activity, with no
            // message.
            this.activity.applyShopProductFirstPageError(
                    ((MallShopHomeUiEvent.ShopProductsFirstFailed) mallShopHomeUiEvent).getPrimaryIndex());
        } else if (mallShopHomeUiEvent instanceof MallShopHomeUiEvent.ShopProductsMoreLoaded) {
            this.activity.applyShopProductMorePage(
                    ((MallShopHomeUiEvent.ShopProductsMoreLoaded) mallShopHomeUiEvent).getPrimaryIndex(),
                    ((MallShopHomeUiEvent.ShopProductsMoreLoaded) mallShopHomeUiEvent).getData());
        } else if (mallShopHomeUiEvent instanceof MallShopHomeUiEvent.ShopProductsMoreFailed) {
            this.activity.applyShopProductMorePageError(
                    ((MallShopHomeUiEvent.ShopProductsMoreFailed) mallShopHomeUiEvent).getPrimaryIndex());
        } else if (mallShopHomeUiEvent instanceof MallShopHomeUiEvent.ShopFollowActionSucceeded) {
            // On success the follow state is applied before the message is shown.
            this.activity.applyShopFollowState(
                    ((MallShopHomeUiEvent.ShopFollowActionSucceeded) mallShopHomeUiEvent).getFollowed());
            ToastHelper.showMessage(this.activity, ((MallShopHomeUiEvent.ShopFollowActionSucceeded) mallShopHomeUiEvent).getMessage());
        } else if (mallShopHomeUiEvent instanceof MallShopHomeUiEvent.ShopFollowActionFailed) {
            // A failed follow action only shows its message and leaves the follow state as it was.
            // Event types not matched above are ignored.
            ToastHelper.showMessage(this.activity, ((MallShopHomeUiEvent.ShopFollowActionFailed) mallShopHomeUiEvent).getMessage());
        }
        // Returns Unit directly, so emit never suspends.
        return kotlin.Unit.INSTANCE;
    }
}
