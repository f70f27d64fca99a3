package com.ixrivel.feature_user.databinding;

import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import app.ui.binding2.TabBinding;

/**
 * View binding of activity_user_interface_display.xml.
 */
public final class ActivityUserInterfaceDisplayBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TabBinding sectionDisplay;

    public ActivityUserInterfaceDisplayBinding(LinearLayout rootView, TabBinding sectionDisplay) {
        this.rootView = rootView;
        this.sectionDisplay = sectionDisplay;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
