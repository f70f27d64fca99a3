package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ixrivel.feature.im.shared.widget.ChatInfoSwitchView;

/**
 * The private space's settings screen (ps_activity_settings_home), as SettingsBindingInflater binds it: space name,
 * avatar, title bar, the six navigation rows, the hide-entrance switch and the close-space button.
 */
public final class ActivityPrivateSpaceSettingsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView spaceNameView;
    public final ImageView ivAvatar;
    public final FrameLayout avatarContainer;
    public final MediaBinding layoutToolbar;
    public final TitleBinding rowSpaceName;
    public final TitleBinding rowSpaceRemark;
    public final TitleBinding rowChangePassword;
    public final TitleBinding rowAutoLock;
    public final TitleBinding rowMessageNotification;
    public final TitleBinding rowAgreement;
    public final ChatInfoSwitchView hideEntranceSwitch;
    public final TextView closeSpaceButton;

    public ActivityPrivateSpaceSettingsBinding(LinearLayout rootView, TextView spaceNameView, ImageView ivAvatar, FrameLayout avatarContainer,
            MediaBinding layoutToolbar, TitleBinding rowSpaceName, TitleBinding rowSpaceRemark, TitleBinding rowChangePassword,
            TitleBinding rowAutoLock, TitleBinding rowMessageNotification, TitleBinding rowAgreement, ChatInfoSwitchView hideEntranceSwitch,
            TextView closeSpaceButton) {
        this.rootView = rootView;
        this.spaceNameView = spaceNameView;
        this.ivAvatar = ivAvatar;
        this.avatarContainer = avatarContainer;
        this.layoutToolbar = layoutToolbar;
        this.rowSpaceName = rowSpaceName;
        this.rowSpaceRemark = rowSpaceRemark;
        this.rowChangePassword = rowChangePassword;
        this.rowAutoLock = rowAutoLock;
        this.rowMessageNotification = rowMessageNotification;
        this.rowAgreement = rowAgreement;
        this.hideEntranceSwitch = hideEntranceSwitch;
        this.closeSpaceButton = closeSpaceButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
