/*
 * Binds CreateGroupChatFriendItem rows in a list for picking members to mute, showing name, a
 * check icon for the selected and disabled states, dimming for disabled entries, and an avatar
 * with a default fallback. onCreateBinding inflates the row and requires three child views,
 * throwing with the resource name of the first one missing; convert then fills that binding on
 * every bind.
 */
package com.ixrivel.feature.im.privatespace.adapter

import androidx.core.content.ContextCompat
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.location2.loadCenterCropImageDefaults
import app.ui.binding2.PrivateSpaceSelectMuteMemberBinding
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.im.R
import com.ixrivel.feature.im.model.CreateGroupChatFriendItem

import androidx.viewbinding.ViewBindings
class PrivateSpaceSelectMuteMemberAdapter :
    BaseQuickAdapter<CreateGroupChatFriendItem, PrivateSpaceSelectMuteMemberBinding>(mutableListOf()) {

    override fun convert(holder: PrivateSpaceSelectMuteMemberBinding, item: CreateGroupChatFriendItem, position: Int) {
        holder.tvName.text = item.name
        // Order matters: disabled and selected is tested first to get its own icon, while disabled
        // but unselected falls through to the default icon.
        holder.ivCheck.setImageResource(
            when {
                item.disabled && item.selected -> R.drawable.ic_sender_selected
                item.selected -> R.drawable.ic_check_selected
                else -> R.drawable.ic_check_default
            },
        )
        // Disabled rows drop to 55% opacity and secondary text colour; both values are written on
        // each bind so recycled rows reset to full opacity and white.
        holder.root.alpha = if (item.disabled) 0.55f else 1.0f
        holder.tvName.setTextColor(
            ContextCompat.getColor(
                holder.root.context,
                if (item.disabled) R.color.yp_text_secondary else android.R.color.white,
            ),
        )
        // A blank URL, including whitespace-only, shows the default avatar without starting a
        // load.
        if (item.avatarUrl.isBlank()) {
            holder.ivAvatar.setImageResource(R.drawable.ic_default_avatar)
        } else {
            loadCenterCropImageDefaults(
                context = holder.root.context,
                data = item.avatarUrl,
                target = holder.ivAvatar,
                placeholderRes = R.drawable.ic_default_avatar,
                errorRes = R.drawable.ic_default_avatar,
            )
        }
    }

    /** 绑定条目视图；缺少某个视图时报告其资源名。 */
    override fun onCreateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): PrivateSpaceSelectMuteMemberBinding {
        val view = inflater.inflate(2131559006, parent, false)
        // missingId tracks the view currently being looked up, so the exception below names the
        // first one that is absent.
        var missingId = 2131362673
        run {
            val ivAvatar = ViewBindings.findChildViewById(view, 2131362673) as ImageView? ?: return@run
            missingId = 2131362699
            val ivCheck = ViewBindings.findChildViewById(view, 2131362699) as ImageView? ?: return@run
            missingId = 2131364768
            val tvName = ViewBindings.findChildViewById(view, 2131364768) as TextView? ?: return@run
            // The root must be a ConstraintLayout or the cast throws ClassCastException.
            return PrivateSpaceSelectMuteMemberBinding(view as ConstraintLayout, ivAvatar, ivCheck, tvName)
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
