/*
 * Drives the contacts list, which mixes category entry rows, letter section headers and friend
 * rows in one adapter. getItemViewType maps each ContactItem subtype to 0, 1 or 2, onCreateBinding
 * builds the matching binding for that number, and convert casts the holder back by the item's
 * subtype. These three mappings must stay in step, or a cast fails at bind time. A
 * ContactDiffCallback is installed at construction for list diffing. Friend rows load remote
 * avatars and fall back to a default drawable when the URL is blank.
 */
package com.ixrivel.feature.im.adapter.contact

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import bindings.ContactCategoryItemBinding
import bindings.ContactFriendItemBinding
import app.ui.binding2.TextPairItemBinding
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.im.model.ContactItem
import app.im.contacts.ContactDiffCallback
import app.location2.MediaPermissionHelper
import androidx.recyclerview.widget.DiffUtil
import views.ViewFinder

/**
 * 通讯录列表 Adapter
 *
 * 三种 item 类型：
 *   0 Category — 分类入口行（图标+标题+未读角标）
 *   1 SectionHeader — 字母索引标头
 *   2 Friend — 好友头像+昵称
 */
class ContactsAdapter : BaseQuickAdapter<ContactItem, ViewBinding>(ArrayList()) {

    init {
        // Set in init so the callback is present from construction; the cast types it for
        // ContactItem.
        setDiffCallback(ContactDiffCallback() as DiffUtil.ItemCallback<ContactItem>)
    }

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewBinding {
        when (viewType) {
            0 -> {
                val view = inflater.inflate(2131558809, parent, false)
                // 记录当前查找的 id，缺失时用于报错
                var missingId = 2131362490
                // The FrameLayout is only checked for presence and is not kept in the binding;
                // missingId is advanced before each lookup so a failure names the view that was
                // absent.
                if (ViewFinder.findChildView(2131362490, view) as FrameLayout? != null) {
                    missingId = 2131362797
                    val iconImage = ViewFinder.findChildView(2131362797, view) as ImageView?
                    if (iconImage != null) {
                        missingId = 2131364394
                        val badgeText = ViewFinder.findChildView(2131364394, view) as TextView?
                        if (badgeText != null) {
                            missingId = 2131365113
                            val titleText = ViewFinder.findChildView(2131365113, view) as TextView?
                            if (titleText != null) {
                                return ContactCategoryItemBinding(view as ConstraintLayout, iconImage, badgeText, titleText)
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            // Header rows have a single TextView as root, which is passed as both the root and the
            // text of the binding; convert writes the letter through firstText.
            1 -> {
                val view = inflater.inflate(2131558811, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val textView = view as TextView
                return TextPairItemBinding(textView, textView)
            }
            else -> {
                // Any view type other than 0 and 1 builds a friend row, matching getItemViewType's
                // fallback to 2.
                val view = inflater.inflate(2131558810, parent, false)
                var missingId = 2131362673
                val avatarImage = ViewFinder.findChildView(2131362673, view) as ImageView?
                if (avatarImage != null) {
                    missingId = 2131362946
                    val spiritBadgeImage = ViewFinder.findChildView(2131362946, view) as ImageView?
                    if (spiritBadgeImage != null) {
                        missingId = 2131363281
                        // As in the category row, this LinearLayout only has to exist and is not
                        // stored.
                        if (ViewFinder.findChildView(2131363281, view) as LinearLayout? != null) {
                            missingId = 2131364768
                            val nameText = ViewFinder.findChildView(2131364768, view) as TextView?
                            if (nameText != null) {
                                return ContactFriendItemBinding(view as ConstraintLayout, avatarImage, spiritBadgeImage, nameText)
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
    }

    override fun convert(holder: ViewBinding, item: ContactItem, position: Int) {
        when (item) {
            is ContactItem.Category -> {
                // The cast holds only because getItemViewType gave this position type 0; a
                // mismatch would throw ClassCastException.
                val h = holder as ContactCategoryItemBinding
                h.titleText.setText(item.titleRes)
                h.iconImage.setImageResource(item.iconRes)
                // 未读角标
                if (item.badgeCount > 0) {
                    h.badgeText.isVisible = true
                    // Counts above 99 are capped in the text, so 5 shows "5" and 120 shows "99+";
                    // a count of zero or less hides the badge instead.
                    h.badgeText.text = if (item.badgeCount > 99) "99+" else "${item.badgeCount}"
                } else {
                    h.badgeText.isGone = true
                }
            }
            is ContactItem.SectionHeader -> {
                val h = holder as TextPairItemBinding
                h.firstText.text = item.letter
            }
            is ContactItem.Friend -> {
                val h = holder as ContactFriendItemBinding
                h.nameText.text = item.name
                // Visibility is set on every bind so a recycled row that showed a spirit contact
                // loses the badge.
                val showSpiritBadge = item.isSpirit
                h.spiritBadgeImage.isVisible = showSpiritBadge
                if (showSpiritBadge) {
                    h.spiritBadgeImage.setImageResource(R.drawable.xc_contact_spirit_avatar)
                }
                // 头像加载
                if (item.avatarUrl.isBlank()) {
                    h.avatarImage.setImageResource(R.drawable.ic_chat_detail_avatar_default)
                } else {
                    MediaPermissionHelper.loadCenterCropImage(
                        h.rootLayout.context,
                        item.avatarUrl,
                        h.avatarImage,
                        R.drawable.ic_chat_detail_avatar_default,
                        R.drawable.ic_chat_detail_avatar_default,
                        true
                    )
                }
            }
        }
    }

    /**
     * Unmatched subtypes fall back to 2, the friend layout.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is ContactItem.Category -> 0
        is ContactItem.SectionHeader -> 1
        is ContactItem.Friend -> 2
        else -> 2
    }
}
