/*
 * Applies UI events from a coroutine flow to the coupon list screen. Each emit casts the value to
 * MallCouponListUiEvent and takes one branch. A refresh-dismiss event stops the swipe spinner, and
 * a no-more-data event ends paging. A finished page updates the spinner, empty message,
 * first-screen flag and toast, then replaces or appends items and sets the load-more state. A
 * load-more error marks paging failed. Any other event is ignored, and the method always returns
 * Unit without suspending.
 */
package app.mall.coupon;

import kotlin.collections.CollectionsKt;
import app.location2.ToastHelper;

import com.ixrivel.feature.mall.adapter.coupon.MallCouponListAdapter;
import com.ixrivel.feature.mall.data.Coupon;
import com.ixrivel.feature.mall.data.MallCouponListGrouping;
import com.ixrivel.feature.mall.model.MallCouponListUiEvent;
import com.ixrivel.feature.mall.ui.coupon.MallCouponListActivity;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

/** 收集 {@link MallCouponListUiEvent} 并更新 {@link MallCouponListActivity} 的刷新状态、列表与提示。 */
public final class CouponListEventCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final MallCouponListActivity activity;

    public CouponListEventCollector(MallCouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object emit(Object value, kotlin.coroutines.Continuation $completion) {
        MallCouponListUiEvent event = (MallCouponListUiEvent) value;
        // Singleton events are matched by equality, while events that carry data are matched by
        // type further down.
        if (Intrinsics.areEqual(event, MallCouponListUiEvent.DismissSwipeRefresh.INSTANCE)) {
            activity.getBinding().srlCouponList.setRefreshing(false);
        } else if (Intrinsics.areEqual(event, MallCouponListUiEvent.LoadMoreNoMoreData.INSTANCE)) {
            activity.getAdapter().setHasMore(false);
            activity.getAdapter().getLoadMoreModule().loadMoreEnd(true);
        } else if (event instanceof MallCouponListUiEvent.CouponsPageDone) {
            MallCouponListUiEvent.CouponsPageDone done = (MallCouponListUiEvent.CouponsPageDone) event;
            // The spinner is stopped here only for pages started by a swipe; other pages leave it
            // untouched.
            if (done.getFromSwipe()) {
                activity.getBinding().srlCouponList.setRefreshing(false);
            }
            activity.setEmptyMessageRes(done.getEmptyMessageRes());
            activity.setFirstScreenSettled(done.getFirstScreenSettled());
            String errorToast = done.getErrorToast();
            // A null or empty string shows no toast.
            if (errorToast != null && errorToast.length() > 0) {
                WeakReference toastRef = ToastHelper.currentToast;
                ToastHelper.show(activity, errorToast);
            }
            // Both flags must be true. For example, success=false with hasMore=true gives false,
            // so a failed page switches further paging off.
            boolean hasMore = done.getSuccess() && done.getHasMore();
            activity.getAdapter().setHasMore(hasMore);
            // A replace-all page wins even when it is also flagged as load-more, so the append
            // branch runs only for pages that do not replace the list.
            if (done.getReplaceAll()) {
                activity.getAdapter().setCoupons(done.getItems());
                if (!hasMore) {
                    activity.getAdapter().getLoadMoreModule().loadMoreEnd(true);
                } else {
                    activity.getAdapter().getLoadMoreModule().loadMoreComplete();
                }
            } else if (done.isLoadMore() && done.getSuccess()) {
                List<Coupon> items = done.getItems();
                // An empty page changes no adapter data, but the load-more state below is still
                // updated.
                if (!items.isEmpty()) {
                    // 追加优惠券并补充新增的店铺分组键
                    MallCouponListAdapter adapter = activity.getAdapter();
                    // Keys come only from the new page's items, and toSet removes duplicates. They
                    // are added to the adapter's collapsed-section set before refreshDisplayItems
                    // rebuilds the displayed rows.
                    Set sectionKeys = CollectionsKt.toSet(MallCouponListGrouping.INSTANCE.shopSectionKeysOrdered(items));
                    adapter.getCoupons().addAll(items);
                    adapter.getCollapsedSectionKeys().addAll(sectionKeys);
                    adapter.refreshDisplayItems();
                }
                if (!hasMore) {
                    activity.getAdapter().getLoadMoreModule().loadMoreEnd(true);
                } else {
                    activity.getAdapter().getLoadMoreModule().loadMoreComplete();
                }
            }
            // Runs after every finished page, whether it succeeded or failed, so the empty view
            // matches the final list.
            activity.applyEmptyState();
        } else if (event instanceof MallCouponListUiEvent.LoadMoreError) {
            // The module is marked failed before any toast is shown, whether or not the event
            // carries a message.
            activity.getAdapter().getLoadMoreModule().loadMoreFail();
            String message = ((MallCouponListUiEvent.LoadMoreError) event).getMessage();
            if (message != null && message.length() > 0) {
                WeakReference toastRef = ToastHelper.currentToast;
                ToastHelper.show(activity, message);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
