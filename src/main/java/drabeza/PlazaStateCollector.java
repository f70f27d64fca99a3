/*
 * Collects flow values into the plaza fragment, with the kind chosen at construction deciding how
 * each value is cast and used. Kind 0 expects a number, kind 1 a like-sync event for the view
 * model, and every other kind a UI state object passed to handleState. In handleState, kind 2
 * redraws the list, refresh indicator, empty view and load-more footer. Other kinds only show the
 * error toast and then rewrite the view model state.
 */
package drabeza;

import app.ui.binding.EmptyStateBinding;

import app.util3.CommonUtils;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.ixrivel.feature.feed.ui.discover.plaza.FeedDiscoverPlazaFragment;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.List;

import app.feed.moments.FeedMomentLikeSyncEvent;

import feed.discover.spirit.FeedDiscoverPlazaUiState;
import feed.discover.spirit.DrabeZaViewModel;

import app.location2.ToastHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * 按 kind 分流：0 头部 inset，1 点赞同步，2 渲染列表状态（刷新指示器、空状态、加载更多），其余提示错误。
 */
public final class PlazaStateCollector implements kotlinx.coroutines.flow.FlowCollector {

    public final FeedDiscoverPlazaFragment fragment;
    public final int kind;

    public PlazaStateCollector(FeedDiscoverPlazaFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * The state must be non-null, and its items list is dereferenced directly.
     */
    public final kotlin.Unit handleState(FeedDiscoverPlazaUiState state) {
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        final FeedDiscoverPlazaFragment fragment = this.fragment;
        switch (kind) {
            case 2:
                fragment.bindPlazaListIfChanged(state.items);
                fragment.getBinding().refreshLayout.setRefreshing(state.isPullRefreshing);
                final List items = state.items;
                boolean emptiness;
                final boolean firstScreenSettled = state.firstScreenSettled;
                // Emptiness is true only when the first screen has settled and there are no items;
                // before settling it stays false even for an empty list.
                if (firstScreenSettled && items.isEmpty()) {
                    emptiness = true;
                } else {
                    emptiness = false;
                }
                final EmptyStateBinding emptyBinding = fragment.emptyBinding;
                // The fragment must have assigned emptyBinding before the first state arrives, or
                // this throws.
                if (emptyBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("emptyBinding");
                    throw null;
                }
                final RecyclerView rvPlaza = fragment.getBinding().rvPlaza;
                CommonUtils.updateEmptyState(emptyBinding, rvPlaza, emptiness);
                // The footer changes only for a settled, non-empty list. A failed load takes
                // priority over hasMore, and with neither set loadMoreEnd(false) is called.
                if (firstScreenSettled && !((Collection) items).isEmpty()) {
                    if (state.loadMoreFailed) {
                        fragment.getAdapter().getLoadMoreModule().loadMoreFail();
                        break;
                    }
                    if (state.hasMore) {
                        fragment.getAdapter().getLoadMoreModule().loadMoreComplete();
                        break;
                    }
                    final BaseLoadMoreModule loadMoreModule = fragment.getAdapter().getLoadMoreModule();
                    final RecyclerView rvPlaza2 = fragment.getBinding().rvPlaza;
                    loadMoreModule.loadMoreEnd(false);
                }
                break;
            default:
                // Reached by every kind except 2. A null toast text means there is nothing to do.
                final String errorToast = state.errorToast;
                if (errorToast == null) {
                    break;
                }
                final WeakReference currentToast = ToastHelper.currentToast;
                final Context requireContext = fragment.requireContext();
                ToastHelper.showMessage(requireContext, errorToast);
                final DrabeZaViewModel viewModel2 = fragment.getViewModel();
                final MutableStateFlow p1 = viewModel2._state;
                // CAS 更新状态，失败则重试
                while (true) {
                    // Each pass re-reads the current value and writes only if nothing changed it
                    // in between, so a concurrent state update is not overwritten.
                    final Object value = p1.getValue();
                    final boolean success = p1.compareAndSet(value, FeedDiscoverPlazaUiState.copy$default((FeedDiscoverPlazaUiState) value, null, false, false, null, 15));
                    if (success) {
                        break;
                    }
                }
                break;
        }
        return unit;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        final FeedDiscoverPlazaFragment fragment = this.fragment;
        // Kinds outside 0 to 2 fall through to the same handleState call as kind 2, which then
        // takes its error-toast branch.
        switch (kind) {
            case 0:
                fragment.applyDiscoverHeaderInset(((Number) obj).intValue());
                return unit;
            case 1:
                // A null event is ignored; otherwise its id, liked flag and count update the
                // matching item.
                final FeedMomentLikeSyncEvent event = (FeedMomentLikeSyncEvent) obj;
                if (event != null) {
                    fragment.getViewModel().updateItemLike(event.feedId, event.liked, event.likeCount);
                }
                return unit;
            case 2:
                handleState((FeedDiscoverPlazaUiState) obj);
                return unit;
        }
        handleState((FeedDiscoverPlazaUiState) obj);
        return unit;
    }
}
