/*
 * Applies MineShowcaseUiEvent values from a flow to MineShowcaseFragment. A dismiss event tells
 * the parent that a refresh part is done, and a finished page updates the adapter, load-more state
 * and empty view. A load-more error marks the footer as failed and may show a toast. Each branch
 * writes straight into the owner's fields and adapter, so a PageDone event expects the fragment's
 * view binding and emptyBinding to be set. Events of any other type are ignored.
 */
package app.list;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import app.location2.ToastHelper;
import com.ixrivel.feature_user.databinding.FragmentMineShowcaseProductBinding;
import app.ui.binding.EmptyStateBinding2;
import app.util3.CommonUtils;

import com.ixrivel.feature.user.model.MineShowcaseUiEvent;
import app.mine.MineRefreshListener;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public final class MineShowcaseCollector implements FlowCollector {
    public final MineShowcaseFragment owner;

    public MineShowcaseCollector(MineShowcaseFragment mineShowcaseFragment) {
        this.owner = mineShowcaseFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        MineShowcaseFragment mineShowcaseFragment;
        MineRefreshListener mineFragment;
        MineRefreshListener mineFragment2;
        String errorToast;
        MineShowcaseUiEvent mineShowcaseUiEvent = (MineShowcaseUiEvent) obj;
        if (Intrinsics.areEqual((Object) mineShowcaseUiEvent, (Object) MineShowcaseUiEvent.DismissSwipeRefresh.INSTANCE)) {
            int tag = MineShowcaseFragment.tag;
            Fragment parentFragment = this.owner.getParentFragment();
            // Only a MineRefreshListener parent (MineFragment) is told that its refresh part is done. Any other parent,
            // or none, gets no call.
            if (parentFragment instanceof MineRefreshListener) {
                mineFragment2 = (MineRefreshListener) parentFragment;
            } else {
                mineFragment2 = null;
            }
            if (mineFragment2 != null) {
                mineFragment2.onMineRefreshPartComplete();
            }
        } else if (mineShowcaseUiEvent instanceof MineShowcaseUiEvent.PageDone) {
            MineShowcaseUiEvent.PageDone pageDone = (MineShowcaseUiEvent.PageDone) mineShowcaseUiEvent;
            // loaded is written before the empty check below reads it, so the check uses this
            // page's value.
            this.owner.titleRes = pageDone.getEmptyMessageRes();
            this.owner.loaded = pageDone.getFirstScreenSettled();
            String errorToast2 = pageDone.getErrorToast();
            // A toast is shown whenever the page carries a message, even on a successful page;
            // unlike the LoadMoreError branch, an empty string is not filtered out here.
            if (errorToast2 != null) {
                WeakReference toastReference = ToastHelper.currentToast;
                Context requireContext = this.owner.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                ToastHelper.showMessage(requireContext, errorToast2);
            }
            // A full replace swaps in a mutable copy of the items; on failure the footer is marked
            // failed, otherwise finishLoadMore is told whether more pages remain.
            if (pageDone.getReplaceAll()) {
                this.owner.adapter.setNewInstance(CollectionsKt.toMutableList(pageDone.getItems()));
                if (!pageDone.getSuccess()) {
                    this.owner.adapter.getLoadMoreModule().loadMoreFail();
                } else {
                    this.owner.finishLoadMore(pageDone.getHasMore());
                }
            } else if (pageDone.isLoadMore() && pageDone.getSuccess()) {
                // An empty page skips addData but still passes hasMore to finishLoadMore.
                if (!pageDone.getItems().isEmpty()) {
                    this.owner.adapter.addData(pageDone.getItems());
                }
                this.owner.finishLoadMore(pageDone.getHasMore());
            }
            // The empty state is true only when the first screen has settled and the adapter holds
            // no rows: loaded true with zero items gives true, and loaded false gives false
            // whatever the count.
            boolean z = false;
            if (this.owner.loaded && this.owner.adapter.getData().isEmpty()) {
                z = true;
            }
            this.owner.updateEmptyState();
            EmptyStateBinding2 emptyStateBinding2 = this.owner.emptyBinding;
            if (emptyStateBinding2 != null) {
                RecyclerView recyclerView = ((FragmentMineShowcaseProductBinding) this.owner.getBinding()).rvMineShowcase;
                Intrinsics.checkNotNullExpressionValue(recyclerView, "rvMineShowcase");
                CommonUtils.updateLoadingState(emptyStateBinding2, recyclerView, z);
                this.owner.requestBottomInsets();
                // Only a swipe-started page that is not a load-more ends the parent's refresh
                // part: fromSwipe true with isLoadMore false notifies, and isLoadMore true never
                // does.
                if (pageDone.getFromSwipe() && !pageDone.isLoadMore()) {
                    Fragment parentFragment2 = this.owner.getParentFragment();
                    if (parentFragment2 instanceof MineRefreshListener) {
                        mineFragment = (MineRefreshListener) parentFragment2;
                    } else {
                        mineFragment = null;
                    }
                    if (mineFragment != null) {
                        mineFragment.onMineRefreshPartComplete();
                    }
                }
            } else {
                // emptyBinding is unset, so this throws the uninitialized-property error, and the
                // parent is never notified for this page.
                Intrinsics.throwUninitializedPropertyAccessException("emptyBinding");
                throw null;
            }
        } else if (mineShowcaseUiEvent instanceof MineShowcaseUiEvent.LoadMoreError) {
            // The footer is marked failed first, whatever the message holds.
            this.owner.adapter.getLoadMoreModule().loadMoreFail();
            String message = ((MineShowcaseUiEvent.LoadMoreError) mineShowcaseUiEvent).getMessage();
            if (message != null) {
                // A null or zero-length message shows no toast.
                if (message.length() > 0) {
                    errorToast = message;
                } else {
                    errorToast = null;
                }
                if (errorToast != null) {
                    WeakReference toastReference = ToastHelper.currentToast;
                    mineShowcaseFragment = this.owner;
                    Context requireContext2 = mineShowcaseFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext(...)");
                    ToastHelper.showMessage(requireContext2, errorToast);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
