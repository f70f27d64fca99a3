package databinding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row binding of item_group_member_change_record (one member change record): avatar, nickname and
 * action, the inviter/operator line and the event time; GroupMemberChangeRecordsAdapter builds it.
 */
public final class TypingJob implements ViewBinding {
    public final LinearLayout root;
    public final ImageView ivAvatar;
    public final LinearLayout layoutIntro;
    public final TextView tvAction;
    public final TextView tvEventTime;
    public final TextView tvUserNickName;
    public final TextView tvTip;
    public final TextView tvNickName;

    public TypingJob(LinearLayout root, ImageView ivAvatar, LinearLayout layoutIntro, TextView tvAction, TextView tvEventTime,
            TextView tvUserNickName, TextView tvTip, TextView tvNickName) {
        this.root = root;
        this.ivAvatar = ivAvatar;
        this.layoutIntro = layoutIntro;
        this.tvAction = tvAction;
        this.tvEventTime = tvEventTime;
        this.tvUserNickName = tvUserNickName;
        this.tvTip = tvTip;
        this.tvNickName = tvNickName;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
