package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the loading skeleton row: four grey rows and the bars inside them.
 */
public final class MallHomeSkeletonBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout row1;
    public final LinearLayout row2;
    public final LinearLayout row3;
    public final LinearLayout row4;
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;

    public MallHomeSkeletonBinding(LinearLayout rootView, LinearLayout row1, LinearLayout row2, LinearLayout row3,
            LinearLayout row4, TextView text1, TextView text2, TextView text3) {
        this.rootView = rootView;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
