/*
 * Binds group member change records into rows of a paging list that loads more by itself as the
 * user scrolls. When a row is created, its child views are looked up by id, and the first one that
 * is missing throws. Each bind fills in the nickname, action and time, an optional intro line
 * naming the inviter or operator, and the avatar. Taps on the avatar or nickname send the record's
 * userId through onUserClick, and taps on the intro send extraUserId only when it is above
 * DEFAULT_VALUE.
 */
package com.ixrivel.feature.im.publicspace.group

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.im.R
import com.ixrivel.feature.im.data.dto.SocialGroupMemberChangeRecordData
import databinding.TypingJob
import app.ui.support.LoadMoreFooter
import app.location2.MediaPermissionHelper

class GroupMemberChangeRecordsAdapter :
    BaseQuickAdapter<SocialGroupMemberChangeRecordData, TypingJob>(ArrayList()), LoadMoreModule {

    /**
     * Receives the tapped user's id; while it is null, every tap listener set in convert does
     * nothing because the call is safe-invoked.
     */
    @JvmField var onUserClick: ((Long) -> Unit)? = null

    init {
        loadMoreModule.loadMoreView = LoadMoreFooter(1)
        // The list asks for the next page once the user scrolls within 4 items of the end, and the
        // footer shows the loading state.
        loadMoreModule.preLoadNumber = 4
        loadMoreModule.isAutoLoadMore = true
    }

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): TypingJob {
        val view = inflater.inflate(R.layout.item_group_member_change_record, parent, false)
        // Remembers the id of the child view looked up last, for the error message below
        var missingId = R.id.iv_avatar
        // Each lookup leaves the run block on null and falls through to the throw, with missingId
        // naming the view that failed, for example R.id.tv_tip when only that view is absent; when
        // every view is found, the plain return leaves onCreateBinding with the binding.
        run {
            val ivAvatar = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_avatar) ?: return@run
            missingId = R.id.layout_intro
            val layoutIntro = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_intro) ?: return@run
            missingId = R.id.tv_action
            val tvAction = ViewBindings.findChildViewById<TextView>(view, R.id.tv_action) ?: return@run
            missingId = R.id.tv_event_time
            val tvEventTime = ViewBindings.findChildViewById<TextView>(view, R.id.tv_event_time) ?: return@run
            missingId = R.id.tv_user_nick_name
            val tvUserNickName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_user_nick_name) ?: return@run
            missingId = R.id.tv_tip
            val tvTip = ViewBindings.findChildViewById<TextView>(view, R.id.tv_tip) ?: return@run
            missingId = R.id.tv_nick_name
            val tvNickName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_nick_name) ?: return@run
            return TypingJob(
                view as LinearLayout,
                ivAvatar,
                layoutIntro,
                tvAction,
                tvEventTime,
                tvUserNickName,
                tvTip,
                tvNickName
            )
        }
        // getResourceName gives the full "package:id/name" form, so the message points at the
        // exact view in the layout.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun convert(holder: TypingJob, item: SocialGroupMemberChangeRecordData, position: Int) {
        holder.tvNickName.text = item.displayNickname()
        holder.tvAction.text = item.displayActionText()
        holder.tvEventTime.text = item.displayEventTime()

        val inviterName = item.inviterOrNull()
        val operatorName = item.operatorOrNull()
        val opId = item.extraUserId()
        // A record with extraUserId 0 or below gets no intro click handler, even when an inviter
        // or operator name is shown.
        val isClickable = opId > DEFAULT_VALUE

        // The inviter wins over the operator: if both names are present, only the inviter line
        // appears.
        if (inviterName != null) {
            holder.layoutIntro.visibility = View.VISIBLE
            holder.tvTip.setText(R.string.item_group_member_change_record_action_by_invite)
            holder.tvUserNickName.text = inviterName
        } else if (operatorName != null) {
            holder.layoutIntro.visibility = View.VISIBLE
            holder.tvTip.setText(R.string.item_group_member_change_record_action_by_operator)
            holder.tvUserNickName.text = operatorName
        } else {
            holder.layoutIntro.visibility = View.GONE
        }

        // Passing null clears a listener left over from a recycled row, but a null listener does
        // not reset clickability, so the next lines set isClickable explicitly.
        val operatorClickListener = if (isClickable) View.OnClickListener { onUserClick?.invoke(opId) } else null
        holder.layoutIntro.setOnClickListener(operatorClickListener)
        holder.tvUserNickName.setOnClickListener(operatorClickListener)
        holder.tvUserNickName.isClickable = isClickable

        // A null, empty or blank avatar skips image loading and shows the default drawable at
        // once.
        val avatarUrl = item.avatar?.trim().orEmpty()
        if (avatarUrl.isEmpty()) {
            holder.ivAvatar.setImageResource(R.drawable.default_avatar)
        } else {
            // The default avatar is passed both as the placeholder and as the fallback on error.
            MediaPermissionHelper.loadCenterCropImageDefaults(
                holder.root.context,
                avatarUrl,
                holder.ivAvatar,
                R.drawable.default_avatar,
                R.drawable.default_avatar,
                32
            )
        }

        // A single listener is shared by the avatar and the nickname; it always reports the
        // record's own userId, not the inviter or operator.
        View.OnClickListener { onUserClick?.invoke(item.userId) }.let {
            holder.ivAvatar.setOnClickListener(it)
            holder.tvNickName.setOnClickListener(it)
        }
    }

    companion object {
        /**
         * Threshold for extraUserId: only ids strictly above it make the intro clickable.
         */
        const val DEFAULT_VALUE = 0
    }
}
