package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for activity_group_announcement (the group announcement screen);
 * GroupAnnouncementBindingInflater builds it.
 */
public final class ActivityGroupAnnouncementBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView btnBack;
    public final TextView btnEdit;
    public final ImageView ivPublisherAvatar;
    public final NestedScrollView scrollContent;
    public final View statusBarView;
    public final TextView tvContent;
    public final TextView tvEmpty;
    public final TextView tvTime;
    public final TextView tvTitle;

    public ActivityGroupAnnouncementBinding(LinearLayout rootView, ImageView btnBack, TextView btnEdit, ImageView ivPublisherAvatar,
            NestedScrollView scrollContent, View statusBarView, TextView tvContent, TextView tvEmpty, TextView tvTime, TextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnEdit = btnEdit;
        this.ivPublisherAvatar = ivPublisherAvatar;
        this.scrollContent = scrollContent;
        this.statusBarView = statusBarView;
        this.tvContent = tvContent;
        this.tvEmpty = tvEmpty;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
