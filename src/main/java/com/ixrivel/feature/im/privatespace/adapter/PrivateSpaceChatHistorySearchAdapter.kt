/*
 * Binds each chat-history search hit into a row of avatar, name, date and message text, with the
 * current keyword tinted inside the text. onCreateBinding inflates the row layout and gathers its
 * four child views into a ChatHistorySearchBinding. convert fills them per item from the shared
 * keyword and the avatarUrlOf mapper given at construction. Taps go to whichever handler sits in
 * onItemClick at click time.
 */
package com.ixrivel.feature.im.privatespace.adapter

import bindings.ChatHistorySearchBinding

import app.location2.MediaPermissionHelper

import android.graphics.Color
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ixrivel.R
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.im.model.ChatHistorySearchItem

import androidx.viewbinding.ViewBindings
/**
 * Row for a chat-history search hit. keyword is read again on every bind, so rows show the
 * new keyword only after they are rebound.
 */
class PrivateSpaceChatHistorySearchAdapter(
    val avatarUrlOf: (String) -> String,
) : BaseQuickAdapter<ChatHistorySearchItem, ChatHistorySearchBinding>() {

    var onItemClick: ((ChatHistorySearchItem) -> Unit)? = null
    /**
     * Delegates to the onItemClick property reference, so both names read and write one stored
     * handler; setting onMessageClick replaces onItemClick and vice versa.
     */
    var onMessageClick: ((ChatHistorySearchItem) -> Unit)? by ::onItemClick
    var keyword = ""

    /**
     * Hands the whole list to setNewDataCompat.
     */
    fun submitList(list: List<ChatHistorySearchItem>) = setNewDataCompat(list)

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ChatHistorySearchBinding {
        val view = inflater.inflate(R.layout.item_chat_history_search, parent, false)
        // findChildViewById yields null when the layout lacks the ID, and that is turned into an
        // exception naming the missing resource when the row is created rather than when it is
        // bound.
        val ivAvatar = ViewBindings.findChildViewById(view, R.id.avatarImage) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.avatarImage)}")
        val contentText = ViewBindings.findChildViewById(view, R.id.contentText) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.contentText)}")
        val dateText = ViewBindings.findChildViewById(view, R.id.dateText) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.dateText)}")
        val nameText = ViewBindings.findChildViewById(view, R.id.nameText) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.nameText)}")
        // The root is the second constructor argument, and the cast needs the layout's root view
        // to be a LinearLayout.
        return ChatHistorySearchBinding(ivAvatar, view as LinearLayout, contentText, dateText, nameText)
    }

    override fun convert(binding: ChatHistorySearchBinding, item: ChatHistorySearchItem, position: Int) {
        val ctx = binding.root.context
        val avatarSize = 32
        // Group hits fall back to the group drawable and other hits to the single-avatar drawable;
        // the same resource goes into both drawable arguments of the loader.
        val defaultRes = if (item.isGroup) R.drawable.u2_icon_default_avatar_group else R.drawable.emoji_avatar
        // The raw avatarUrl passes through avatarUrlOf first, so the loader receives the mapped
        // string.
        MediaPermissionHelper.loadCenterCropImageDefaults(ctx, avatarUrlOf(item.avatarUrl), binding.ivAvatar, defaultRes, defaultRes, avatarSize)
        binding.nameText.text = item.displayName
        binding.dateText.text = item.dateLabel

        // Grey out the content and highlight the first case-insensitive match of the keyword.
        val keyword = keyword.trim()
        val content = item.content
        binding.contentText.text = if (keyword.isNotEmpty()) {
            val spannable = android.text.SpannableString(content)
            // The whole text gets the grey span first; the later span over the match range paints
            // the hit on top of it.
            spannable.setSpan(ForegroundColorSpan(Color.parseColor("#999999")), 0, content.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Example: content "Hello World" with keyword " wor " trims to "wor", indexOf ignoring
            // case gives 6 and endIndex is 9, so "Wor" is highlighted; only this first hit is
            // marked, and no match leaves the text all grey.
            val startIndex = content.indexOf(keyword, ignoreCase = true)
            if (startIndex >= 0) {
                val endIndex = (startIndex + keyword.length).coerceAtMost(content.length)
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#CDB688")),
                    startIndex,
                    endIndex,
                    android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
            spannable
        } else {
            content
        }

        // A new listener is set on every bind and captures the item shown now, so a recycled row
        // reports its current item; onItemClick is read at click time, and a null handler makes
        // the tap do nothing.
        binding.root.setOnClickListener {
            onItemClick?.invoke(item)
        }
    }
}
