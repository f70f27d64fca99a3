/*
 * Binds a mixed list of section headers and forward targets, choosing one of two row layouts per
 * item. getItemViewType maps each item to TYPE_HEADER or TYPE_TARGET, onCreateBinding inflates the
 * matching binding, and convert casts the binding back to that type, so these mappings must stay
 * in step. Taps leave the adapter only through three nullable callback fields. selectionMode is
 * read at bind time, so changing it shows only on rows bound afterwards.
 */
package com.ixrivel.feature.im.publicspace.chat.forward

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.ixrivel.core.common.BaseQuickAdapter
import databinding.ItemForwardPickSectionBinding
import databinding.ItemForwardPickTargetBinding
import forwardmodel.ChatForwardItem
import app.chat.ChatForwardTarget
import app.chat.SectionHeader
import app.chat.TargetItem
import image.ImageLoader

class ChatForwardPickAdapter : BaseQuickAdapter<ChatForwardItem, ViewBinding>(ArrayList()) {

    /**
     * Read in convert to show or hide the check icon; rows already on screen keep their old state
     * until rebound.
     */
    @JvmField var selectionMode: Boolean = false

    @JvmField var onItemClickListener: ((ChatForwardTarget) -> Unit)? = null

    /**
     * The avatar has its own listener, so a tap on it reaches this callback rather than
     * onItemClickListener.
     */
    @JvmField var onAvatarClickListener: ((ChatForwardTarget) -> Unit)? = null

    var onSectionClickListener: ((SectionHeader) -> Unit)? = null

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewBinding {
        return if (viewType == TYPE_HEADER) {
            ItemForwardPickSectionBinding.inflate(inflater, parent, false)
        } else {
            ItemForwardPickTargetBinding.inflate(inflater, parent, false)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Any item that is not a SectionHeader, including other subtypes, falls back to the target
        // layout.
        return when (getItem(position)) {
            is SectionHeader -> TYPE_HEADER
            is TargetItem -> TYPE_TARGET
            else -> TYPE_TARGET
        }
    }

    override fun convert(binding: ViewBinding, item: ChatForwardItem, position: Int) {
        when (item) {
            is SectionHeader -> {
                // This cast holds only because getItemViewType sent SectionHeader items to
                // TYPE_HEADER.
                val header = binding as ItemForwardPickSectionBinding
                header.tvTitle.text = item.title
                // The arrow sits at 0 degrees when expanded and is turned -90 degrees when
                // collapsed.
                header.ivArrow.rotation = if (item.expanded) 0f else -90f
                // The listener is reset on every bind, so a recycled header reports the item it
                // now shows.
                header.root.setOnClickListener { onSectionClickListener?.invoke(item) }
            }
            is TargetItem -> {
                val itemBinding = binding as ItemForwardPickTargetBinding
                val target = item.target
                itemBinding.tvName.text = target.displayName
                itemBinding.ivSpiritBadge.isVisible = target.isSpirit
                // The image is set only when the badge is shown; a hidden badge keeps its previous
                // drawable.
                if (target.isSpirit) {
                    itemBinding.ivSpiritBadge.setImageResource(R.drawable.im_icon_spirit_star)
                }
                itemBinding.ivCheck.isVisible = selectionMode
                // The icon follows item.selected only; the adapter never flips it, so the data
                // must change and the row be rebound.
                if (selectionMode) {
                    itemBinding.ivCheck.setImageResource(
                        if (item.selected) R.drawable.ic_im_forward_checked else R.drawable.ic_im_forward_unchecked
                    )
                }

                // conversationType 1 gets im_default_avatar, and every other value gets the group
                // placeholder.
                val defaultAvatar = if (target.conversationType == 1) {
                    R.drawable.im_default_avatar
                } else {
                    R.drawable.im_default_group_avatar
                }

                val root = itemBinding.root
                val avatarView = itemBinding.ivAvatar
                // A blank URL skips the loader and shows the placeholder at once; otherwise the
                // same placeholder is passed to the loader twice.
                if (target.avatarUrl.isBlank()) {
                    avatarView.setImageResource(defaultAvatar)
                } else {
                    ImageLoader.loadImage(root.context, target.avatarUrl, avatarView, defaultAvatar, defaultAvatar, 32)
                }
                root.setOnClickListener { onItemClickListener?.invoke(target) }
                avatarView.setOnClickListener { onAvatarClickListener?.invoke(target) }
            }
        }
    }

    companion object {
        const val TYPE_HEADER = 0
        private const val TYPE_TARGET = 1
    }
}
