/*
 * Receives MineFavoriteUiEvent values from a flow for MineFavoriteFragment and, when the
 * page-refresh-complete event arrives, tells the parent fragment that this part of the refresh has
 * finished.
 */
package app.list;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import app.mine.MineRefreshListener;

import com.ixrivel.feature.user.model.MineFavoriteUiEvent;

import androidx.fragment.app.Fragment;

public final class MineFavoriteCollector implements FlowCollector {
    public final MineFavoriteFragment owner;

    public MineFavoriteCollector(MineFavoriteFragment mineFavoriteFragment) {
        this.owner = mineFavoriteFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        MineRefreshListener mineRefreshListener;
        // Matched by equality with the singleton, so every other event falls through and is
        // ignored; a value that is not a MineFavoriteUiEvent throws ClassCastException.
        if (Intrinsics.areEqual((Object) (MineFavoriteUiEvent) obj, (Object) MineFavoriteUiEvent.MinePageRefreshComplete.INSTANCE)) {
            int defaultTab = MineFavoriteFragment.DEFAULT_TAB;
            Fragment parentFragment = this.owner.getParentFragment();
            // With no parent, or a parent that is not a MineRefreshListener, nothing is notified.
            if (parentFragment instanceof MineRefreshListener) {
                mineRefreshListener = (MineRefreshListener) parentFragment;
            } else {
                mineRefreshListener = null;
            }
            if (mineRefreshListener != null) {
                mineRefreshListener.onMineRefreshPartComplete();
            }
        }
        // Never suspends, so the flow can move on to its next value at once.
        return Unit.INSTANCE;
    }
}
