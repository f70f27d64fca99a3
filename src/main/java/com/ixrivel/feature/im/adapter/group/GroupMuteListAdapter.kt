/*
 * Lists muted group members with their mute time and one action each. It uses the same
 * WalletItemBinder.bindItem call shape as the admin list but with the mute time and its own
 * strings. The action passes the row's item to listener when a listener is set.
 */
package com.ixrivel.feature.im.adapter.group

import app.ui.binding2.ImageTextPanelBinding
import app.contact.match.DateTimeNormalizer
import app.wallet.item.WalletItemBinder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.im.data.dto.SocialGroupMemberData

class GroupMuteListAdapter : BaseQuickAdapter<SocialGroupMemberData, ImageTextPanelBinding>(mutableListOf()) {
    var listener: Function1<SocialGroupMemberData, Unit>? = null

    override fun convert(binding: ImageTextPanelBinding, item: SocialGroupMemberData, position: Int) {
        // An empty normalized mute time gives a null subtitle, not a formatted string built around
        // "".
        val time = DateTimeNormalizer.normalizeDateTime(item.muteTime)
            .takeIf { it.isNotEmpty() }?.let {
                binding.root.context.getString(2131952791, it)
            }

        // showRightImage is true only for items whose isOwnerOrAdmin() returns true. listener is
        // read when the action fires, so it may be assigned after binding.
        WalletItemBinder.bindItem(
            binding,
            displayName = item.displayName(),
            avatarUrl = item.avatar,
            subtitle = time,
            showRightImage = item.isOwnerOrAdmin(),
            actionText = binding.root.context.getString(2131952793),
            action = { listener?.invoke(item) }
        )
    }

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ImageTextPanelBinding {
        return ImageTextPanelBinding.inflate(inflater, parent)
    }
}
