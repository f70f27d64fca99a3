/*
 * Binds each ImMessage conversation row in a swipe-menu list: its title, a preview line built by
 * ConversationPreviewFormatter, a formatted time, a pin accent colour, an avatar or initial, and
 * muted or unread badges. onCreateBinding inflates the row and looks up each required child in
 * turn, failing with the resource name of the first one absent; convert then fills that binding
 * for a position. The swipe pin and delete buttons get MessageClickListener instances carrying the
 * item and position, while a tap on the content row goes through openConversation, which reaches
 * the fragment's view model via deleteListener. Stable row ids are derived from conversation id
 * plus msgScope.
 */
package com.ixrivel.feature.im.privatespace.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.chat.privatespace.MessageClickListener
import app.im.support.ConversationPreviewFormatter
import app.im.support.ImMessageDiffCallback
import app.location2.loadCenterCropImageDefaults
import app.ui.binding2.PrivateSpaceMessageBinding
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.im.R
import com.ixrivel.feature.im.model.ImMessage
import privatespace.FragmentHolder
import privatespace.ClearUnreadConversation
import androidx.lifecycle.viewModelScope
import app.common.AppHelper
import com.ixrivel.service.im.protocol.ImConversationIds
import kotlinx.coroutines.launch

import androidx.viewbinding.ViewBindings
class PrivateSpaceMessagesAdapter : BaseQuickAdapter<ImMessage, PrivateSpaceMessageBinding>(mutableListOf()) {

    @JvmField var pinListener: FragmentHolder? = null
    /**
     * Exposed as a plain Java field; openConversation reads holder.fragment.viewModel from it.
     */
    @JvmField var deleteListener: FragmentHolder? = null
    /** 格式化最后消息时间；结果为空白时显示原始时间。 */
    var timeFormatter: ((String?) -> String?)? = null

    init {
        // The unchecked cast types the shared callback for ImMessage; generics are erased, so a
        // mismatch would only surface at runtime when items are compared.
        @Suppress("UNCHECKED_CAST")
        setDiffCallback(ImMessageDiffCallback.INSTANCE as androidx.recyclerview.widget.DiffUtil.ItemCallback<ImMessage>)
        // Ids come from getItemId below; RecyclerView rejects changing this flag once observers
        // are registered, so it is set at construction.
        setHasStableIds(true)
    }

    /**
     * Rows are recycled, so every view state is written on each bind, including both branches of
     * each visibility, to keep a previous item's badges, initial or colour from showing through.
     */
    override fun convert(holder: PrivateSpaceMessageBinding, item: ImMessage, position: Int) {
        holder.tvTitle.text = item.listTitleForUi()
        // The peer name argument is empty for group chats and listTitle() for one-to-one chats.
        holder.tvContent.text = ConversationPreviewFormatter.buildConversationPreview(
            holder.root.context,
            item.lastMessageType,
            item.lastMessageContent,
            item.lastMessageSenderName,
            if (item.isGroupChat) "" else item.listTitle(),
            item.isGroupChat,
            item.conversationId,
            item.draft,
            item.hasAtMe,
        )
        // If the formatter is absent or returns null, "" or whitespace, the raw lastMessageTime is
        // shown instead.
        holder.tvTime.text = timeFormatter?.invoke(item.lastMessageTime)
            ?.takeIf { it.isNotBlank() }
            ?: item.lastMessageTime

        // Set for every row, so a recycled pinned row falls back to the default accent.
        val accent = if (item.isPinned) {
            holder.root.context.getColor(R.color.yp_private_space_conversation_accent_pinned)
        } else {
            holder.root.context.getColor(R.color.yp_private_space_conversation_accent_default)
        }
        holder.contentLayout.setBackgroundColor(accent)

        val placeholderAvatar = if (item.isGroupChat) {
            R.drawable.custom_default_group_avatar
        } else {
            R.drawable.ic_default_avatar
        }
        // A null avatar is treated as empty, so it takes the placeholder branch.
        val avatar = item.avatar.orEmpty()
        if (avatar.isNotBlank()) {
            holder.tvAvatarInitial.visibility = View.GONE
            loadCenterCropImageDefaults(
                context = holder.root.context,
                data = avatar,
                target = holder.ivAvatar,
                placeholderRes = placeholderAvatar,
                errorRes = placeholderAvatar,
            )
        } else {
            holder.ivAvatar.setImageResource(placeholderAvatar)
            if (!item.isGroupChat) {
                // For example, a display name of "alice" gives "A"; an empty name gives "" and the
                // initial view is hidden.
                val initial = item.displayName().firstOrNull()?.uppercaseChar()?.toString().orEmpty()
                if (initial.isNotEmpty()) {
                    holder.tvAvatarInitial.text = initial
                    holder.tvAvatarInitial.visibility = View.VISIBLE
                } else {
                    holder.tvAvatarInitial.visibility = View.GONE
                }
            } else {
                holder.tvAvatarInitial.visibility = View.GONE
            }
        }

        // The count and the muted dot are exclusive: unreadCount 5 unmuted shows "5", 5 muted
        // shows only the dot, 150 unmuted shows "99+", and 0 or less shows neither.
        val showUnreadCount = item.unreadCount > 0 && !item.isMuted
        val muted = item.isMuted
        val showMutedUnread = item.isMuted && item.unreadCount > 0

        holder.mutedLayout.visibility = if (muted) View.VISIBLE else View.GONE
        holder.ivMuted.visibility = if (muted) View.VISIBLE else View.GONE
        holder.mutedUnreadDot.visibility = if (showMutedUnread) View.VISIBLE else View.GONE

        if (showUnreadCount) {
            holder.tvUnreadCount.visibility = View.VISIBLE
            holder.tvUnreadCount.text = if (item.unreadCount > 99) "99+" else item.unreadCount.toString()
        } else {
            holder.tvUnreadCount.visibility = View.GONE
        }
        // The tag view is always hidden in this list.
        holder.tvTag.visibility = View.GONE

        val pinText = if (item.isPinned) "取消置顶" else "置顶"
        holder.tvPin.text = pinText
        // The listeners capture the item and the bind-time position, with 0 passed for the pin
        // action and 1 for delete.
        holder.tvPin.setOnClickListener(MessageClickListener(this, item, position, 0))
        val deleteClick = MessageClickListener(this, item, position, 1)
        holder.tvDelete.setOnClickListener(deleteClick)
        holder.contentLayout.setOnClickListener { openConversation(item) }
    }

