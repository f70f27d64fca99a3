package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding2.MediaBinding;

import com.ixrivel.feature_im.R;

/**
 * View binding for activity_private_space_group_notice: the private-space title bar (its right
 * text is the edit action), the group's avatar and name, and the announcement's update time.
 */
public final class PrivateSpaceGroupAnnouncementBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MediaBinding layoutToolbar;
    public final ImageView ivPublisherAvatar;
    public final TextView groupName;
    public final TextView groupNoticeTime;

    public final View layoutPublisher;
    public final View viewPublisherDivider;
    public final TextView tvAnnouncement;

    public PrivateSpaceGroupAnnouncementBinding(LinearLayout rootView, MediaBinding layoutToolbar, ImageView ivPublisherAvatar,
            TextView groupName, TextView groupNoticeTime) {
        this.rootView = rootView;
        this.layoutPublisher = rootView.findViewById(R.id.ps_group_notice_publisher);
        this.viewPublisherDivider = rootView.findViewById(R.id.ps_group_notice_divider);
        this.tvAnnouncement = rootView.findViewById(R.id.ps_group_notice_content);
        this.layoutToolbar = layoutToolbar;
        this.ivPublisherAvatar = ivPublisherAvatar;
        this.groupName = groupName;
        this.groupNoticeTime = groupNoticeTime;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PrivateSpaceGroupAnnouncementBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_private_space_group_notice, null, false));
    }

    /** The root must be a LinearLayout. A missing view throws with that view's resource name. */
    public static PrivateSpaceGroupAnnouncementBinding bind(View view) {
        int id = R.id.layout_toolbar;
        View toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            MediaBinding layoutToolbar = MediaBinding.bind(toolbar);
            id = R.id.ps_group_notice_avatar;
            ImageView ivPublisherAvatar = ViewBindings.findChildViewById(view, id);
            if (ivPublisherAvatar != null) {
                id = R.id.ps_group_notice_group_name;
                TextView groupName = ViewBindings.findChildViewById(view, id);
                if (groupName != null) {
                    id = R.id.ps_group_notice_time;
                    TextView groupNoticeTime = ViewBindings.findChildViewById(view, id);
                    if (groupNoticeTime != null) {
                        return new PrivateSpaceGroupAnnouncementBinding((LinearLayout) view, layoutToolbar, ivPublisherAvatar,
                                groupName, groupNoticeTime);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
