/*
 * Shows the mention picker list, giving each ChatMentionTarget subtype its own view type and
 * binding. getItemViewType picks the type, onCreateBinding inflates the matching binding, and
 * convert casts the holder back to that binding. These three must stay paired, or the casts in
 * convert throw. showTrailingIcon is read only during convert, so changing it affects only rows
 * bound afterward.
 */
package com.ixrivel.feature.im.shared.chat.mention

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.chat.mention.ChatMentionEveryone
import app.chat.mention.ChatMentionMember
import app.chat.mention.ChatMentionSection
import app.chat.mention.ChatMentionTarget
import app.feed.city.CityDiffCallback
import app.location2.loadCenterCropImageDefaults
import app.ui.binding2.AvatarBinding
import app.ui.binding2.MemberBinding
import app.ui.binding2.SummaryBinding
import com.ixrivel.core.common.BaseQuickAdapter

class ChatMentionPickerAdapter : BaseQuickAdapter<ChatMentionTarget, ViewBinding>(ArrayList()) {

    var showTrailingIcon: Boolean = false

    init {
        @Suppress("UNCHECKED_CAST")
        setDiffCallback(CityDiffCallback(1) as androidx.recyclerview.widget.DiffUtil.ItemCallback<ChatMentionTarget>)
    }

    override fun getItemViewType(position: Int): Int {
        // Any unlisted subtype gets the member type and a MemberBinding, but convert has no branch
        // for it, so such a row is left unbound.
        return when (val item = getItem(position)) {
            is ChatMentionEveryone -> ITEM_TYPE_EVERYONE
            is ChatMentionSection -> ITEM_TYPE_HEADER
            is ChatMentionMember -> ITEM_TYPE_MEMBER
            else -> ITEM_TYPE_MEMBER
        }
    }

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewBinding {
        return when (viewType) {
            // The "everyone" row reuses AvatarBinding, and section headers use SummaryBinding.
            ITEM_TYPE_EVERYONE -> AvatarBinding.inflate(inflater, parent, false)
            ITEM_TYPE_HEADER -> SummaryBinding.inflate(inflater, parent, false)
            else -> MemberBinding.inflate(inflater, parent, false)
        }
    }

    override fun convert(holder: ViewBinding, item: ChatMentionTarget, position: Int) {
        when (val target = item) {
            is ChatMentionEveryone -> {
                val binding = holder as AvatarBinding
                // Both values are set on every bind, so a recycled row always shows with no avatar
                // and at full opacity.
                binding.avatarView.isGone = true
                binding.root.alpha = 1f
            }

            is ChatMentionSection -> {
                val binding = holder as SummaryBinding
                binding.titleView.text = target.letter
            }

            is ChatMentionMember -> {
                val binding = holder as MemberBinding
                binding.tvName.text = target.name
                // The icon's visibility follows the adapter-wide flag, while its image follows
                // each member's selected state.
                binding.ivSelected.isVisible = showTrailingIcon
                binding.ivSelected.setImageResource(
                    if (target.selected) {
                        R.drawable.ic_chat_mention_checkbox_selected
                    } else {
                        R.drawable.ic_chat_mention_checkbox_unselected
                    }
                )
                // A blank URL (empty or whitespace only) sets the default avatar directly without
                // loading. Otherwise the same default drawable is passed for both drawable
                // arguments.
                if (target.avatarUrl.isBlank()) {
                    binding.ivAvatar.setImageResource(R.drawable.shape_default_avatar)
                } else {
                    loadCenterCropImageDefaults(
                        binding.root.context,
                        target.avatarUrl,
                        binding.ivAvatar,
                        R.drawable.shape_default_avatar,
                        R.drawable.shape_default_avatar,
                    )
                }
            }
        }
    }

}

/**
 * These values only need to be distinct from each other. They are private to this file.
 */
private const val ITEM_TYPE_EVERYONE = 1
private const val ITEM_TYPE_HEADER = 2
private const val ITEM_TYPE_MEMBER = 3
