/*
 * Load-more listener whose kind decides how the stored callback runs. Kinds 0 and 1 invoke it
 * directly after a non-null check, and kind 2 hands it to
 * MallSpiritNearbyFragment.invokeGridLoadMore. Any other kind, for example 3, hands it to
 * invokeListLoadMore.
 */
package mall.nearby;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritNearbyFragment;

public final class LoadMoreListener implements OnLoadMoreListener {
    public final int kind;
    public final Function0 callback;

    public LoadMoreListener(int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onLoadMore() {
        int kind = this.kind;
        Function0 function0 = this.callback;
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(function0, "$onLoadMore");
                function0.invoke();
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(function0, "$onLoadMore");
                function0.invoke();
                return;
            }
            case 2: {
                MallSpiritNearbyFragment.invokeGridLoadMore(function0);
                return;
            }
        }
        // Reached for every kind outside 0 to 2, since each listed case returns.
        MallSpiritNearbyFragment.invokeListLoadMore(function0);
    }
}
