/*
 * Lists group members with their join time and one action each, handing all row drawing to
 * WalletItemBinder.bindItem, while onCreateBinding only inflates the panel binding. The row action
 * calls listener with that row's item, and does nothing while no listener is set.
 */
package com.ixrivel.feature.im.adapter.group

import app.ui.binding2.ImageTextPanelBinding
import app.contact.match.DateTimeNormalizer
import app.wallet.item.WalletItemBinder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.im.data.dto.SocialGroupMemberData

class GroupAdminListAdapter : BaseQuickAdapter<SocialGroupMemberData, ImageTextPanelBinding>(mutableListOf()) {
    /**
     * WalletItemBinder has no selected state, so this flag changes no row. Whether the checkbox
     * shows is decided per item by isOwnerOrAdmin().
     */
    @JvmField var showCheckbox: Boolean = false
    var listener: Function1<SocialGroupMemberData, Unit>? = null

    override fun convert(binding: ImageTextPanelBinding, item: SocialGroupMemberData, position: Int) {
        // An empty normalized time becomes a null subtitle instead of a formatted string with an
        // empty argument; e.g. a joinTime that normalizes to "" yields subtitle = null.
        val time = DateTimeNormalizer.normalizeDateTime(item.joinTime)
            .takeIf { it.isNotEmpty() }?.let {
                binding.root.context.getString(
                    2131952709, it
                )
            }

        // The action lambda reads listener when it runs, not at bind time, so a listener assigned
        // after the rows are bound still takes effect.
        WalletItemBinder.bindItem(
            binding,
            displayName = item.displayName(),
            avatarUrl = item.avatar,
            subtitle = time,
            showRightImage = item.isOwnerOrAdmin(),
            actionText = binding.root.context.getString(2131952706),
            action = { listener?.invoke(item) }
        )
    }

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ImageTextPanelBinding {
        return ImageTextPanelBinding.inflate(inflater, parent)
    }
}
