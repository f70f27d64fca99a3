/*
 * Lists conversation groups as selectable rows for choosing a group to join. Selection lives in
 * each item's selected flag: convert only reflects it through the check mark and background. Taps
 * are passed to itemClickListener with the item and its position. The avatar is either a loaded
 * image or a text avatar drawn from the group name, which also serves as the load's placeholder.
 */
package com.ixrivel.feature.im.adapter.home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.ui.binding2.JoinGroupItemBinding
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.im.R
import com.ixrivel.feature.im.model.ConversationGroupItem
import image.loadImageWithPlaceholder
import views.ViewFinder
import app.util3.GroupAvatarDrawer
import java.util.ArrayList

class JoinConversationGroupAdapter : BaseQuickAdapter<ConversationGroupItem, JoinGroupItemBinding>(ArrayList()) {
    companion object {
        const val NONE = 0
    }
    var itemClickListener: ((ConversationGroupItem, Int) -> Unit)? = null

    override fun onCreateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): JoinGroupItemBinding {
        val root = inflater.inflate(R.layout.youxiang_im_item_join_group, parent, false)
        // missingId is advanced before each lookup, so the exception names the first absent view.
        var missingId = R.id.iv_avatar
        val ivAvatar = ViewFinder.findView(R.id.iv_avatar, root) as ImageView?
        if (ivAvatar != null) {
            missingId = R.id.iv_check
            val ivCheck = ViewFinder.findView(R.id.iv_check, root) as ImageView?
            if (ivCheck != null) {
                val rootLayout = root as LinearLayout
                missingId = R.id.tv_name
                val nameText = ViewFinder.findView(R.id.tv_name, root) as TextView?
                if (nameText != null) {
                    // The root LinearLayout fills two slots of the binding.
                    return JoinGroupItemBinding(rootLayout, ivAvatar, ivCheck, rootLayout, nameText)
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(missingId)
        )
    }

    override fun convert(holder: JoinGroupItemBinding, item: ConversationGroupItem, position: Int) {
        holder.nameText.text = item.name
        holder.ivCheck.isVisible = item.selected
        // Resource 0 clears the background of rows that are not selected.
        holder.checkBackground.setBackgroundResource(
            if (item.selected) R.drawable.youxiang_im_ic_check_blue else 0
        )

        // avatarUri is preferred, then avatarUrl; blank values are skipped, giving null when
        // neither has text.
        val avatarUrl = item.avatarUri?.takeIf { it.isNotBlank() } ?: item.avatarUrl?.takeIf { it.isNotBlank() }
        // This is the 48dp size in pixels; at a density of 3 it is 144, which gives a corner of
        // 144 * 12 / 48 = 36.
        val radius = holder.rootLayout.resources.getDimensionPixelSize(R.dimen.core_dp_48)
        // 计算圆角半径 (占 48dp 的 25%)
        // 确保最小圆角为 1px
        val calculatedCorner = (radius * 12f / 48f).toInt().coerceAtLeast(1)

        val groupName = item.name

        val avatarDrawable = GroupAvatarDrawer.createGroupAvatar(
            holder.rootLayout.context,
            radius,    // 尺寸
            calculatedCorner, // 圆角半径
            groupName  // 群名称
        )
        // A null URL shows the generated avatar directly; otherwise the generated avatar is the
        // placeholder while the URL loads.
        if (avatarUrl == null) {
            holder.ivAvatar.setImageDrawable(avatarDrawable)
        } else {
            loadImageWithPlaceholder(
                holder.rootLayout.context,
                avatarUrl,
                holder.ivAvatar,
                calculatedCorner,
                avatarDrawable
            )
        }
        holder.rootLayout.setOnClickListener {
            // The position comes from the latest bind of this row.
            itemClickListener?.invoke(item, position)
        }

    }
}
