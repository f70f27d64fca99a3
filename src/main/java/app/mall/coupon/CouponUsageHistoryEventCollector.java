/*
 * Applies usage-history UI events from a coroutine flow to the screen's refresh layout, adapter
 * and empty state. A dismiss event stops the spinner, and a load-more error marks paging failed
 * and may toast. A finished page updates the spinner, empty message, first-screen flag and toast,
 * then replaces or appends items and sets load-more state. Any other event type is ignored, and
 * emit returns Unit without suspending.
 */
package app.mall.coupon;

import java.util.ArrayList;
import app.location2.ToastHelper;

import com.ixrivel.feature.mall.model.MallCouponUsageHistoryUiEvent;
import com.ixrivel.feature.mall.ui.coupon.MallCouponUsageHistoryActivity;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;

/** 收集 {@link MallCouponUsageHistoryUiEvent} 并更新 {@link MallCouponUsageHistoryActivity} 的刷新状态、列表与提示。 */
public final class CouponUsageHistoryEventCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final MallCouponUsageHistoryActivity activity;

    public CouponUsageHistoryEventCollector(MallCouponUsageHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object emit(Object value, kotlin.coroutines.Continuation $completion) {
        MallCouponUsageHistoryUiEvent event = (MallCouponUsageHistoryUiEvent) value;
        if (Intrinsics.areEqual(event, MallCouponUsageHistoryUiEvent.DismissSwipeRefresh.INSTANCE)) {
            activity.getBinding().srlUsageHistory.setRefreshing(false);
        } else if (event instanceof MallCouponUsageHistoryUiEvent.PageDone) {
            MallCouponUsageHistoryUiEvent.PageDone done = (MallCouponUsageHistoryUiEvent.PageDone) event;
            if (done.getFromSwipe()) {
                // Only pages started by a swipe stop the spinner in this branch.
                activity.getBinding().srlUsageHistory.setRefreshing(false);
            }
            activity.setEmptyMessageRes(done.getEmptyMessageRes());
            activity.setFirstScreenSettled(done.getFirstScreenSettled());
            String errorToast = done.getErrorToast();
            // Skips the toast when the message is null or empty.
            if (errorToast != null && errorToast.length() > 0) {
                WeakReference toastRef = ToastHelper.currentToast;
                ToastHelper.show(activity, errorToast);
            }
            if (done.getReplaceAll()) {
                // The items are copied into a new ArrayList before being handed to the adapter as
                // its new list.
                activity.getAdapter().setNewInstance(new ArrayList<>(done.getItems()));
                // Paging continues only when the page both succeeded and reports more. For
                // example, success=true with hasMore=false ends paging.
                if (done.getSuccess() && done.getHasMore()) {
                    activity.getAdapter().getLoadMoreModule().loadMoreComplete();
                } else {
                    activity.getAdapter().getLoadMoreModule().loadMoreEnd(true);
                }
            } else if (done.isLoadMore() && done.getSuccess()) {
                // An empty page appends nothing, but the load-more state is still set below.
                if (!done.getItems().isEmpty()) {
                    activity.getAdapter().addData(done.getItems());
                }
                // Success is already guaranteed by the enclosing condition, so hasMore alone
                // decides between completing and ending.
                if (done.getHasMore()) {
                    activity.getAdapter().getLoadMoreModule().loadMoreComplete();
                } else {
                    activity.getAdapter().getLoadMoreModule().loadMoreEnd(true);
                }
            }
            // Runs after every finished page, including failed ones, so the empty view reflects
            // the latest adapter contents.
            activity.applyEmptyState();
        } else if (event instanceof MallCouponUsageHistoryUiEvent.LoadMoreError) {
            // Marks the load-more module failed first, then toasts only a non-empty message.
            activity.getAdapter().getLoadMoreModule().loadMoreFail();
            String message = ((MallCouponUsageHistoryUiEvent.LoadMoreError) event).getMessage();
            if (message != null && message.length() > 0) {
                WeakReference toastRef = ToastHelper.currentToast;
                ToastHelper.show(activity, message);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
