/*
 * Shows a contact list that mixes three item kinds: section headers showing a letter, friends and
 * groups, each with its own row layout. getItemViewType maps each item's subclass to a view type,
 * and onCreateBinding inflates the matching layout and wraps its views in a binding. convert then
 * casts the binding back according to the item's type, so these methods must stay in step. Friend
 * rows choose between a loaded avatar and an initial letter. Group rows choose between a group
 * avatar, a four-image member collage and a default drawable.
 */
package com.ixrivel.feature.im.privatespace.adapter

import androidx.viewbinding.ViewBinding
import bindings.FriendContactBinding
import bindings.GroupContactBinding
import app.ui.binding2.TitleSubtitleBinding

import app.location2.MediaPermissionHelper

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.ixrivel.R
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.im.privatespace.model.PrivateSpaceContactItem

import androidx.viewbinding.ViewBindings
/**
 * Private-Space view of the contact list: section headers, friends and groups.
 * This adapter does not accept any callbacks.
 */
class PrivateSpaceContactsAdapter : BaseQuickAdapter<PrivateSpaceContactItem, ViewBinding>(ArrayList()) {

    /** One getItemViewType value per concrete subclass. */
    private object ViewType {
        const val HEADER = 0
        const val FRIEND = 1
        const val GROUP  = 2
    }

