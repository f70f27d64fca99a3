/*
 * Measures how tall a MallSkeletonBinding's root view needs to be at a given width.
 */
package app.chat2;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import ui.binding.MallSkeletonBinding;

public final class PopupHelper {
    public static volatile PopupHelper instance;
    public PopupWindow popupWindow;

    public PopupHelper(Context context) {
    }

    /**
     * The width is fixed exactly while the height spec is UNSPECIFIED, so the returned height is
     * the root's full natural height at that width, not one limited by any parent.
     */
    public static final int measureContentHeight(MallSkeletonBinding binding, int width) {
        binding.getLinearRoot().measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return binding.getLinearRoot().getMeasuredHeight();
    }
}
