/*
 * Runnable that passes a container's available width, as measured by
 * ImageBinder.measureAvailableWidth, to an action once that width is positive. Kind 0 tries at
 * once and posts one kind 1 retry if the width is still not positive. Kind 1 tries once more and
 * then gives up.
 */
package app.feed.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import app.util3.ImageBinder;

public final class ViewSizeWaiter implements Runnable {

    public final int kind;
    public final View container;
    public final Function1 action;

    public ViewSizeWaiter(int kind, View container, Function1 action) {
        this.kind = kind;
        this.container = container;
        this.action = action;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Function1 action = this.action;
        View view = this.container;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "$container");
                Intrinsics.checkNotNullParameter(action, "$action");
                // This branch measures the width twice: a positive first reading runs the action,
                // and the retry decision uses a fresh reading. For example, 0 then 0 posts a
                // retry, while 320 then 320 runs the action once and posts nothing.
                int availableWidth = ImageBinder.measureAvailableWidth(view);
                if (availableWidth > 0) {
                    action.invoke(availableWidth);
                }
                // Not laid out yet: try once more on the next frame.
                if (ImageBinder.measureAvailableWidth(view) <= 0) {
                    view.post(new ViewSizeWaiter(1, view, action));
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(view, "$container");
                Intrinsics.checkNotNullParameter(action, "$action");
                int retryWidth = ImageBinder.measureAvailableWidth(view);
                // If the width is still 0 or less on the retry, the action is dropped and nothing
                // more is posted.
                if (retryWidth > 0) {
                    action.invoke(retryWidth);
                    return;
                }
                return;
        }
    }
}
