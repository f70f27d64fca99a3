package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Section header row of the IM home search: the title and the "more" link with its text. */
public final class SectionHeaderBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout moreRow;
    public final TextView moreText;
    public final TextView titleText;

    public SectionHeaderBinding(LinearLayout rootView, LinearLayout moreRow, TextView moreText, TextView titleText) {
        this.rootView = rootView;
        this.moreRow = moreRow;
        this.moreText = moreText;
        this.titleText = titleText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
