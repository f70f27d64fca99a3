/*
 * Shows requests to join a group. convert fills a card with the nickname, message, time and
 * avatar, and wires three actions to the accept, reject and ignore listeners. defaultMessage is
 * passed to displayMessage on each bind, so a later change reaches only rows bound after it.
 */
package com.ixrivel.feature.im.adapter.group

import app.ui.binding2.ItemCardBinding
import app.contact.match.DateTimeNormalizer
import app.util3.MessageViewBinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.im.data.dto.SocialGroupApplyData

class GroupApplyRequestAdapter : BaseQuickAdapter<SocialGroupApplyData, ItemCardBinding>(mutableListOf()) {
    var defaultMessage: String = ""
    var acceptListener: Function1<SocialGroupApplyData, Unit>? = null
    var rejectListener: Function1<SocialGroupApplyData, Unit>? = null
    var ignoreListener: Function1<SocialGroupApplyData, Unit>? = null

    override fun convert(binding: ItemCardBinding, item: SocialGroupApplyData, position: Int) {
        // The card's tv_nickname view is the binding's timeText and its time label is statusText.
        binding.timeText.text = item.displayNickname()
        MessageViewBinder.bindMessage(binding, item.displayMessage(defaultMessage))

        // Unlike the member lists, an empty normalized time is written as it is, which leaves the
        // label blank.
        binding.statusText.text = DateTimeNormalizer.normalizeDateTime(item.createTime)
        MessageViewBinder.bindAvatar(binding, item.applyUserAvatar)
        // The badge is hidden on every bind, so no recycled card keeps it visible.
        binding.badgeImage.visibility = View.GONE

        // isPending is handed over together with the three callbacks. Each lambda reads its
        // listener when invoked, so a null listener makes that action do nothing.
        MessageViewBinder.bindActions(
            binding,
            item.isPending,
            { acceptListener?.invoke(item) },
            { rejectListener?.invoke(item) },
            { ignoreListener?.invoke(item) }
        )
    }

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemCardBinding {
        return ItemCardBinding.inflate(inflater, parent)
    }
}
