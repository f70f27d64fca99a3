/*
 * Renders the rows of one conversation group's detail list, one ImMessage per row, using the
 * swipe-menu row binding. onCreateBinding builds each row once and clips its avatar to rounded
 * corners. convert then sets every part of the row on each bind: title, preview, time, unread
 * badge, pin colours and the two swipe actions. The host sets the callbacks and the time formatter
 * through mutable properties. Click lambdas read onDelete, onPin and pinAction when tapped, but
 * timeFormatter is read only during a bind. Stable IDs and the shared diff callback keep list
 * updates matched to each conversation.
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
import app.ui.binding2.SwipeMenuItemBinding
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.im.R
import com.ixrivel.feature.im.model.ImMessage
import app.im.conversationgroup.DetailActivityHolder
import image.loadImage
import app.im.support.ConversationPreviewFormatter
import app.im.support.ImMessageDiffCallback
import java.util.ArrayList

class ConversationGroupDetailAdapter(@Suppress("UNUSED_PARAMETER") mode: Int = NONE) : BaseQuickAdapter<ImMessage, SwipeMenuItemBinding>(ArrayList()) {

    companion object {
        const val NONE = 0
    }
    /**
     * Row content taps are sent to this holder's onItemClick; while it is null, content taps do
     * nothing.
     */
    var pinAction: DetailActivityHolder? = null
    var deleteAction: DetailActivityHolder? = null
    /**
     * Receives the raw lastMessageTime string; a null formatter or a blank result makes the row
     * show the raw string.
     */
    var timeFormatter: ((String) -> String)? = null
    /**
     * Called with the bound item when the swipe delete label is tapped.
     */
    var onDelete: ((ImMessage) -> Unit)? = null
    /**
     * Called with the bound item when the swipe pin or unpin label is tapped.
     */
    var onPin: ((ImMessage) -> Unit)? = null

    init {
        setDiffCallback(ImMessageDiffCallback.INSTANCE as androidx.recyclerview.widget.DiffUtil.ItemCallback<ImMessage>)
        // Needed because getItemId is overridden below; without stable IDs, RecyclerView ignores
        // those IDs.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        val message = getItem(position)
        // The NUL separator keeps the pairs ("ab","c") and ("a","bc") as different strings; the
        // 32-bit String hash is then widened to Long.
        return "${message.conversationId}\u0000${message.msgScope}".hashCode().toLong()
    }

    override fun onCreateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): SwipeMenuItemBinding {
        val binding = SwipeMenuItemBinding.inflate(inflater, parent)
        // The corner radius is read in pixels once per created row, and the outline lambda
        // captures it.
        val radius = binding.ivAvatar.resources.getDimension(R.dimen.core_dp_4)
        // Rounded corners for the avatar
        binding.ivAvatar.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The view's current width and height are used, so the rounded rect follows the
                // avatar's laid-out size.
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        // Without clipToOutline, the outline would only shape shadows and would not clip the
        // image.
        binding.ivAvatar.clipToOutline = true
        return binding
    }

    override fun convert(holder: SwipeMenuItemBinding, item: ImMessage, position: Int) {
        // Deleted rows are greyed out: the title and preview turn #B0B0B0, the avatar drops to 45%
        // alpha and the spirit badge is hidden.
        val deleted = item.isDeleted
        val title = item.listTitleForUi()
        holder.actionText.text = title
        holder.actionText.setTextColor(if (deleted) "#B0B0B0".toColorInt() else "#191919".toColorInt())

        // The badge image is set only when the badge shows; hidden recycled rows keep their
        // previous image.
        val showSpiritIcon = item.isSpirit && !deleted
        holder.ivSpiritBadge.isVisible = showSpiritIcon
        if (showSpiritIcon) {
            holder.ivSpiritBadge.setImageResource(R.drawable.youxiang_im_shenyu_half_shape)
        }

        // For group chats the peer name is passed empty, and hasAtMe controls the list tip.
        holder.priceText.text = ConversationPreviewFormatter.buildConversationPreview(
            context = holder.rootLayout.context,
            typeCode = item.lastMessageType,
            lastMessageContent = item.lastMessageContent,
            lastMessageSenderName = item.lastMessageSenderName,
            peerDisplayName = if (item.isGroupChat) "" else item.listTitle(),
            isGroup = item.isGroupChat,
            conversationId = item.conversationId,
            draft = item.draft,
            showListTip = item.hasAtMe,
        )
        holder.priceText.setTextColor(if (deleted) "#B0B0B0".toColorInt() else "#999999".toColorInt())

        val sendFailed = deleted
        val statusTint = if (sendFailed) "#B0B0B0".toColorInt() else "#B0B0B0".toColorInt()

        // Both branches of statusTint give #B0B0B0, so the date is that colour on every row.
        holder.dateText.setTextColor(statusTint)
        val imageAlpha = if (deleted) 0.45f else 1f
        holder.ivAvatar.alpha = imageAlpha
        val sysTime = timeFormatter?.invoke(item.lastMessageTime).orEmpty()
        holder.dateText.text = if (sysTime.isBlank()) item.lastMessageTime else sysTime

        val hasUnreadNum = item.unreadCount > 0
        // nd is true only for unread, unmuted rows, and only those rows show the numeric badge
        // further down.
        val nd = hasUnreadNum && !item.isMuted
        // Muted rows show infoLayout and imageSecond; the separator appears only when a muted row
        // also has unread messages.
        holder.infoLayout.isVisible = item.isMuted
        holder.imageSecond.isVisible = item.isMuted
        holder.separator.isVisible = item.isMuted && hasUnreadNum

        val resources = holder.rootLayout.resources
        // This uses the same core_dp_4 dimension as the outline radius, but in whole pixels, and
        // it is passed to loadImage.
        val iconSize = resources.getDimensionPixelSize(R.dimen.core_dp_4)
        // A null or whitespace-only avatar trims to empty and takes the fallback branch, so no
        // image load starts.
        val avatarValue = item.avatar?.trim().orEmpty()


        val fallbackAvatar = if (item.isGroupChat) {
            R.drawable.youxiang_im_head_group
        } else {
            R.drawable.youxiang_im_head_single
        }


        if (avatarValue.isEmpty()) {
            //兜底
            holder.ivAvatar.setImageResource(fallbackAvatar)
        } else {
            loadImage(
                holder.rootLayout.context,
                avatarValue,
                holder.ivAvatar,
                iconSize,
                fallbackAvatar,
                fallbackAvatar,
            )
        }

        val isTop = item.isPinned
        // Both branches set colours explicitly, because a recycled row may still carry the pinned
        // colours of an earlier item.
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
            // Counts above 99 are capped as text: 150 shows "99+", 7 shows "7".
            holder.statusText.text = if (item.unreadCount > 99) "99+" else item.unreadCount.toString()

        } else {
            holder.statusText.isVisible = false
        }

        holder.subtitleText.isVisible = true
        // The delete label and its listener are set again on every bind, so each tap uses the item
        // from the latest bind.
        holder.subtitleText.text = holder.rootLayout.context.getString(R.string.youxiang_feed_delete)
        holder.subtitleText.setOnClickListener {
            onDelete?.invoke(item)
        }

        // The label switches to cancel-top when the row is pinned and to set-top otherwise.
        val pinText = if (isTop) R.string.youxiang_im_dialog_cancel_top else R.string.youxiang_im_dialog_set_top
        val pinLabel = holder.rootLayout.context.getString(pinText)
        holder.countText.text = pinLabel
        holder.countText.setOnClickListener {
            onPin?.invoke(item)
        }



        // A title tap takes the chat out of the group. A content tap goes to onItemClick.
        holder.titleText.setOnClickListener(app.adapter.ConversationGroupItemClickListener(this, item, 0))
        holder.contentLayout.setOnClickListener {
            pinAction?.onItemClick(item)
        }
    }


}
