/*
 * Binds incoming friend requests into cards showing the nickname, an optional message, the
 * normalized request time and the avatar, along with accept, reject and reply actions.
 * MessageViewBinder fills in the message, avatar and action buttons. The three nullable listeners
 * are captured in lambdas that look them up only when invoked, so they may be assigned after
 * binding.
 */
package com.ixrivel.feature.im.adapter.contact

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import app.util3.MessageViewBinder
import app.ui.binding2.ItemCardBinding
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.im.data.dto.SocialFriendRequestData
import app.contact.match.DateTimeNormalizer

/**
 * 好友请求 Adapter
 */
class FriendRequestAdapter : BaseQuickAdapter<SocialFriendRequestData, ItemCardBinding>(ArrayList()) {

    /** 接受好友请求回调 */
    var acceptListener: ((SocialFriendRequestData) -> Unit)? = null

    /** 拒绝好友请求回调 */
    var rejectListener: ((SocialFriendRequestData) -> Unit)? = null

    /** 回复待处理好友请求回调 */
    var pendingListener: ((SocialFriendRequestData) -> Unit)? = null

    /**
     * One card layout serves every row, so viewType is not used.
     */
    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        ItemCardBinding.inflate(inflater, parent)

    override fun convert(holder: ItemCardBinding, item: SocialFriendRequestData, position: Int) {
        // 昵称
        // The card's tv_nickname view is the binding's timeText (nameText holds the message).
        holder.timeText.text = item.displayNickname()

        // 消息
        val msg = item.displayMessage()
        // An empty message gives an empty prefix instead of formatting the string resource around
        // nothing.
        val messagePrefix = if (msg.isNotEmpty())
            holder.root.context.getString(R.string.contact_request_message_format, msg) else ""
        MessageViewBinder.bindMessage(holder, messagePrefix)

        // 时间
        val displayTime = DateTimeNormalizer.normalizeDateTime(item.createTime)
        // Whatever normalizeDateTime returns is shown as is in statusText.
        holder.statusText.text = displayTime

        // 头像
        MessageViewBinder.bindAvatar(holder, item.avatar)

        // 隐藏认证角标
        holder.badgeImage.isGone = true

        // 操作按钮
        MessageViewBinder.bindActions(
            holder,
            item.isPending,
            { acceptListener?.invoke(item) },
            { rejectListener?.invoke(item) },
            { pendingListener?.invoke(item) }
        )
    }
}
