/*
 * Scroller whose duration depends only on the horizontal distance: |dx| / 3 + 280 ms, clamped to
 * the range 280 to 480; any duration the caller passes is ignored.
 */
package app.ui.widget;

import app.util3.RangeUtilsKt;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class ClampedScroller extends Scroller {
    public ClampedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy) {
        // Example: dx = 300 gives 380 ms; dx = 900 gives 580, which is clamped to 480. dy never
        // affects the duration.
        super.startScroll(startX, startY, dx, dy, RangeUtilsKt.coerceInInt((Math.abs(dx) / 3) + 280, 280, 480));
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, RangeUtilsKt.coerceInInt((Math.abs(dx) / 3) + 280, 280, 480));
    }
}
