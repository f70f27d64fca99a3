/*
 * Binds chat-history search results into rows that show an avatar, a name, a date and the message
 * content, with the current search keyword colored inside the content. onCreateBinding inflates
 * the row and looks up its four child views, failing at once if any is absent; convert then fills
 * them for each item. The keyword is pulled from keywordProvider on every bind, so rows rebound
 * after the keyword changes pick up the new highlight. Row clicks are forwarded to
 * itemClickListener.
 */
package com.ixrivel.feature.im.adapter.chat

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import bindings.ChatHistorySearchBinding as ChatHistorySearchItemBinding
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.im.model.ChatHistorySearchItem
import app.location2.loadCenterCropImageDefaults
import views.ViewFinder

/**
 * 聊天记录搜索结果 Adapter
 *
 * 搜索关键词 SpannableString 高亮为强调色
 */
class ChatHistorySearchAdapter(
    private val keywordProvider: () -> String
) : BaseQuickAdapter<ChatHistorySearchItem, ChatHistorySearchItemBinding>() {

    /**
     * Read when a row is clicked, not when it is bound, so it can be assigned after the list is
     * shown; while it is null, clicks do nothing.
     */
    var itemClickListener: ((ChatHistorySearchItem) -> Unit)? = null

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ChatHistorySearchItemBinding {
        val view = inflater.inflate(2131558789, parent, false)
        // 记录当前查找的 id，缺失时用于报错
        var missingId = 2131362673
        // Each lookup is guarded, and missingId is advanced before it, so when one returns null
        // the exception names that view's resource; the root is then cast to LinearLayout for the
        // binding.
        val avatarImage = ViewFinder.findChildView(2131362673, view) as ImageView?
        if (avatarImage != null) {
            missingId = 2131364470
            val contentText = ViewFinder.findChildView(2131364470, view) as TextView?
            if (contentText != null) {
                missingId = 2131364489
                val dateText = ViewFinder.findChildView(2131364489, view) as TextView?
                if (dateText != null) {
                    missingId = 2131364768
                    val nameText = ViewFinder.findChildView(2131364768, view) as TextView?
                    if (nameText != null) {
                        return ChatHistorySearchItemBinding(avatarImage, view as LinearLayout, contentText, dateText, nameText)
                    }
                }
            }
        }
        // Reached only when one lookup failed; getResourceName turns the stored id into a readable
        // resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun convert(holder: ChatHistorySearchItemBinding, item: ChatHistorySearchItem, position: Int) {
        // 头像
        val defaultAvatar = if (item.isGroup) R.drawable.ic_chatlist_avatar_default else R.drawable.ic_chat_detail_avatar_default
        loadCenterCropImageDefaults(
            holder.root.context,
            item.avatarUrl,
            holder.ivAvatar,
            defaultAvatar,
            defaultAvatar
        )

        // 名称
        holder.nameText.text = item.displayName

        // 日期
        holder.dateText.text = item.dateLabel

        // 消息内容 + 关键词高亮
        val keyword = keywordProvider.invoke().trim()
        // A blank or whitespace-only keyword skips highlighting, so the content is shown as plain
        // text.
        if (keyword.isNotEmpty()) {
            val content = item.content
            // Matching ignores case and finds only the first occurrence; for content "Hello World"
            // and keyword "world", startIndex is 6.
            val startIndex = content.indexOf(keyword, ignoreCase = true)
            if (startIndex >= 0) {
                val endIndex = startIndex + keyword.length
                // endIndex is clamped to the content length so setSpan never gets an end past the
                // text; in the example, 6 + 5 = 11 equals the length, so the span 6..11 covers
                // "World".
                val safeEnd = if (endIndex > content.length) content.length else endIndex
                val spannable = SpannableString(content)
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#08B94E")),
                    startIndex,
                    safeEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.contentText.text = spannable
            } else {
                // Every branch assigns contentText, so a recycled row never keeps a span left over
                // from an earlier item.
                holder.contentText.text = item.content
            }
        } else {
            holder.contentText.text = item.content
        }

        holder.root.setOnClickListener { itemClickListener?.invoke(item) }
    }

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
