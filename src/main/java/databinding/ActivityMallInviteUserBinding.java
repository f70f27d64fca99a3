package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.IncludeTitleBarBinding;

import com.ixrivel.R;

/**
 * Views of the invite screen (activity_mall_invite_user): my invite code, the bind-an-inviter form (header), the
 * inviter card (footer) and the invitee list with its filters.
 */
public final class ActivityMallInviteUserBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final IncludeTitleBarBinding titleBar;
    public final ScrollView scrollView;
    public final TextView tvDescription;
    public final ImageView ivCopyCode;
    public final ImageView ivCodeEdit;
    public final BindForm headerInclude;
    public final InviterCard footerInclude;
    public final TextView ivBindInviter;
    public final LinearLayout layoutInviteeFilterRow;
    public final TextView tvAllInvitees;
    public final TextView tvMyInvitees;
    public final TextView tvTeamInvitees;
    public final RecyclerView rvInvitees;
    public final View layoutInviteeEmpty;

    private ActivityMallInviteUserBinding(View root) {
        rootView = (LinearLayout) root;
        titleBar = IncludeTitleBarBinding.bind(root.findViewById(R.id.title_bar));
        scrollView = root.findViewById(R.id.scroll_view);
        tvDescription = root.findViewById(R.id.tv_description);
        ivCopyCode = root.findViewById(R.id.iv_copy_code);
        ivCodeEdit = root.findViewById(R.id.iv_code_edit);
        headerInclude = new BindForm(root.findViewById(R.id.header_include));
        footerInclude = new InviterCard(root.findViewById(R.id.footer_include));
        ivBindInviter = root.findViewById(R.id.iv_bind_inviter);
        layoutInviteeFilterRow = root.findViewById(R.id.layout_invitee_filter_row);
        tvAllInvitees = root.findViewById(R.id.tv_all_invitees);
        tvMyInvitees = root.findViewById(R.id.tv_my_invitees);
        tvTeamInvitees = root.findViewById(R.id.tv_team_invitees);
        rvInvitees = root.findViewById(R.id.rv_invitees);
        layoutInviteeEmpty = root.findViewById(R.id.layout_invitee_empty);
    }

    public static ActivityMallInviteUserBinding inflate(LayoutInflater inflater) {
        return new ActivityMallInviteUserBinding(inflater.inflate(R.layout.activity_mall_invite_user, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /** The form that binds an inviter by code. */
    public static final class BindForm {
        public final View root;
        public final EditText etInput;
        public final TextView tvCopy;

        BindForm(View root) {
            this.root = root;
            etInput = root.findViewById(R.id.et_input);
            tvCopy = root.findViewById(R.id.tv_copy);
        }
    }

    /** The inviter's card: its row (item_mall_invitation_user) and the change-inviter action. */
    public static final class InviterCard {
        public final View root;
        public final TextView tvCopy;
        public final InviterRow layoutInviterRow;

        InviterCard(View root) {
            this.root = root;
            tvCopy = root.findViewById(R.id.tv_copy);
            layoutInviterRow = new InviterRow(root.findViewById(R.id.layout_inviter_row));
        }
    }

    public static final class InviterRow {
        public final ImageView avatar;
        public final TextView tvNickname;
        public final TextView tvPhone;
        public final TextView tvJoinTime;
        public final ImageView ivSpiritBadge;
        public final ImageView ivMerchantBadge;
        public final ImageView ivRemarkEdit;

        InviterRow(View root) {
            avatar = root.findViewById(R.id.iv_avatar);
            tvNickname = root.findViewById(R.id.tv_nickname);
            tvPhone = root.findViewById(R.id.tv_phone);
            tvJoinTime = root.findViewById(R.id.tv_invite_time);
            ivSpiritBadge = root.findViewById(R.id.iv_spirit_badge);
            ivMerchantBadge = root.findViewById(R.id.iv_merchant_badge);
            ivRemarkEdit = root.findViewById(R.id.iv_remark_edit);
        }
    }
}
