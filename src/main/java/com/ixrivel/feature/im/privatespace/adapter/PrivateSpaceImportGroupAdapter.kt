/*
 * Binds candidate groups for import into rows of avatar, name, subtitle and a selection icon.
 * onCreateBinding collects the four child views of the row layout and throws if any is missing.
 * convert redraws every row from the item's flags alone and keeps no selection state in the
 * adapter. A blank avatar URL sets the default group drawable directly, while any other URL goes
 * through the image loader with that drawable as the fallback.
 */
package com.ixrivel.feature.im.privatespace.adapter

import bindings.ImportGroupBinding

import app.location2.MediaPermissionHelper

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ixrivel.R
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.im.privatespace.model.PrivateSpaceImportGroupCandidateItem

import androidx.viewbinding.ViewBindings
/**
 * List of [PrivateSpaceImportGroupCandidateItem] rows for importing groups. Each row
 * shows a selection icon chosen by `alreadyImported` and `selected`; rows that are
 * already imported are dimmed.
 */
class PrivateSpaceImportGroupAdapter : BaseQuickAdapter<
    PrivateSpaceImportGroupCandidateItem,
    ImportGroupBinding,
>(ArrayList()) {

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ImportGroupBinding {
        val view = inflater.inflate(R.layout.item_import_group, parent, false)
        val ivAvatar = ViewBindings.findChildViewById(view, R.id.avatarImage) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.avatarImage)}")
        val selectIcon = ViewBindings.findChildViewById(view, R.id.selectIcon) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.selectIcon)}")
        val nameText = ViewBindings.findChildViewById(view, R.id.nameText) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.nameText)}")
        val subtitleText = ViewBindings.findChildViewById(view, R.id.subtitleText) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.subtitleText)}")
        // The cast needs the row layout's root to be a ConstraintLayout.
        return ImportGroupBinding(
            view as androidx.constraintlayout.widget.ConstraintLayout,
            ivAvatar,
            selectIcon,
            nameText,
            subtitleText,
        )
    }

    override fun convert(binding: ImportGroupBinding, item: PrivateSpaceImportGroupCandidateItem, position: Int) {
        binding.nameText.text = item.groupName
        binding.subtitleText.text = item.subtitle
        // Alpha is set back to 1 for other rows, since recycled views keep the last value set.
        binding.root.alpha = if (item.alreadyImported) 0.5f else 1f
        // alreadyImported is checked first, so it overrides selected: an item with both flags true
        // shows the hollow check, and an item with neither shows the empty icon.
        val icon = when {
            item.alreadyImported -> R.drawable.u2_icon_contact_check_hollow
            item.selected        -> R.drawable.u2_icon_contact_check_solid
            else                 -> R.drawable.u2_icon_contact_check_none
        }
        binding.selectIcon.setImageResource(icon)

        // Blank URLs, including whitespace-only ones, skip the loader entirely.
        if (item.avatarUrl.isBlank()) {
            binding.ivAvatar.setImageResource(R.drawable.u2_icon_default_avatar_group)
        } else {
            MediaPermissionHelper.loadCenterCropImageDefaults(
                binding.root.context,
                item.avatarUrl,
                binding.ivAvatar,
                R.drawable.u2_icon_default_avatar_group,
                R.drawable.u2_icon_default_avatar_group,
                32,
            )
        }
    }
}
