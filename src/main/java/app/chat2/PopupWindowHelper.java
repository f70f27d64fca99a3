/*
 * Keeps a shared instance slot and a PopupWindow field, plus static helpers that pad and measure
 * the root of a BannerTitleBinding.
 */
package app.chat2;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import app.qrscan.PopupDefaults;
import app.ui.binding.BannerTitleBinding;

public final class PopupWindowHelper {
    public static volatile PopupWindowHelper instance;
    public static final PopupDefaults companion = new PopupDefaults(2, 0);
    public PopupWindow popupWindow;

    public PopupWindowHelper(Context context) {
    }

    /**
     * Puts i on both sides and adds i3 to i2 on the bottom when z is true, otherwise on the top;
     * for i=8, i2=4, i3=10 and z true the padding is 8, 4, 8, 14.
     */
    public static final void applyPadding(BannerTitleBinding include2, int i, int i2, int i3, boolean z) {
        View root = include2.getRoot();
        int i4 = i3 + i2;
        if (z) {
            root.setPadding(i, i2, i, i4);
        } else {
            root.setPadding(i, i4, i, i2);
        }
    }

    public static final kotlin.Pair measureSize(BannerTitleBinding include2) {
        // Measuring with UNSPECIFIED on both axes lets the root take its natural size, which the
        // returned Pair gives as width then height.
        include2.getRoot().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        Integer numValueOf = include2.getRoot().getMeasuredWidth();
        Integer numValueOf2 = include2.getRoot().getMeasuredHeight();
        return new kotlin.Pair(numValueOf, numValueOf2);
    }
}
