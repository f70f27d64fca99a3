/*
 * Shows mixed home-search results (section headers, contacts and groups) in one list.
 * getItemViewType maps each item kind to a view type: 0 for headers, 1 for contacts and 2 for
 * groups. onCreateBinding inflates the layout for that type and builds its binding by looking up
 * each required child by ID. convert then casts the holder to the binding class for the item's
 * kind. These three places must agree, because a holder created for one type is assumed to receive
 * only items of that kind. Taps on a header's "more" row go to moreClickListener.
 */
package com.ixrivel.feature.im.adapter.home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.binding2.ContactItemBinding
import app.ui.binding2.ImageTextRowBinding
import app.ui.binding2.SectionHeaderBinding
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.im.R
import com.ixrivel.feature.im.data.dto.displayName
import com.ixrivel.feature.im.model.ImHomeSearchItem
import com.ixrivel.feature.im.model.homeSearchSubtitle
import app.location2.loadCenterCropImageDefaults as loadCenterCropImage
import androidx.viewbinding.ViewBinding
import views.ViewFinder
import java.util.ArrayList

class ImHomeSearchAdapter : BaseQuickAdapter<ImHomeSearchItem, ViewBinding>(ArrayList()) {

    companion object {
        const val NONE = 0
    }
    /**
     * Invoked with the header item, and only for headers whose more row is shown by convert.
     */
    var moreClickListener: ((ImHomeSearchItem.SectionHeader) -> Unit)? = null

    /** Formats a time (epoch milliseconds) for the rows; set by the screen. */
    var timeFormatter: ((Long) -> String)? = null

