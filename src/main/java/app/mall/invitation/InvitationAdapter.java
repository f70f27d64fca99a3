/*
 * Binds invited-user rows in a RecyclerView list. onCreateViewHolder inflates one row layout into
 * a MineHeaderBinding, which InvitationViewHolder wraps. onBindViewHolder then fills that row from
 * the InvitationUserItem at the given position. List diffing uses the DiffUtil.ItemCallback passed
 * to the constructor. At bind time the two public callbacks are read and handed to
 * InvitationClickListener, with mode 0 for the remark edit icon and mode 1 for the avatar.
 */
package app.mall.invitation;

import android.view.View;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import app.location2.MediaPermissionHelper;
import app.ui.binding.MineHeaderBinding;
import app.util3.InvitationNameBinder;

import com.ixrivel.feature.mall.data.InvitationUserItem;

import text.StringUtils;

import androidx.recyclerview.widget.ListAdapter;

public final class InvitationAdapter extends ListAdapter<InvitationUserItem, InvitationViewHolder> {
    /**
     * Set by the owner. Each row keeps the callback value it captured when it was bound, so a
     * later change only reaches rows bound after it. A null callback makes the click do nothing.
     */
    public Function1 onAvatarClick;
    public Function1 onRemarkClick;

    public InvitationAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    @Override
    public InvitationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row view to the list itself.
        MineHeaderBinding binding = MineHeaderBinding.bind(LayoutInflater.from(parent.getContext()).inflate(2131558889, parent, false));
        return new InvitationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(InvitationViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        InvitationUserItem item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        InvitationUserItem invitationUserItem = item;
        // Take both callbacks now. Each listener keeps these values until its row is bound again.
        Function1 function1 = this.onRemarkClick;
        Function1 function12 = this.onAvatarClick;
        MineHeaderBinding mineHeaderBinding = holder.binding;
        TextView tvNickname = (TextView) mineHeaderBinding.tvNickname;
        Intrinsics.checkNotNullExpressionValue(tvNickname, "tvNickname");
        InvitationNameBinder.bindDisplayName(tvNickname, invitationUserItem);
        ((TextView) mineHeaderBinding.tvPhone).setText(invitationUserItem.getMaskedPhone());
        mineHeaderBinding.tvInviteTime.setText(invitationUserItem.getJoinTimeLabel());
        ImageView ivSpiritBadge = (ImageView) mineHeaderBinding.ivSpiritBadge;
        Intrinsics.checkNotNullExpressionValue(ivSpiritBadge, "ivSpiritBadge");
        // Each badge's visibility is set on every bind, in both directions, so a recycled row
        // never keeps a badge from the user it showed before.
        ivSpiritBadge.setVisibility(invitationUserItem.isSpirit() ? View.VISIBLE : View.GONE);
        ImageView ivMerchantBadge = (ImageView) mineHeaderBinding.ivMerchantBadge;
        Intrinsics.checkNotNullExpressionValue(ivMerchantBadge, "ivMerchantBadge");
        ivMerchantBadge.setVisibility(invitationUserItem.isMerchant() ? View.VISIBLE : View.GONE);
        ImageView ivRemarkEdit = (ImageView) mineHeaderBinding.ivRemarkEdit;
        Intrinsics.checkNotNullExpressionValue(ivRemarkEdit, "ivRemarkEdit");
        // Remarks can only be edited for entries that have an invitation id
        ivRemarkEdit.setVisibility(invitationUserItem.getInvitationId() > 0 ? View.VISIBLE : View.GONE);
        ivRemarkEdit.setOnClickListener(new InvitationClickListener(function1, invitationUserItem, 0));
        mineHeaderBinding.ivAvatar.setOnClickListener(new InvitationClickListener(function12, invitationUserItem, 1));
        String avatar = invitationUserItem.getAvatar();
        ImageView ivAvatar = mineHeaderBinding.ivAvatar;
        // A null or blank avatar shows the placeholder and returns early. Without this step a
        // recycled row would keep showing the previous user's image.
        if (avatar == null || StringUtils.isBlank(avatar)) {
            ivAvatar.setImageResource(R.drawable.bg_photo_empty);
            return;
        }
        Context context = mineHeaderBinding.getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The placeholder drawable is also the error image, so a failed load looks the same as a
        // missing avatar.
        MediaPermissionHelper.loadCenterCropImageDefaults(context, avatar, ivAvatar, R.drawable.bg_photo_empty, R.drawable.bg_photo_empty, 32);
    }
}
