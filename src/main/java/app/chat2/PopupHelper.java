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

    public static final int measureContentHeight(MallSkeletonBinding binding, int width) {
        binding.getLinearRoot().measure(
                View.MeasureSpec.makeMeasureSpec(width, 1073741824),
                View.MeasureSpec.makeMeasureSpec(0, 0));
        return binding.getLinearRoot().getMeasuredHeight();
    }
}
