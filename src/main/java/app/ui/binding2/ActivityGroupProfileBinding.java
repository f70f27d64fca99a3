package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding for activity_group_profile (the group profile screen); GroupProfileBindingInflater builds it. */
public final class ActivityGroupProfileBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivAvatarArrow;
    public final ImageView ivBack;
    public final ImageView ivGroupAvatar;
    public final ImageView ivIntroductionArrow;
    public final LinearLayout layoutGroupAvatar;
    public final LinearLayout layoutGroupName;
    public final View statusBarView;
    public final TextView tvCreateDate;
    public final TextView tvGroupIntroduction;
    public final TextView tvGroupName;
    public final ImageView ivNameArrow;

    public ActivityGroupProfileBinding(LinearLayout rootView, ImageView ivAvatarArrow, ImageView ivBack, ImageView ivGroupAvatar,
            ImageView ivIntroductionArrow, LinearLayout layoutGroupAvatar, LinearLayout layoutGroupName, View statusBarView,
            TextView tvCreateDate, TextView tvGroupIntroduction, TextView tvGroupName, ImageView ivNameArrow) {
        this.rootView = rootView;
        this.ivAvatarArrow = ivAvatarArrow;
        this.ivBack = ivBack;
        this.ivGroupAvatar = ivGroupAvatar;
        this.ivIntroductionArrow = ivIntroductionArrow;
        this.layoutGroupAvatar = layoutGroupAvatar;
        this.layoutGroupName = layoutGroupName;
        this.statusBarView = statusBarView;
        this.tvCreateDate = tvCreateDate;
        this.tvGroupIntroduction = tvGroupIntroduction;
        this.tvGroupName = tvGroupName;
        this.ivNameArrow = ivNameArrow;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
