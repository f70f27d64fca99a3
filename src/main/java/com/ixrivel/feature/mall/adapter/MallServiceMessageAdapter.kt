/*
 * Binds service-message conversations to list rows. onCreateBinding inflates the row layout and
 * resolves each required view into a MallServiceMessageBinding, and convert fills that binding
 * from one conversation. Avatar loading falls back to a fixed drawable, and the unread badge is
 * capped for display.
 */
package com.ixrivel.feature.mall.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.MallServiceMessageBinding
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.mall.data.MallServiceMessageConversation
import app.location2.loadCenterCropImageDefaults
import androidx.viewbinding.ViewBindings as BindingViews

class MallServiceMessageAdapter : BaseQuickAdapter<MallServiceMessageConversation, MallServiceMessageBinding>(ArrayList()) {

    override fun onCreateBinding(from: LayoutInflater, parent: ViewGroup, viewType: Int): MallServiceMessageBinding {
        val view = from.inflate(R.layout.item_mall_service_message, parent, false)
        // Every bound view is required; the first missing one fails with its resource name.
        val missing = { id: Int ->
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        val ivAvatar = BindingViews.findChildViewById(view, R.id.iv_avatar) as ImageView?
            ?: throw missing(R.id.iv_avatar)
        val tvShopName = BindingViews.findChildViewById(view, R.id.tv_shop_name) as TextView?
            ?: throw missing(R.id.tv_shop_name)
        val tvSnippet = BindingViews.findChildViewById(view, R.id.tv_snippet) as TextView?
            ?: throw missing(R.id.tv_snippet)
        val tvTime = BindingViews.findChildViewById(view, R.id.tv_time) as TextView?
            ?: throw missing(R.id.tv_time)
        val tvUnread = BindingViews.findChildViewById(view, R.id.tv_unread) as TextView?
            ?: throw missing(R.id.tv_unread)
        // The layout root must be a ConstraintLayout; any other root type makes this cast throw.
        return MallServiceMessageBinding(view as ConstraintLayout, ivAvatar, tvShopName, tvSnippet, tvTime, tvUnread)
    }

    override fun convert(holder: MallServiceMessageBinding, item: MallServiceMessageConversation, position: Int) {
        // Trimming first means a blank or whitespace-only URL takes the drawable branch instead of
        // a network load.
        val avatarUrl = item.avatarUrl?.trim().orEmpty()
        if (avatarUrl.isNotEmpty()) {
            loadCenterCropImageDefaults(
                holder.root.context, avatarUrl, holder.ivAvatar,
                placeholderRes = R.drawable.bg_user_avatar, errorRes = R.drawable.bg_user_avatar
            )
        } else {
            // Setting the drawable explicitly also replaces whatever image a reused row was last
            // showing.
            holder.ivAvatar.setImageResource(R.drawable.bg_user_avatar)
        }
        holder.tvShopName.text = item.shopDisplayName
        holder.tvSnippet.text = item.lastMessageSnippet
        holder.tvTime.text = item.timeLabel

        val unreadCount = item.unreadCount
        // Zero or negative counts hide the badge; 7 shows "7", 99 shows "99", and 150 shows "99+".
        if (unreadCount > 0) {
            holder.tvUnread.visibility = View.VISIBLE
            holder.tvUnread.text = if (unreadCount > 99) "99+" else unreadCount.toString()
        } else {
            holder.tvUnread.visibility = View.GONE
        }
    }
}