    /** 绑定条目视图；缺少某个视图时报告其资源名。 */
    override fun onCreateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): PrivateSpaceMessageBinding {
        // attachToRoot is false so the RecyclerView, not the inflater, attaches the row.
        val view = inflater.inflate(2131559004, parent, false)
        // missingId always holds the id currently being looked up; a null lookup leaves the run
        // block with it still naming that view.
        var missingId = 2131362233
        run {
            val contentLayout = ViewBindings.findChildViewById(view, 2131362233) as RelativeLayout? ?: return@run
            missingId = 2131362536
            // This view is only required to exist; the lookup result is not kept in the binding.
            ViewBindings.findChildViewById(view, 2131362536) as FrameLayout? ?: return@run
            missingId = 2131363017
            val ivAvatar = ViewBindings.findChildViewById(view, 2131363017) as ImageView? ?: return@run
            missingId = 2131363028
            val ivMuted = ViewBindings.findChildViewById(view, 2131363028) as ImageView? ?: return@run
            missingId = 2131363029
            val mutedUnreadDot = ViewBindings.findChildViewById<View>(view, 2131363029) ?: return@run
            missingId = 2131363550
            // These two lookups likewise only require the views to exist.
            ViewBindings.findChildViewById(view, 2131363550) as LinearLayout? ?: return@run
            missingId = 2131363557
            ViewBindings.findChildViewById(view, 2131363557) as LinearLayout? ?: return@run
            missingId = 2131363620
            val mutedLayout = ViewBindings.findChildViewById(view, 2131363620) as LinearLayout? ?: return@run
            missingId = 2131365165
            val tvAvatarInitial = ViewBindings.findChildViewById(view, 2131365165) as TextView? ?: return@run
            missingId = 2131365170
            val tvDelete = ViewBindings.findChildViewById(view, 2131365170) as TextView? ?: return@run
            missingId = 2131365177
            val tvTag = ViewBindings.findChildViewById(view, 2131365177) as TextView? ?: return@run
            missingId = 2131365178
            val tvContent = ViewBindings.findChildViewById(view, 2131365178) as TextView? ?: return@run
            missingId = 2131365187
            val tvPin = ViewBindings.findChildViewById(view, 2131365187) as TextView? ?: return@run
            missingId = 2131365196
            val tvTime = ViewBindings.findChildViewById(view, 2131365196) as TextView? ?: return@run
            missingId = 2131365202
            val tvUnreadCount = ViewBindings.findChildViewById(view, 2131365202) as TextView? ?: return@run
            missingId = 2131365204
            val tvTitle = ViewBindings.findChildViewById(view, 2131365204) as TextView? ?: return@run
            // Returns from onCreateBinding directly; the root must be a SwipeMenuLayout or the
            // cast throws ClassCastException.
            return PrivateSpaceMessageBinding(
                view as SwipeMenuLayout,
                contentLayout,
                ivAvatar,
                ivMuted,
                mutedUnreadDot,
                mutedLayout,
                tvAvatarInitial,
                tvDelete,
                tvTag,
                tvContent,
                tvPin,
                tvTime,
                tvUnreadCount,
                tvTitle,
            )
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * A row tap: clears the unread count (when there is one) in the tab's view model scope, then
     * opens the private chat. Nothing happens without a delete listener attached.
     */
    private fun openConversation(item: ImMessage) {
        val holder = deleteListener ?: return
        if (item.unreadCount > 0) {
            val vm = holder.fragment.viewModel
            val conversationId = item.conversationId
            // An empty id skips the clear, but the navigation below still runs.
            if (conversationId.isNotEmpty()) {
                // Launched in viewModelScope and not awaited, so navigation proceeds without
                // waiting for the clear.
                vm.viewModelScope.launch { ClearUnreadConversation(vm, conversationId, item.msgScope) }
            }
        }
        // msgScope is always sent as 1 here; the message's own scope is used only for the clear.
        val postcard = AppHelper.buildPostcard("/im/private_space_chat_detail_activity")
            .withInt("msgScope", 1)
            .withString("conversationId", item.conversationId)
            .withInt("conversationType", item.conversationType)
            .withString("userName", item.displayName())
            .withInt("entryUnreadCount", item.unreadCount.coerceAtLeast(0))
            .withLong("entryLastReadSeq", item.lastReadSeq.coerceAtLeast(0L))
        if (item.isGroupChat) {
            // groupId is added only when the conversation id resolves to one; groupName is always
            // added for groups.
            ImConversationIds.resolveGroupId(item.conversationId)?.let { postcard.withLong("groupId", it) }
            postcard.withString("groupName", item.displayName())
        }
        postcard.navigation()
    }

    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        return "${item.conversationId}\u0000${item.msgScope}".hashCode().toLong()
    }

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
