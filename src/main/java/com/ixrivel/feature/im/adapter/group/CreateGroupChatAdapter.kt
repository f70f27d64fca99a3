/*
 * Binds member rows for creating a group. onCreateBinding inflates a fixed layout and requires
 * three child views, and convert sets the name, selection image, dimming and avatar from a
 * CreateGroupChatFriendItem. The disabled flag acts on its own and also together with selected, so
 * a row can show as both chosen and locked.
 */
package com.ixrivel.feature.im.adapter.group

import databinding.CreateGroupChatItemBinding
import app.location2.MediaPermissionHelper
import views.ViewFinder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.im.model.CreateGroupChatFriendItem

class CreateGroupChatAdapter : BaseQuickAdapter<CreateGroupChatFriendItem, CreateGroupChatItemBinding>(mutableListOf()) {
    override fun convert(binding: CreateGroupChatItemBinding, item: CreateGroupChatFriendItem, position: Int) {
        val displayName = item.name
        binding.nameText.text = displayName
        // Branch order matters here because disabled-and-selected is tested before plain selected,
        // which gives a disabled selected item its own image. A disabled item that is not selected
        // falls to the else image like any unselected one.
        binding.selectedImage.setImageResource(
            when {
                item.disabled && item.selected -> 2131232255
                item.selected -> 2131232254
                else -> 2131232256
            }
        )
        // Opacity is set on every bind, including the 1f case, so a row reused after showing a
        // disabled item goes back to full opacity.
        binding.root.alpha = if (item.disabled) 0.55f else 1f
        binding.nameText.setTextColor(
            ContextCompat.getColor(
                binding.root.context,
                if (item.disabled) 2131100025 else 2131099927
            )
        )

        // A blank URL starts no load and shows the fixed resource. Otherwise the same resource
        // serves as both fallbacks, and the last argument is false, where the phone-contact
        // adapter passes true.
        if (item.avatarUrl.isBlank()) {
            binding.ivAvatar.setImageResource(2131232122)
        } else {
            MediaPermissionHelper.loadCenterCropImage(
                binding.root.context,
                item.avatarUrl,
                binding.ivAvatar,
                2131232122,
                2131232122,
                false
            )
        }
    }

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): CreateGroupChatItemBinding {
        val view = inflater.inflate(2131558815, parent, false)
        // id reported when a required child view is missing
        var missingId = 2131362673
        // The lookups are nested in layout order with missingId advanced before each one, so the
        // exception names the first view that was absent.
        val ivAvatar = ViewFinder.findChildViewById(2131362673, view) as ImageView?
        if (ivAvatar != null) {
            missingId = 2131362699
            val selectedImage = ViewFinder.findChildViewById(2131362699, view) as ImageView?
            if (selectedImage != null) {
                missingId = 2131364768
                val nameText = ViewFinder.findChildViewById(2131364768, view) as TextView?
                if (nameText != null) {
                    return CreateGroupChatItemBinding(view as ConstraintLayout, ivAvatar, selectedImage, nameText)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
