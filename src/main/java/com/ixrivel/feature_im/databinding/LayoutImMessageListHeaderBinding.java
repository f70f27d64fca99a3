package com.ixrivel.feature_im.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout_im_message_list_header: the four entries above the conversation list
 * (comments, followers, likes, nearby) and the badges of the first three; ImMessageListHeaderAdapter
 * builds it.
 */
public final class LayoutImMessageListHeaderBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View firstEntry;
    public final View secondEntry;
    public final View thirdEntry;
    public final View fourthEntry;
    public final TextView firstBadge;
    public final TextView secondBadge;
    public final TextView thirdBadge;

    public LayoutImMessageListHeaderBinding(LinearLayout rootView, View firstEntry, View secondEntry, View thirdEntry,
            View fourthEntry, TextView firstBadge, TextView secondBadge, TextView thirdBadge) {
        this.rootView = rootView;
        this.firstEntry = firstEntry;
        this.secondEntry = secondEntry;
        this.thirdEntry = thirdEntry;
        this.fourthEntry = fourthEntry;
        this.firstBadge = firstBadge;
        this.secondBadge = secondBadge;
        this.thirdBadge = thirdBadge;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
