/*
 * Scroll listener with two behaviors chosen by kind, both reacting to RecyclerView scroll-state
 * changes.
 */
package mall.nearby;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

import app.mall.order.ActionPopStack;

public final class NearbyScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;

    public NearbyScrollListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                // Kind 0: once scrolling settles to idle (state 0), item decorations are
                // invalidated so they are recomputed for the final positions.
                if (newState == 0) {
                    recyclerView.invalidateItemDecorations();
                    break;
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                // Other kinds: any non-idle state, whether dragging or settling, calls
                // ActionPopStack.INSTANCE.dismissAll().
                if (newState != 0) {
                    ActionPopStack.INSTANCE.dismissAll();
                    break;
                }
                break;
        }
    }
}
