package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.IncludeTitleBarBinding;

import com.ixrivel.feature_im.R;

/**
 * View binding for activity_private_space_group_profile: the title bar, the avatar and name rows
 * with their arrows, and the introduction row (its text and arrow).
 */
public final class ActivityPrivateSpaceGroupProfileBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final IncludeTitleBarBinding layoutToolbar;
    public final LinearLayout layoutGroupAvatar;
    public final ImageView ivGroupAvatar;
    public final ImageView ivAvatarArrow;
    public final LinearLayout layoutGroupName;
    public final ImageView ivNameArrow;
    public final TextView tvGroupIntroduction;
    public final ImageView ivIntroductionArrow;

    public final TextView tvGroupName;

    public ActivityPrivateSpaceGroupProfileBinding(LinearLayout rootView, IncludeTitleBarBinding layoutToolbar,
            LinearLayout layoutGroupAvatar, ImageView ivGroupAvatar, ImageView ivAvatarArrow, LinearLayout layoutGroupName,
            ImageView ivNameArrow, TextView tvGroupIntroduction, ImageView ivIntroductionArrow) {
        this.rootView = rootView;
        this.tvGroupName = rootView.findViewById(R.id.ps_group_profile_name);
        this.layoutToolbar = layoutToolbar;
        this.layoutGroupAvatar = layoutGroupAvatar;
        this.ivGroupAvatar = ivGroupAvatar;
        this.ivAvatarArrow = ivAvatarArrow;
        this.layoutGroupName = layoutGroupName;
        this.ivNameArrow = ivNameArrow;
        this.tvGroupIntroduction = tvGroupIntroduction;
        this.ivIntroductionArrow = ivIntroductionArrow;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityPrivateSpaceGroupProfileBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_private_space_group_profile, null, false));
    }

    /** The root must be a LinearLayout. A missing view throws with that view's resource name. */
    public static ActivityPrivateSpaceGroupProfileBinding bind(View view) {
        int[] ids = {R.id.layout_toolbar, R.id.ps_group_profile_avatar_row, R.id.ps_group_profile_avatar,
                R.id.ps_group_profile_avatar_arrow, R.id.ps_group_profile_name_row, R.id.ps_group_profile_name_arrow,
                R.id.ps_group_profile_intro, R.id.ps_group_profile_intro_arrow};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new ActivityPrivateSpaceGroupProfileBinding((LinearLayout) view, IncludeTitleBarBinding.bind(views[0]),
                (LinearLayout) views[1], (ImageView) views[2], (ImageView) views[3], (LinearLayout) views[4],
                (ImageView) views[5], (TextView) views[6], (ImageView) views[7]);
    }
}
