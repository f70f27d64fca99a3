/*
 * Binds the main conversation list. Each ImMessage row is either an ordinary conversation or a
 * folder standing for a conversation group. convert checks isConversationGroupFolder throughout.
 * Folders get a green title, no spirit badge, no draft, no mute indicators, no visible delete
 * action and a generated text avatar. Title and swipe-label taps go to ImMainItemClickListener
 * with an integer code for each target. A content tap either opens the group detail route or
 * clears unread counts and opens the chat, using pinAction's state. Stable IDs built from
 * conversationId and msgScope, together with the shared diff callback, keep rows matched across
 * updates.
 */
package com.ixrivel.feature.im.adapter.home

import android.graphics.Color
import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import app.adapter.ImMainItemClickListener
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.util3.ConversationRouter
import app.util3.Router
import app.ui.binding2.SwipeMenuItemBinding
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.im.R
import com.ixrivel.feature.im.model.ImMessage
import app.im.conversationgroup.GroupStateHolder
import image.loadImage
import image.loadImageWithPlaceholder
import app.im.support.ConversationPreviewFormatter
import app.im.support.ImMessageDiffCallback
import app.util3.GroupAvatarDrawer
import java.util.ArrayList

class ImMainAdapter : BaseQuickAdapter<ImMessage, SwipeMenuItemBinding>(ArrayList()) {
    companion object {
        const val NONE = 0
    }


    /**
     * Its state supplies the view model and context that content taps use; while it is null,
     * content taps do nothing.
     */
    var pinAction: GroupStateHolder? = null
     var deleteAction: GroupStateHolder? = null

    /**
     * Receives the raw lastMessageTime; a null formatter or a blank result makes the row show the
     * raw string.
     */
    var timeFormatter: ((String) -> String)? = null
    init {
        setDiffCallback(ImMessageDiffCallback.INSTANCE as DiffUtil.ItemCallback<ImMessage>)
        setHasStableIds(true)
    }

    /**
     * Uses the same conversationId/msgScope key as the group-detail list, joined with NUL and
     * hashed to a Long.
     */
    override fun getItemId(position: Int): Long {
        val message = getItem(position)
        return "${message.conversationId}\u0000${message.msgScope}".hashCode().toLong()
    }

