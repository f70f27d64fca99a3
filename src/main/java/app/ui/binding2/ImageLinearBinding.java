package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import u2.a_2;

public final class ImageLinearBinding implements a_2 {
    public final LinearLayout rootView;

    public final ImageView iconImage;

    /**
     * The icon comes before the root view in the arguments, unlike most bindings here.
     */
    public ImageLinearBinding(
            ImageView iconImage,
            LinearLayout rootView,
            TextView labelText,
            TextView valueText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
    }

    @Override
    public final View b() {
        return rootView;
    }

}
