/*
 * Callback contract for dragging views: subclasses clamp proposed positions on each axis, decide
 * which views may be captured, and react to position, release and state changes, while drag ranges
 * default to zero and edge touches are ignored.
 */
package app.util3;

import android.view.View;

public abstract class DragCallback {
    public abstract int clampHorizontal(View view, int i);

    public abstract int clampVertical(View view, int i);

    public int getHorizontalDragRange(View view) {
        return 0;
    }

    public int getVerticalDragRange() {
        return 0;
    }

    public void onEdgeTouched(int i, View view) {
    }

    public abstract void onPositionChanged(View view, int x, int y);

    public abstract void onReleased(View view, float xVelocity, float yVelocity);

    public abstract void onStateChanged(int i);

    public abstract boolean tryCapture(int i, View view);
}
