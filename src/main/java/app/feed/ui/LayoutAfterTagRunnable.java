/*
 * Runnable posted to a layout view that runs an action through
 * MomentImageLayouts.invokeWhenWidthKnown once the view has a width. Kind 0 is the first attempt
 * and may post one kind 1 retry. Kind 1 never posts again, so each bind gets at most two tries.
 */
package app.feed.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import java.util.concurrent.ConcurrentHashMap;

public final class LayoutAfterTagRunnable implements Runnable {
    public final int kind;
    public final View view;
    public final int tag;
    public final Function1 action;

    public LayoutAfterTagRunnable(View view, int tag, Function1 action, int kind) {
        this.kind = kind;
        this.view = view;
        this.tag = tag;
        this.action = action;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int tag = this.tag;
        Function1 action = this.action;
        View view = this.view;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "$layout");
                Intrinsics.checkNotNullParameter(action, "$action");
                // First attempt, passing the bind tag along. The retry below is posted only when
                // the view still carries that same tag and measures no width, for example 0 before
                // the first layout pass.
                MomentImageLayouts.invokeWhenWidthKnown(tag, view, action);
                ConcurrentHashMap sizeCache = MomentImageLayouts.sizeCache;
                // Retry once if the layout still belongs to this bind and has no width yet.
                if (Intrinsics.areEqual(view.getTag(2131362447), Integer.valueOf(tag)) && MomentImageLayouts.measureAvailableWidth(view) <= 0) {
                    view.post(new LayoutAfterTagRunnable(view, tag, action, 1));
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(view, "$layout");
                Intrinsics.checkNotNullParameter(action, "$action");
                // The retry makes the same call once and stops, even if the width is still zero.
                MomentImageLayouts.invokeWhenWidthKnown(tag, view, action);
                return;
        }
    }
}
