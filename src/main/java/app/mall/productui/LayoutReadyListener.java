/*
 * One-shot global-layout listener. It waits until the observed view has a width above zero, then
 * unregisters itself and runs the work for its kind. Kind 0 lays out a spec row through
 * SpecSelectSheet.arrangeSpecRow, and any other kind updates an interest layout with a Context.
 * Callbacks at width 0 return and leave it registered for the next layout pass.
 */
package app.mall.productui;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import app.task.InterestLayoutController;

public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final View view;
    public final Object target;
    public final Object extra;

    public LayoutReadyListener(View view, Object target, Object extra, int kind) {
        this.kind = kind;
        this.view = view;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onGlobalLayout() {
        int kind = this.kind;
        Object extra = this.extra;
        Object target = this.target;
        View source = this.view;
        switch (kind) {
            case 0:
                // Kind 0 casts the view, target and extra to LinearLayout. Other types throw
                // ClassCastException.
                LinearLayout linearLayout = (LinearLayout) source;
                if (linearLayout.getWidth() > 0) {
                    // Removing the listener before arranging means layout passes caused by
                    // arrangeSpecRow don't call this listener again.
                    linearLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    SpecSelectSheet.arrangeSpecRow(linearLayout, (LinearLayout) target, (LinearLayout) extra);
                    return;
                }
                return;
            default:
                if (source.getWidth() > 0) {
                    source.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ((InterestLayoutController) target).updateInterestLayout((Context) extra);
                    return;
                }
                return;
        }
    }
}
