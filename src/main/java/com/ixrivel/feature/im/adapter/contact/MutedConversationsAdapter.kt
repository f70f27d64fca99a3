/*
 * Shows muted conversations as rows with a title, an optional spirit badge, a formatted
 * last-message preview, a time, an unread badge and a circular avatar. The mute and status icons
 * are shown on every row, and the time text can be reshaped by an optional formatter set by the
 * caller.
 */
package com.ixrivel.feature.im.adapter.contact

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.im.model.ImMessage
import databinding.LayoutMutedConversationItemBinding
import image.loadCircleAvatar
import app.im.support.ConversationPreviewFormatter

/**
 * 静音会话列表。
 */
class MutedConversationsAdapter :
    BaseQuickAdapter<ImMessage, LayoutMutedConversationItemBinding>(ArrayList()) {

    /**
     * Receives the raw lastMessageTime; if it is unset or returns a blank string, the raw value is
     * shown instead.
     */
    var timeFormatter: ((String) -> String)? = null

    override fun onCreateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): LayoutMutedConversationItemBinding {
        return LayoutMutedConversationItemBinding.inflate(inflater, parent, false)
    }

    override fun convert(holder: LayoutMutedConversationItemBinding, item: ImMessage, position: Int) {
        holder.tvTitle.text = item.listTitleForUi()
        holder.ivSpiritBadge.apply {
            isVisible = item.isSpirit
            // The badge image is set only for spirit rows; other rows just hide the view.
            if (item.isSpirit) setImageResource(R.drawable.ic_im_message_spirit)
        }
        holder.tvPreview.text = ConversationPreviewFormatter.buildConversationPreview(
            context = holder.root.context,
            typeCode = item.lastMessageType,
            lastMessageContent = item.lastMessageContent,
            lastMessageSenderName = item.lastMessageSenderName,
            peerDisplayName = if (item.isGroupChat) "" else item.listTitle(),
            isGroup = item.isGroupChat,
            conversationId = item.conversationId,
            draft = item.draft,
            showListTip = item.hasAtMe
        )
        holder.tvTime.text = timeFormatter?.invoke(item.lastMessageTime)
            ?.takeIf { it.isNotBlank() }
            ?: item.lastMessageTime
        holder.muteIcon.isVisible = true
        holder.statusIcon.isVisible = true
        holder.unreadBadge.isVisible = item.unreadCount > 0

        // A null or whitespace-only avatar shows the placeholder without any load; otherwise a
        // 32dp circular load uses the same placeholder while loading and on error.
        val avatarUrl = item.avatar?.trim().orEmpty()
        if (avatarUrl.isEmpty()) {
            holder.ivAvatar.setImageResource(R.drawable.bg_avatar_placeholder)
        } else {
            holder.root.context.loadCircleAvatar(
                url = avatarUrl,
                targetView = holder.ivAvatar,
                placeholder = R.drawable.bg_avatar_placeholder,
                error = R.drawable.bg_avatar_placeholder,
                overrideSizeDp = 32
            )
        }
    }
}