    override fun onCreateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): SwipeMenuItemBinding {
        // Unlike the detail adapter, this one installs the avatar outline in convert, on every
        // bind.
        return SwipeMenuItemBinding.inflate(inflater, parent)
    }

    override fun convert(holder: SwipeMenuItemBinding, item: ImMessage, position: Int) {
        val isConversationGroupFolder = item.isConversationGroupFolder
        val title = item.listTitleForUi()
        holder.actionText.text = title
        // Folder titles are shown in #08B94E, and all other titles in #191919.
        holder.actionText.setTextColor(if (isConversationGroupFolder) "#08B94E".toColorInt() else "#191919".toColorInt())

        val showSpiritIcon = item.isSpirit && !isConversationGroupFolder
        holder.ivSpiritBadge.isVisible = showSpiritIcon
        if (showSpiritIcon) {
            holder.ivSpiritBadge.setImageResource(R.drawable.youxiang_im_shenyu_half_shape)
        }



        // A folder is previewed as a group: its peer name is empty, isGroup is true and its draft
        // is empty.
        holder.priceText.text = ConversationPreviewFormatter.buildConversationPreview(
            context = holder.rootLayout.context,
            typeCode = item.lastMessageType,
            lastMessageContent = item.lastMessageContent,
            lastMessageSenderName = item.lastMessageSenderName,
            peerDisplayName = if (item.isGroupChat || isConversationGroupFolder) "" else item.listTitle(),
            isGroup = item.isGroupChat || isConversationGroupFolder,
            conversationId = item.conversationId,
            draft = if (isConversationGroupFolder) "" else item.draft,
            showListTip = item.hasAtMe,
        )


        val sysTime = timeFormatter?.invoke(item.lastMessageTime).orEmpty()
        holder.dateText.text = if (sysTime.isBlank()) item.lastMessageTime else sysTime

        val hasUnreadNum = item.unreadCount > 0
        val nd = hasUnreadNum && !item.isMuted
        // Mute indicators are hidden for folders regardless of isMuted; the separator also needs
        // unread messages.
        holder.infoLayout.isVisible = item.isMuted && !isConversationGroupFolder
        holder.imageSecond.isVisible = item.isMuted && !isConversationGroupFolder
        holder.separator.isVisible = item.isMuted && hasUnreadNum && !isConversationGroupFolder


        // A new outline provider is created on each bind, capturing the radius in pixels.
        val iconRadius = holder.ivAvatar.resources.getDimension(R.dimen.core_dp_4)
        // Rounded corners for the avatar
        holder.ivAvatar.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, iconRadius)
            }
        }
        holder.ivAvatar.clipToOutline = true


        val resources = holder.rootLayout.resources
        val iconSize = resources.getDimensionPixelSize(R.dimen.core_dp_4)
        val avatarValue = item.avatar?.trim().orEmpty()


        if (isConversationGroupFolder) {
            // The text avatar is generated from the folder title on every bind, even when a URL
            // will be loaded over it.
            val corner = resources.getDimensionPixelSize(R.dimen.core_dp_8)
            // 传入参数：context, 尺寸, 圆角半径, 群名称文字
            val folderAvatar = GroupAvatarDrawer.createGroupAvatar(
                holder.rootLayout.context,
                corner,  //尺寸
                iconSize,  // 圆角半径
                item.listTitle()     // 群名称
            )
            // With no URL, the generated drawable is shown directly; otherwise it serves as the
            // load's placeholder.
            if (avatarValue.isEmpty() ){
                holder.ivAvatar.setImageDrawable(folderAvatar)
            }else{
                loadImageWithPlaceholder(
                    holder.rootLayout.context, avatarValue,
                    holder.ivAvatar, iconSize, folderAvatar
                )
            }
        } else {
            // Ordinary conversations fall back to a group or single head drawable, chosen by
            // isGroupChat.
            val fallbackAvatar = if (item.isGroupChat) R.drawable.youxiang_im_head_group else R.drawable.youxiang_im_head_single
            if (avatarValue.isEmpty()){
                holder.ivAvatar.setImageResource(fallbackAvatar)
            }else{
                loadImage(
                    holder.rootLayout.context,
                    avatarValue,
                    holder.ivAvatar,
                    iconSize,
                    fallbackAvatar,
                    fallbackAvatar,
                )
            }
        }

        val isTop = item.isPinned
        // Pinned rows get #F5F5F5 and the top divider colour; both branches are set so recycled
        // rows do not keep stale colours.
        val rowColor = if (isTop) "#F5F5F5".toColorInt() else Color.WHITE
        holder.contentLayout.setBackgroundColor(rowColor)
        val separatorColor = if (isTop) {
            holder.rootLayout.context.getColor(R.color.youxiang_im_divider_item_top)
        } else {
            holder.rootLayout.context.getColor(R.color.youxiang_im_divider_item)
        }
        holder.bottomDivider.setBackgroundColor(separatorColor)

        if (nd) {
            holder.statusText.isVisible = true
            // Unread counts above 99 show as "99+"; a count of 12 shows "12".
            holder.statusText.text = if (item.unreadCount > 99) "99+" else item.unreadCount.toString()

        } else {
            holder.statusText.isVisible = false
        }






        // The delete label is hidden for folders and system conversations, but its listener below
        // is still attached.
        holder.subtitleText.isVisible = !isConversationGroupFolder && !item.isSystemConversation

        // Code 2 is used for the delete label, 1 for the pin label and 0 for the title.
        holder.subtitleText.setOnClickListener(ImMainItemClickListener(this, item, 2))
        val pinText = if (isTop) R.string.youxiang_im_dialog_cancel_top else R.string.youxiang_im_dialog_set_top
        val pinLabel = holder.rootLayout.context.getString(pinText)
        holder.countText.text = pinLabel
        holder.countText.setOnClickListener(ImMainItemClickListener(this, item, 1))


        // The title tap opens the join sheet. A content tap opens the item.
        holder.titleText.setOnClickListener(ImMainItemClickListener(this, item, 0))

        holder.contentLayout.setOnClickListener {
            // The tap is ignored entirely until pinAction is set.
            val action = pinAction ?: return@setOnClickListener
            if (item.isConversationGroupFolder) {
                // A folder with no group ID does nothing; otherwise the ID is passed under the key
                // conversationGroupId.
                val groupId = item.conversationGroupFolderId() ?: return@setOnClickListener
                Router.navigate("/im/conversation_group_detail_activity", bundleOf("conversationGroupId" to groupId))
            } else {
                val fragment = action.state
                // Each reported id is trimmed and blank ones are skipped; each clear is launched
                // in the view model's scope, so opening the chat does not wait for it.
                ConversationRouter.notifyConversations(item) { id, scope ->
                    val raw = id.trim()
                    if (raw.isNotEmpty()) fragment.viewModel.viewModelScope.launch { fragment.viewModel.imService.clearConversationUnread(raw, scope) }
                }
                // The conversation is opened right after the unread clears are launched, using the
                // state's context.
                ConversationRouter.openConversation(fragment.requireContext(), item)
            }
        }
    }
}
