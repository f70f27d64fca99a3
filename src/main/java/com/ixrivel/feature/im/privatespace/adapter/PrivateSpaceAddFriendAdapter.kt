/*
 * Binds PrivateSpaceAddFriendCandidateItem entries into rows that all use one inflated layout.
 * Each row shows a name, an optional subtitle, an added label, a selection icon and an avatar, all
 * taken from the item's fields. Every view is set on both sides of each choice, so a recycled row
 * never keeps visibility or images from its previous item.
 */
package com.ixrivel.feature.im.privatespace.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.location2.loadCenterCropImageDefaults
import app.ui.binding2.PrivateSpaceAddFriendBinding
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.im.privatespace.model.PrivateSpaceAddFriendCandidateItem

class PrivateSpaceAddFriendAdapter : BaseQuickAdapter<PrivateSpaceAddFriendCandidateItem, PrivateSpaceAddFriendBinding>(ArrayList()) {

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): PrivateSpaceAddFriendBinding {
        return PrivateSpaceAddFriendBinding.inflate(inflater, parent, false)
    }

    override fun convert(binder: PrivateSpaceAddFriendBinding, item: PrivateSpaceAddFriendCandidateItem, position: Int) {
        binder.nameText.text = item.displayName
        binder.subtitleText.text = item.subtitle
        // A blank or whitespace-only subtitle is hidden instead of left as an empty gap.
        binder.subtitleText.visibility = if (item.subtitle.isNotBlank()) View.VISIBLE else View.GONE
        binder.tvAdded.visibility = if (item.alreadyAdded) View.VISIBLE else View.GONE
        // alreadyAdded takes priority over selected, so an added item shows the added icon even
        // when it is also flagged as selected.
        binder.selectImage.setImageResource(
            when {
                item.alreadyAdded -> R.drawable.svg_private_space_already_added
                item.selected -> R.drawable.svg_private_space_selected
                else -> R.drawable.ic_new_going_unselected
            },
        )

        // A blank URL sets the default avatar directly. Otherwise the loader receives the same
        // default drawable for both of its drawable arguments.
        if (item.avatarUrl.isBlank()) {
            binder.ivAvatar.setImageResource(R.drawable.svg_group_default_avatar)
        } else {
            loadCenterCropImageDefaults(
                binder.root.context,
                item.avatarUrl,
                binder.ivAvatar,
                R.drawable.svg_group_default_avatar,
                R.drawable.svg_group_default_avatar,
            )
        }
    }
}