    /**
     * The when has no else branch, so it must cover every PrivateSpaceContactItem subclass; adding
     * a subclass needs a new constant here and a branch in both later methods.
     */
    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is PrivateSpaceContactItem.SectionHeader -> ViewType.HEADER
        is PrivateSpaceContactItem.Friend        -> ViewType.FRIEND
        is PrivateSpaceContactItem.Group         -> ViewType.GROUP
    }

    override fun onCreateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): ViewBinding = when (viewType) {
        // The header layout's root is itself the TextView, so no child lookup is done.
        ViewType.HEADER -> {
            val view = inflater.inflate(R.layout.item_title_subtitle, parent, false)
                ?: throw NullPointerException("rootView")
            val textView = view as TextView
            // The one TextView fills both constructor arguments.
            TitleSubtitleBinding(textView, textView)
        }
        ViewType.GROUP -> {
            val view = inflater.inflate(R.layout.item_group_contact, parent, false)
            val ivAvatar = ViewBindings.findChildViewById(view, R.id.avatarImage) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.avatarImage)}")
            val ivCollage1 = ViewBindings.findChildViewById(view, R.id.collage1) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.collage1)}")
            val ivCollage2 = ViewBindings.findChildViewById(view, R.id.collage2) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.collage2)}")
            val ivCollage3 = ViewBindings.findChildViewById(view, R.id.collage3) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.collage3)}")
            val ivCollage4 = ViewBindings.findChildViewById(view, R.id.collage4) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.collage4)}")
            // avatarFrame is only checked for presence; the binding does not keep it.
            if (ViewBindings.findChildViewById(view, R.id.avatarFrame) as FrameLayout? == null) {
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.avatarFrame)}")
            }
            val layoutCollage = ViewBindings.findChildViewById(view, R.id.collageLayout) as GridLayout?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.collageLayout)}")
            val nameText = ViewBindings.findChildViewById(view, R.id.nameText) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.nameText)}")
            val countText = ViewBindings.findChildViewById(view, R.id.subtitleText) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.subtitleText)}")
            // Argument order is root, avatar, the four collage cells in order, the collage grid,
            // the name text and the member-count text.
            GroupContactBinding(
                view as ConstraintLayout,
                ivAvatar,
                ivCollage1,
                ivCollage2,
                ivCollage3,
                ivCollage4,
                layoutCollage,
                nameText,
                countText,
            )
        }
        else -> {
            // Any view type other than HEADER and GROUP, in practice FRIEND, builds a friend row.
            val view = inflater.inflate(R.layout.item_friend_contact, parent, false)
            val ivAvatar = ViewBindings.findChildViewById(view, R.id.avatarImage) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.avatarImage)}")
            if (ViewBindings.findChildViewById(view, R.id.avatarFrame) as FrameLayout? == null) {
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.avatarFrame)}")
            }
            val tvInitial = ViewBindings.findChildViewById(view, R.id.initialText) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.initialText)}")
            val nameText = ViewBindings.findChildViewById(view, R.id.nameText) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.nameText)}")
            val remarkText = ViewBindings.findChildViewById(view, R.id.remarkText) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.remarkText)}")
            FriendContactBinding(view as ConstraintLayout, ivAvatar, tvInitial, nameText, remarkText)
        }
    }

    /**
     * Each cast below relies on getItemViewType having given this position the matching layout; a
     * mismatch would throw ClassCastException.
     */
    override fun convert(binding: ViewBinding, item: PrivateSpaceContactItem, position: Int) {
        when (item) {
            is PrivateSpaceContactItem.SectionHeader -> {
                val b = binding as TitleSubtitleBinding
                b.titleText.text = item.letter
            }
            is PrivateSpaceContactItem.Friend -> {
                val b = binding as FriendContactBinding
                val remark = item.remark
                // A blank remark, including one of only spaces, falls back to the name; a remark
                // of "Team lead" is shown instead of the name.
                val primary = if (remark.isBlank()) item.name else remark
                b.nameText.text = primary
                b.remarkText.text = remark
                // The remark view is filled but hidden on every bind, so it never shows in this
                // list.
                b.remarkText.isGone = true

                val img = b.ivAvatar
                val initial = b.tvInitial
                val url = item.avatarUrl
                val fallback = item.avatarFallbackRes
                val initialLetter = item.initial
                // Both branches set the initial's visibility because a recycled row may still
                // carry the state of its previous friend; a blank URL shows the fallback drawable
                // plus the initial letter.
                if (url.isBlank()) {
                    img.setImageResource(fallback)
                    initial.text = initialLetter
                    initial.isVisible = true
                } else {
                    initial.isGone = true
                    // Passes the item's own fallback resource for both drawable arguments and 32
                    // as the last argument.
                    MediaPermissionHelper.loadCenterCropImageDefaults(img.context, url, img, fallback, fallback, 32)
                }
            }
            is PrivateSpaceContactItem.Group -> {
                val b = binding as GroupContactBinding
                val remark = item.remark
                val primary = if (remark.isBlank()) item.name else remark
                b.nameText.text = primary
                // The member count is formatted into the string resource, so the shown text
                // depends on that resource's placeholder.
                b.countText.text = b.root.context.getString(R.string.private_space_contacts_group_members, item.memberCount)

                // Blank member URLs are dropped before counting: ["a", "", "b", "c", "d"] leaves
                // four, enough for the collage, while ["a", " ", "b", "c"] leaves three and falls
                // through to the default drawable.
                val urls = item.memberAvatarUrls.filter { !it.isBlank() }
                // A non-blank group avatar takes priority over any member URLs.
                val useSingle = !item.avatarUrl.isBlank()

                val single = b.ivAvatar
                val collageLayout = b.layoutCollage

                // Without a group avatar, a 2x2 collage of member avatars is shown when at least four are available.
                if (useSingle) {
                    collageLayout.isGone = true
                    single.isVisible = true
                    MediaPermissionHelper.loadCenterCropImageDefaults(
                        b.root.context,
                        item.avatarUrl,
                        single,
                        R.drawable.u2_icon_default_avatar_group,
                        R.drawable.u2_icon_default_avatar_group,
                        32,
                    )
                } else if (urls.size >= 4) {
                    single.isGone = true
                    collageLayout.isVisible = true
                    // Only the first four remaining URLs are used; any extra URLs are ignored.
                    loadAvatar(b.ivCollage1, urls[0])
                    loadAvatar(b.ivCollage2, urls[1])
                    loadAvatar(b.ivCollage3, urls[2])
                    loadAvatar(b.ivCollage4, urls[3])
                } else {
                    collageLayout.isGone = true
                    single.isVisible = true
                    // With neither source available, the default group drawable is set directly
                    // without the loader.
                    single.setImageResource(R.drawable.u2_icon_default_avatar_group)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun loadAvatar(view: ImageView, url: String) {
            val context = view.context
            MediaPermissionHelper.loadCenterCropImageDefaults(
                context,
                url,
                view,
                R.drawable.emoji_avatar,
                R.drawable.emoji_avatar,
                32,
            )
        }
    }
}
