/*
 * Holds a Context and converts dp to pixels with it; the PopupWindow field is not assigned in the
 * code here.
 */
package app.mall.order;

import android.content.Context;
import android.util.TypedValue;
import android.widget.PopupWindow;

import app.qrscan.PopupDefaults;

public final class PopupHelper {
    public static volatile PopupHelper instance;
    public static final PopupDefaults companion = new PopupDefaults(14, 0);
    public final Context context;
    public PopupWindow popupWindow;

    public PopupHelper(Context context) {
        this.context = context;
    }

    public final int dpToPx(int i) {
        // The result is truncated by the int cast: 10 dp at density 2.75 gives 27.5, returned as
        // 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, i, this.context.getResources().getDisplayMetrics());
    }
}