    override fun onCreateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): ViewBinding {
        // The view types match getItemViewType; any type other than 0 or 2, including 1, gets the
        // contact layout.
        return when (viewType) {
            0 -> {
                // attachToRoot is false because RecyclerView adds the row itself; the parent is
                // passed only so layout params are applied.
                val root = inflater.inflate(R.layout.youxiang_im_item_contact_header, parent, false)
                // missingId is advanced before each lookup, so the thrown message names the first
                // required view that is absent.
                var missingId = R.id.ll_more
                val moreRow = ViewFinder.findView(R.id.ll_more, root) as LinearLayout?
                if (moreRow != null) {
                    missingId = R.id.tv_more
                    val moreText = ViewFinder.findView(R.id.tv_more, root) as TextView?
                    if (moreText != null) {
                        missingId = R.id.tv_section_title
                        val titleText = ViewFinder.findView(R.id.tv_section_title, root) as TextView?
                        if (titleText != null) {
                            // The header layout's root must be a LinearLayout, or this cast throws
                            // ClassCastException.
                            return SectionHeaderBinding(root as LinearLayout, moreRow, moreText, titleText)
                        }
                    }
                }
                // A missing view fails at creation time; for example, an absent tv_more produces a
                // message naming tv_more's resource.
                throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(missingId)
                )
            }
            2 -> {
                val root = inflater.inflate(R.layout.youxiang_im_item_contact_group, parent, false)
                var missingId = R.id.iv_avatar
                val ivAvatar = ViewFinder.findView(R.id.iv_avatar, root) as ImageView?
                if (ivAvatar != null) {
                    missingId = R.id.layout_avatar
                    // layout_avatar is only checked to be present; it is not kept in the binding.
                    if ((ViewFinder.findView(R.id.layout_avatar, root) as FrameLayout?) != null) {
                        missingId = R.id.tv_title
                        val labelText = ViewFinder.findView(R.id.tv_title, root) as TextView?
                        if (labelText != null) {
                            // The group row's root must be a ConstraintLayout.
                            return ImageTextRowBinding(root as ConstraintLayout, ivAvatar, labelText)
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(missingId)
                )
            }
            else -> {
                val root = inflater.inflate(R.layout.youxiang_im_item_contact, parent, false)
                var missingId = R.id.iv_avatar
                val ivAvatar = ViewFinder.findView(R.id.iv_avatar, root) as ImageView?
                if (ivAvatar != null) {
                    missingId = R.id.iv_spirit_badge
                    val ivSpiritBadge = ViewFinder.findView(R.id.iv_spirit_badge, root) as ImageView?
                    if (ivSpiritBadge != null) {
                        missingId = R.id.layout_avatar
                        // layout_avatar and ll_name are required to be present but are not stored
                        // in the binding.
                        if ((ViewFinder.findView(R.id.layout_avatar, root) as FrameLayout?) != null) {
                            missingId = R.id.ll_name
                            if ((ViewFinder.findView(R.id.ll_name, root) as LinearLayout?) != null) {
                                missingId = R.id.tv_name
                                val nameText = ViewFinder.findView(R.id.tv_name, root) as TextView?
                                if (nameText != null) {
                                    missingId = R.id.tv_subtitle
                                    val subtitleText = ViewFinder.findView(R.id.tv_subtitle, root) as TextView?
                                    if (subtitleText != null) {
                                        // The contact binding keeps the root, avatar, spirit
                                        // badge, name and subtitle.
                                        return ContactItemBinding(
                                            root as ConstraintLayout,
                                            ivAvatar,
                                            ivSpiritBadge,
                                            nameText,
                                            subtitleText,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(missingId)
                )
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With no else branch, this when must cover every ImHomeSearchItem kind, so a new kind
        // needs a view type here and a branch in convert.
        return when (getItem(position)) {
            is ImHomeSearchItem.SectionHeader -> 0
            is ImHomeSearchItem.Contact -> 1
            is ImHomeSearchItem.Group -> 2

        }
    }

    /**
     * Branches on the item's kind, and each branch casts the holder to the binding created for
     * that kind's view type.
     */
    override fun convert(holder: ViewBinding, item: ImHomeSearchItem, position: Int) {
        when (item) {
            is ImHomeSearchItem.SectionHeader -> {
                // This cast holds because header items always get view type 0, whose holder is a
                // SectionHeaderBinding.
                val binding = holder as SectionHeaderBinding
                binding.titleText.text = item.title
                // The more row shows only when all three conditions hold: showMore is set, the
                // label is not blank and moreType is not null.
                if (item.showMore && !item.moreLabel.isNullOrBlank() && item.moreType != null) {
                    binding.moreRow.isVisible = true
                    binding.moreText.text = item.moreLabel
                    binding.moreRow.setOnClickListener {
                        moreClickListener?.invoke(item)
                    }
                } else {
                    binding.moreRow.isVisible = false
                    // The listener is cleared so a recycled header row cannot fire an earlier
                    // item's more action.
                    binding.moreRow.setOnClickListener(null)
                }
            }

            is ImHomeSearchItem.Contact -> {
                val binding = holder as ContactItemBinding
                val friend = item.friend
                binding.nameText.text = friend.displayName()
                val subtitle = friend.homeSearchSubtitle()
                // Visibility is set in both branches because a recycled row may have been hidden
                // by an earlier contact.
                if (subtitle.isNullOrBlank()) {
                    binding.subtitleText.isVisible = false
                } else {
                    binding.subtitleText.isVisible = true
                    binding.subtitleText.text = subtitle
                }

                // The badge image is set only for spirit contacts; hidden badges keep their old
                // image.
                binding.ivSpiritBadge.isVisible = friend.isSpirit
                if (friend.isSpirit) {
                    binding.ivSpiritBadge.setImageResource(R.drawable.youxiang_im_shenyu_half_shape)
                }

                // A null or blank avatar skips the image loader and shows the default head
                // drawable directly.
                val avatarUrl = friend.avatar?.trim().orEmpty()
                if (avatarUrl.isEmpty()) {
                    binding.ivAvatar.setImageResource(R.drawable.youxiang_core_heads_default2)

                } else {
                    // The default head drawable is passed for both trailing image arguments of the
                    // loader.
                    loadCenterCropImage(
                        binding.rootLayout.context,
                        avatarUrl,
                        binding.ivAvatar,
                        R.drawable.youxiang_core_heads_default2,
                        R.drawable.youxiang_core_heads_default2
                    )
                }
            }

            is ImHomeSearchItem.Group -> {
                val binding = holder as ImageTextRowBinding
                // The group's displayListTitle is the only text this row binding carries.
                binding.labelText.text = item.group.displayListTitle()
                val avatarUrl = item.group.groupAvatar?.trim().orEmpty()
                if (avatarUrl.isEmpty()) {
                    // Without an avatar URL, the generic group icon is shown and no image load is
                    // started.
                    binding.ivAvatar.setImageResource(R.drawable.youxiang_im_ic_group)
                } else {
                    loadCenterCropImage(
                        binding.rootLayout.context,
                        avatarUrl,
                        binding.ivAvatar,
                        R.drawable.youxiang_im_ic_group,
                        R.drawable.youxiang_im_ic_group
                    )
                }
            }

        }
    }
}
