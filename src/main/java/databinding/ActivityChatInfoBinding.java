package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrivel.feature_im.R;

/**
 * View binding for activity_chat_info: the peer's header, the mute/pin/blacklist switches, the setting rows and the
 * friend action button of the one-to-one chat settings.
 */
public final class ActivityChatInfoBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvName;
    public final TextView tvNickname;
    public final TextView tvRemark;
    public final ImageView ivAvatar;
    public final ImageView ivMuted;
    public final SwitchCompat switchMute;
    public final SwitchCompat switchPin;
    public final SwitchCompat switchBlacklist;
    public final View optionalSection;
    public final View optionalRow;
    public final View rowCreateGroup;
    public final View rowSearchHistory;
    public final View rowFriendRemark;
    public final View rowChatAction;
    public final View rowComplaint;
    public final View rowFriendProfile;
    public final View layoutFriendAction;
    public final View layoutFriendOnly;
    public final TextView btnFriendAction;
    public final ScrollView scrollForm;

    private ActivityChatInfoBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.tvName = find(rootView, R.id.tvName);
        this.tvNickname = find(rootView, R.id.tvNickname);
        this.tvRemark = find(rootView, R.id.tvRemark);
        this.ivAvatar = find(rootView, R.id.ivAvatar);
        this.ivMuted = find(rootView, R.id.ivMuted);
        this.switchMute = find(rootView, R.id.switchMute);
        this.switchPin = find(rootView, R.id.switchPin);
        this.switchBlacklist = find(rootView, R.id.switchBlacklist);
        this.optionalSection = find(rootView, R.id.optionalSection);
        this.optionalRow = find(rootView, R.id.optionalRow);
        this.rowCreateGroup = find(rootView, R.id.rowCreateGroup);
        this.rowSearchHistory = find(rootView, R.id.rowSearchHistory);
        this.rowFriendRemark = find(rootView, R.id.rowFriendRemark);
        this.rowChatAction = find(rootView, R.id.rowChatAction);
        this.rowComplaint = find(rootView, R.id.rowComplaint);
        this.rowFriendProfile = find(rootView, R.id.rowFriendProfile);
        this.layoutFriendAction = find(rootView, R.id.layoutFriendAction);
        this.layoutFriendOnly = find(rootView, R.id.layoutFriendOnly);
        this.btnFriendAction = find(rootView, R.id.btnFriendAction);
        this.scrollForm = find(rootView, R.id.scrollForm);
    }

    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        return view;
    }

    public static ActivityChatInfoBinding inflate(LayoutInflater inflater) {
        return new ActivityChatInfoBinding((LinearLayout) inflater.inflate(R.layout.activity_chat_info, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
