/*
 * Lists muted group members, binding each one through WalletItemBinder in the PRIVATE style with
 * the member's name, avatar, mute time and a remove-mute action. convert normalizes muteTime
 * first. An empty result drops the subtitle; otherwise the time fills the mute-time string.
 * Tapping the action forwards the bound member to onUnmuteClick.
 */
package com.ixrivel.feature.im.privatespace.adapter

import app.ui.binding2.ImageTextPanelBinding

import app.wallet.item.WalletItemBinder
import wallet.WalletItemType

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ixrivel.R
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.im.data.dto.SocialGroupMemberData

import app.contact.match.DateTimeNormalizer

class PrivateSpaceGroupMuteListAdapter : BaseQuickAdapter<SocialGroupMemberData, ImageTextPanelBinding>(ArrayList()) {

    /**
     * Read when the action fires, so it may be set after binding; null leaves the action doing
     * nothing.
     */
    var onUnmuteClick: ((SocialGroupMemberData) -> Unit)? = null

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ImageTextPanelBinding {
        return ImageTextPanelBinding.inflate(inflater, parent)
    }

    override fun convert(binding: ImageTextPanelBinding, item: SocialGroupMemberData, position: Int) {
        val ctx = binding.root.context
        val muteTime = DateTimeNormalizer.normalizeDateTime(item.muteTime)
        WalletItemBinder.bindItem(
            binding = binding,
            style = WalletItemType.PRIVATE,
            displayName = item.displayName(),
            avatarUrl = item.avatar,
            subtitle = if (muteTime.isEmpty()) null else ctx.getString(R.string.private_space_group_setting_muteTime, muteTime),
            actionText = ctx.getString(R.string.private_space_group_setting_removeMute),
            action = { onUnmuteClick?.invoke(item) },
        )
    }
}
