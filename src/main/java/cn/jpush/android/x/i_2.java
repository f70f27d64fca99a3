package cn.jpush.android.x;

import android.graphics.Typeface;
import android.view.WindowManager;

/** R8-outlined API 28 calls: the window laid out into the display cutout, and a medium-weight typeface. */
public final class i_2 {
    private i_2() {
    }

    public static void z(WindowManager.LayoutParams attributes) {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    public static Typeface j(Typeface family) {
        return Typeface.create(family, 500, false);
    }
}
