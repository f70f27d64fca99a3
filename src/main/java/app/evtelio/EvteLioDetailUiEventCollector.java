/*
 * Collects detail-screen UI events from a flow and applies each one to the activity's views and
 * list adapter. A month label event sets the date text. A page-done event replaces the adapter
 * data, settles the load-more footer according to the success, hasMore and showEmpty flags,
 * toggles the empty view and may show a toast. A load-more error marks the footer as failed and
 * shows its message when it is non-empty. emit never suspends and always returns Unit.
 */
package app.evtelio;

import java.util.ArrayList;
import app.location2.ToastHelper;

import app.ui.binding.EmptyStateBinding;

import app.util3.CommonUtils;
import app.util3.LazyDelegates;


import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.ixrivel.feature.mall.model.EvteLioDetailUiEvent;
import com.ixrivel.feature.mall.ui.points.EvteLioDetailActivity;

import java.lang.ref.WeakReference;
import java.util.Collection;
import kotlin.jvm.internal.Intrinsics;

/**
 * Applies each EvteLioDetailUiEvent to the activity. Unknown event types are ignored.
 */
public final class EvteLioDetailUiEventCollector implements kotlinx.coroutines.flow.FlowCollector {
    /**
     * Activity whose binding, adapter and emptyBinding each event updates; it must outlive the
     * collection.
     */
    public final EvteLioDetailActivity activity;

    public EvteLioDetailUiEventCollector(EvteLioDetailActivity evteLioDetailActivity) {
        this.activity = evteLioDetailActivity;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        EmptyStateBinding emptyStateBinding;
        // Throws ClassCastException if the flow emits anything other than an EvteLioDetailUiEvent.
        EvteLioDetailUiEvent evteLioDetailUiEvent = (EvteLioDetailUiEvent) obj;
        if (evteLioDetailUiEvent instanceof EvteLioDetailUiEvent.MonthLabelUpdated) {
            this.activity.getBinding().tvDate.setText(((EvteLioDetailUiEvent.MonthLabelUpdated) evteLioDetailUiEvent).getLabel());
        } else if (evteLioDetailUiEvent instanceof EvteLioDetailUiEvent.PageDone) {
            // The items are copied into a new ArrayList, so the adapter holds its own list rather
            // than the event's.
            this.activity.getAdapter().setNewInstance(new ArrayList<>((Collection) ((EvteLioDetailUiEvent.PageDone) evteLioDetailUiEvent).getItems()));
            // Footer outcomes: success with hasMore gives loadMoreComplete; success without more
            // and without the empty view gives finishLoadMore; success without more but with the
            // empty view gives loadMoreEnd(true); failure also gives loadMoreEnd(true).
            if (((EvteLioDetailUiEvent.PageDone) evteLioDetailUiEvent).getSuccess()) {
                if (((EvteLioDetailUiEvent.PageDone) evteLioDetailUiEvent).getHasMore()) {
                    this.activity.getAdapter().getLoadMoreModule().loadMoreComplete();
                } else if (!((EvteLioDetailUiEvent.PageDone) evteLioDetailUiEvent).getShowEmpty()) {
                    BaseLoadMoreModule loadMoreModule = this.activity.getAdapter().getLoadMoreModule();
                    RecyclerView recyclerView = this.activity.getBinding().rvPointsDetail;
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "rvPointsDetail");
                    // This path needs the RecyclerView as well as the load-more module.
                    LazyDelegates.finishLoadMore(recyclerView, loadMoreModule);
                } else {
                    this.activity.getAdapter().getLoadMoreModule().loadMoreEnd(true);
                }
            } else {
                this.activity.getAdapter().getLoadMoreModule().loadMoreEnd(true);
            }
            emptyStateBinding = this.activity.emptyBinding;
            // A null emptyBinding means the activity has not set it yet; the Kotlin intrinsic
            // throws UninitializedPropertyAccessException, so the throw null after it is never
            // reached.
            if (emptyStateBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emptyBinding");
                throw null;
            }
            RecyclerView recyclerView2 = this.activity.getBinding().rvPointsDetail;
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "rvPointsDetail");
            // Runs for every page-done event, whether or not it succeeded, so the empty view
            // always matches showEmpty.
            CommonUtils.updateEmptyState(emptyStateBinding, recyclerView2, ((EvteLioDetailUiEvent.PageDone) evteLioDetailUiEvent).getShowEmpty());
            String errorToast = ((EvteLioDetailUiEvent.PageDone) evteLioDetailUiEvent).getErrorToast();
            // A null errorToast means no message; an empty one is still passed on.
            if (errorToast != null) {
                WeakReference toastRef = ToastHelper.currentToast;
                ToastHelper.showMessage(this.activity, errorToast);
            }
        } else if (evteLioDetailUiEvent instanceof EvteLioDetailUiEvent.LoadMoreError) {
            // The footer is marked as failed before the message is checked, so it changes even
            // when no toast follows.
            this.activity.getAdapter().getLoadMoreModule().loadMoreFail();
            String message = ((EvteLioDetailUiEvent.LoadMoreError) evteLioDetailUiEvent).getMessage();
            if (message != null) {
                // An empty message is turned into null, so only a message with at least one
                // character is shown.
                if (message.length() <= 0) {
                    message = null;
                }
                if (message != null) {
                    WeakReference toastRef = ToastHelper.currentToast;
                    ToastHelper.showMessage(this.activity, message);
                }
            }
        }
        // Returning Unit directly means the collector never suspends the flow.
        return kotlin.Unit.INSTANCE;
    }
}
