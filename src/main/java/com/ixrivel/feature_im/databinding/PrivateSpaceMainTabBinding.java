package com.ixrivel.feature_im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrivel.app.R;

/**
 * One bottom tab of the private-space main screen (item_private_space_main_tab): icon, label and
 * unread badge.
 */
public final class PrivateSpaceMainTabBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView tabIcon;
    public final TextView tabLabel;
    public final TextView tabBadge;

    public PrivateSpaceMainTabBinding(LinearLayout rootView, ImageView tabIcon, TextView tabLabel, TextView tabBadge) {
        this.rootView = rootView;
        this.tabIcon = tabIcon;
        this.tabLabel = tabLabel;
        this.tabBadge = tabBadge;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static PrivateSpaceMainTabBinding bind(View root) {
        ImageView tabIcon = ViewBindings.findChildViewById(root, R.id.tab_icon);
        TextView tabLabel = ViewBindings.findChildViewById(root, R.id.tab_label);
        TextView tabBadge = ViewBindings.findChildViewById(root, R.id.tab_badge);
        if (tabIcon == null || tabLabel == null || tabBadge == null) {
            throw new NullPointerException("Missing required view in item_private_space_main_tab");
        }
        return new PrivateSpaceMainTabBinding((LinearLayout) root, tabIcon, tabLabel, tabBadge);
    }
}
