package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.ui.binding2.MediaBinding;
import com.ixrivel.feature.im.shared.widget.ChatInfoSwitchView;

/**
 * Chat info screen of a private-space friend: avatar and name, title bar, remark/clear/report/block rows, mute/star/pin switches, report and remove buttons.
 */
public final class ActivityPrivateSpaceChatInfoBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView avatarImageView;
    public final ImageView iconImageView;
    public final ImageView nicknameTextView;
    public final MediaBinding mediaRow;
    public final FrameLayout remarkRow;
    public final FrameLayout clearHistoryRow;
    public final FrameLayout reportRow;
    public final FrameLayout blockRow;
    public final ChatInfoSwitchView muteSwitchView;
    public final ChatInfoSwitchView starSwitchView;
    public final ChatInfoSwitchView pinSwitchView;
    public final TextView reportButton;
    public final TextView removeButton;

    public ActivityPrivateSpaceChatInfoBinding(LinearLayout rootView, TextView avatarImageView, ImageView iconImageView, ImageView nicknameTextView, MediaBinding mediaRow, FrameLayout remarkRow, FrameLayout clearHistoryRow, FrameLayout reportRow, FrameLayout blockRow, ChatInfoSwitchView muteSwitchView, ChatInfoSwitchView starSwitchView, ChatInfoSwitchView pinSwitchView, TextView reportButton, TextView removeButton) {
        this.rootView = rootView;
        this.avatarImageView = avatarImageView;
        this.iconImageView = iconImageView;
        this.nicknameTextView = nicknameTextView;
        this.mediaRow = mediaRow;
        this.remarkRow = remarkRow;
        this.clearHistoryRow = clearHistoryRow;
        this.reportRow = reportRow;
        this.blockRow = blockRow;
        this.muteSwitchView = muteSwitchView;
        this.starSwitchView = starSwitchView;
        this.pinSwitchView = pinSwitchView;
        this.reportButton = reportButton;
        this.removeButton = removeButton;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
