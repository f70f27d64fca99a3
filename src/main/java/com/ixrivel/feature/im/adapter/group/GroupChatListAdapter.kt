/*
 * Lists groups by title and avatar. onCreateBinding inflates a fixed layout, checks three child
 * views and keeps two of them, then convert fills the title and loads the avatar. A group with no
 * usable avatar shows a fixed resource without starting a load.
 */
package com.ixrivel.feature.im.adapter.group

import app.ui.binding2.ImageTextItemBinding
import app.location2.MediaPermissionHelper
import views.ViewFinder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.im.data.dto.SocialGroupData

class GroupChatListAdapter : BaseQuickAdapter<SocialGroupData, ImageTextItemBinding>(mutableListOf()) {

    override fun convert(binding: ImageTextItemBinding, item: SocialGroupData, position: Int) {
        binding.labelText.text = item.displayListTitle()
        // groupAvatar may be null, and trim plus orEmpty maps null, "" and "  " all to "", so each
        // of these takes the fixed-resource branch.
        val avatar = item.groupAvatar?.trim().orEmpty()
        if (avatar.isEmpty()) {
            binding.iconImage.setImageResource(2131232133)
        } else {
            val context = binding.root.context
            // The same resource serves as both fallbacks, and this call goes through
            // loadCenterCropImageDefaults rather than the loadCenterCropImage call used by the
            // other adapters.
            MediaPermissionHelper.loadCenterCropImageDefaults(context, avatar, binding.iconImage, 2131232133, 2131232133, 32)
        }
    }

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ImageTextItemBinding {
        val view = inflater.inflate(2131558853, parent, false)
        // id reported when a required child view is missing
        var missingId = 2131362673
        // The checks run in order with missingId advanced before each one, so the exception names
        // the first view not found, including the middle view that is never stored.
        val ivAvatar = ViewFinder.findChildViewById(2131362673, view) as ImageView?
        if (ivAvatar != null) {
            missingId = 2131363062
            // required by the layout but not kept in the binding
            if ((ViewFinder.findChildViewById(2131363062, view) as FrameLayout?) != null) {
                missingId = 2131365113
                val labelText = ViewFinder.findChildViewById(2131365113, view) as TextView?
                if (labelText != null) {
                    return ImageTextItemBinding(view as ConstraintLayout, ivAvatar, labelText)
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
