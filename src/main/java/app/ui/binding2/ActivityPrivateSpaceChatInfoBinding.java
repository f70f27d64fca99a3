package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.ui.binding2.MediaBinding;
import com.ixrivel.feature.im.shared.widget.ChatInfoSwitchView;
import com.ixrivel.feature_im.R;

/**
 * Chat info screen of a private-space friend: avatar, name, remark and mute icon, title bar, remark/clear/report/block rows, mute/star/pin switches, report and remove buttons.
 */
public final class ActivityPrivateSpaceChatInfoBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView nameView;
    public final ImageView avatarView;
    public final ImageView muteIcon;
    public final TextView remarkView;
    public final MediaBinding layoutToolbar;
    public final FrameLayout remarkItem;
    public final FrameLayout clearHistoryItem;
    public final FrameLayout complaintItem;
    public final FrameLayout searchHistoryItem;
    public final ChatInfoSwitchView muteSwitch;
    public final ChatInfoSwitchView pinSwitch;
    public final ChatInfoSwitchView blacklistSwitch;
    public final TextView reportButton;
    public final TextView removeFriendButton;

    public ActivityPrivateSpaceChatInfoBinding(LinearLayout rootView, TextView nameView, ImageView avatarView, ImageView muteIcon, MediaBinding layoutToolbar, FrameLayout remarkItem, FrameLayout clearHistoryItem, FrameLayout complaintItem, FrameLayout searchHistoryItem, ChatInfoSwitchView muteSwitch, ChatInfoSwitchView pinSwitch, ChatInfoSwitchView blacklistSwitch, TextView reportButton, TextView removeFriendButton) {
        this.rootView = rootView;
        this.nameView = nameView;
        this.avatarView = avatarView;
        this.muteIcon = muteIcon;
        this.remarkView = remarkItem.findViewById(R.id.remarkView);
        this.layoutToolbar = layoutToolbar;
        this.remarkItem = remarkItem;
        this.clearHistoryItem = clearHistoryItem;
        this.complaintItem = complaintItem;
        this.searchHistoryItem = searchHistoryItem;
        this.muteSwitch = muteSwitch;
        this.pinSwitch = pinSwitch;
        this.blacklistSwitch = blacklistSwitch;
        this.reportButton = reportButton;
        this.removeFriendButton = removeFriendButton;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
