/*
 * Collects several flows into FeedMomentsFragment, one collector per flow, with kind telling which
 * item type to expect. Kinds 0 to 2 apply like, favorite and share-count sync events; kind 3
 * renders the whole list state and shows a pending error once; any other kind reacts to moment
 * mutation events. Each branch casts obj to its own type, so a collector must only be attached to
 * a flow of the matching type. emit completes without suspending and always returns Unit.
 */
package app.feed.moments;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.ixrivel.feature.feed.ui.moments.FeedMomentsFragment;

import app.location2.ToastHelper;

import java.lang.ref.WeakReference;

public final class FeedMomentsUiEventCollector implements FlowCollector {
    public final int kind;
    public final FeedMomentsFragment fragment;

    public FeedMomentsUiEventCollector(FeedMomentsFragment feedMomentsFragment, int i) {
        this.kind = i;
        this.fragment = feedMomentsFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                FeedMomentLikeSyncEvent feedMomentLikeSyncEvent = (FeedMomentLikeSyncEvent) obj;
                // The like sync StateFlow starts out null, so the first value collected can be
                // null and is skipped.
                if (feedMomentLikeSyncEvent != null) {
                    FeedMomentsFragment feedMomentsFragment = this.fragment;
                    feedMomentsFragment.applyLikeResult(feedMomentLikeSyncEvent.feedId, feedMomentLikeSyncEvent.liked, feedMomentLikeSyncEvent.likeCount);
                }
                return unit;
            }
            case 1: {
                FeedMomentFavoriteSyncEvent feedMomentFavoriteSyncEvent = (FeedMomentFavoriteSyncEvent) obj;
                // Null events are skipped, as in the like branch.
                if (feedMomentFavoriteSyncEvent != null) {
                    FeedMomentsFragment feedMomentsFragment2 = this.fragment;
                    feedMomentsFragment2.applyFavoriteResult(feedMomentFavoriteSyncEvent.feedId, feedMomentFavoriteSyncEvent.favorited, feedMomentFavoriteSyncEvent.favoriteCount);
                }
                return unit;
            }
            case 2: {
                FeedShareCountSyncEvent feedShareCountSyncEvent = (FeedShareCountSyncEvent) obj;
                if (feedShareCountSyncEvent != null) {
                    // Share counts go to the view model instead of a fragment method.
                    this.fragment.getViewModel().updateShareCount(feedShareCountSyncEvent.feedId, feedShareCountSyncEvent.shareCount);
                }
                return unit;
            }
            case 3: {
                FeedMomentsUiState feedMomentsUiState = (FeedMomentsUiState) obj;
                FeedMomentsFragment feedMomentsFragment3 = this.fragment;
                feedMomentsFragment3.applyMomentList(feedMomentsUiState);
                // The refresh indicator is turned off only after the first load has finished.
                if (feedMomentsUiState.initialLoaded) {
                    feedMomentsFragment3.getBinding().srlFeedMoments.setRefreshing(false);
                }
                String str = feedMomentsUiState.errorToast;
                // The toast is shown first and the error is then cleared from the state below, so
                // a re-emission of the same state does not show it again.
                if (str != null) {
                    WeakReference lastToast = ToastHelper.currentToast;
                    Context contextRequireContext = feedMomentsFragment3.requireContext();
                    ToastHelper.showMessage(contextRequireContext, str);
                    // Clears the shown error from the state, retrying until the update wins.
                    MutableStateFlow uiState = feedMomentsFragment3.getViewModel().getItemsState();
                    Object value;
                    // compareAndSet fails if another update replaced the state between getValue
                    // and the write. The loop then rereads the state and applies the copy to the
                    // newer value, so that other update is not lost.
                    while (!uiState.compareAndSet(value = uiState.getValue(), FeedMomentsUiState.copy((FeedMomentsUiState) value, null, false, false, null, 7))) {
                    }
                }
                return unit;
            }
            default: {
                MomentMutationEvent friendInfo = (MomentMutationEvent) obj;
                // Events are compared with singleton instances, so any other MomentMutationEvent
                // is ignored here.
                if (Intrinsics.areEqual(friendInfo, MinePageRefreshComplete.INSTANCE)) {
                    // onMineRefreshComplete is optional; when it is null, this event has no
                    // effect.
                    Function0 function0 = this.fragment.onMineRefreshComplete;
                    if (function0 != null) {
                        function0.invoke();
                    }
                } else if (Intrinsics.areEqual(friendInfo, MomentDeleted.INSTANCE)) {
                    WeakReference lastToast2 = ToastHelper.currentToast;
                    Context contextRequireContext2 = this.fragment.requireContext();
                    // The message text comes from a string resource resolved by the fragment.
                    String string = this.fragment.getString(2131952211);
                    ToastHelper.showMessage(contextRequireContext2, string);
                }
                return unit;
            }
        }
    }
}
