package com.ixrivel.feature_user.databinding;

import android.widget.LinearLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import app.ui.binding2.TabBinding;

/**
 * View binding of activity_user_help_feedback.xml.
 */
public final class ActivityUserHelpFeedbackBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout cancelAccountButton;
    public final NestedScrollView scrollContent;
    public final TabBinding sectionContact;

    public ActivityUserHelpFeedbackBinding(LinearLayout rootView, LinearLayout cancelAccountButton, NestedScrollView scrollContent, TabBinding sectionContact) {
        this.rootView = rootView;
        this.cancelAccountButton = cancelAccountButton;
        this.scrollContent = scrollContent;
        this.sectionContact = sectionContact;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
