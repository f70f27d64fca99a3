/*
 * Binds UserSocialListItem rows for a follow or fans list, given a fixed tab and scope. convert
 * fills the nickname, the signature and the avatar. It then picks the action button's label, style
 * and callback from the scope, the item's followStatus and tab.isFollowingTab. It also hides the
 * divider on the last row and sends avatar, nickname and signature taps to onUserClick. The owner
 * sets the three callbacks and drives paging through loadMoreModule.
 */
package com.ixrivel.feature.user.ui.social

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.user.data.SocialListScope
import com.ixrivel.feature.user.data.SocialListTab
import com.ixrivel.feature.user.data.UserSocialListItem
import databinding.FriendRequestComponent
import app.location2.loadCenterCropImageDefaults
import app.ui.support.LoadMoreFooter

class UserSocialListAdapter(
    val tab: SocialListTab,
    val scope: SocialListScope,
) : BaseQuickAdapter<UserSocialListItem, FriendRequestComponent>(mutableListOf()), LoadMoreModule {

    init {
        // Starts loading automatically when the list scrolls to within 4 items of its end, and
        // shows a LoadMoreFooter.
        loadMoreModule.loadMoreView = LoadMoreFooter(0)
        loadMoreModule.preLoadNumber = 4
        loadMoreModule.isAutoLoadMore = true
    }

    /**
     * Every callback is optional. While one is null, the taps that use it do nothing.
     */
    var onFollowClick: ((UserSocialListItem) -> Unit)? = null
    var onUnfollowClick: ((UserSocialListItem) -> Unit)? = null
    var onUserClick: ((UserSocialListItem) -> Unit)? = null

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): FriendRequestComponent =
        FriendRequestComponent.inflate(inflater, parent, false)

    override fun convert(holder: FriendRequestComponent, item: UserSocialListItem, position: Int) {
        val context = holder.root.context
        holder.nickname.text = item.nickname
        // A null or whitespace-only signature hides the view, so the rows below move up.
        val signature = item.signature?.trim().orEmpty()
        if (signature.isEmpty()) {
            holder.signature.visibility = View.GONE
        } else {
            holder.signature.visibility = View.VISIBLE
            holder.signature.text = signature
        }

        // The same drawable is passed for both placeholder arguments.
        loadCenterCropImageDefaults(
            context,
            item.avatar,
            holder.ivAvatar,
            2131232122,
            2131232122
        )

        val outlineTextColor = ContextCompat.getColor(context, 2131101367)
        val followTextColor = ContextCompat.getColor(context, 2131101359)

        // OTHER looks only at followStatus. SELF also considers whether the tab is a following
        // tab.
        when (scope) {
            SocialListScope.OTHER -> {
                when (item.followStatus) {
                    // Status 0 gets the filled style, and the button calls onFollowClick.
                    0 -> {
                        holder.actionButton.text = context.getString(2131955511)
                        holder.actionButton.setBackgroundResource(2131231874)
                        holder.actionButton.setTextColor(followTextColor)
                        holder.actionButton.setOnClickListener { onFollowClick?.invoke(item) }
                    }

                    // Status 2 has its own label, but the same outline style and unfollow callback
                    // as the other non-zero statuses.
                    2 -> {
                        holder.actionButton.text = context.getString(2131955735)
                        styleActionButton(holder, outlineTextColor) { onUnfollowClick?.invoke(item) }
                    }

                    else -> {
                        // Any status other than 0 or 2, such as 1, ends here.
                        holder.actionButton.text = context.getString(2131955734)
                        styleActionButton(holder, outlineTextColor) { onUnfollowClick?.invoke(item) }
                    }
                }
            }

            SocialListScope.SELF -> {
                // Status 0 on a following tab gives a filled follow button.
                if (item.followStatus == 0 && tab.isFollowingTab) {
                    holder.actionButton.text = context.getString(2131955511)
                    holder.actionButton.setBackgroundResource(2131231874)
                    holder.actionButton.setTextColor(followTextColor)
                    holder.actionButton.isEnabled = true
                    holder.actionButton.setOnClickListener { onFollowClick?.invoke(item) }
                } else if (tab.isFollowingTab || item.followStatus == 2) {
                    val label = if (item.followStatus == 2) {
                        context.getString(2131955735)
                    } else {
                        context.getString(2131955734)
                    }
                    holder.actionButton.text = label
                    styleActionButton(holder, outlineTextColor) { onUnfollowClick?.invoke(item) }
                } else {
                    // Reached only on a tab that is not a following tab with status other than 2,
                    // for example status 0 or 1 on the fans tab. This row gets a third label and
                    // onFollowClick.
                    holder.actionButton.text = context.getString(2131955733)
                    holder.actionButton.setBackgroundResource(2131231874)
                    holder.actionButton.setTextColor(followTextColor)
                    holder.actionButton.isEnabled = true
                    holder.actionButton.setOnClickListener { onFollowClick?.invoke(item) }
                }
            }
        }

        // Compares position with itemCount, so only the final row hides its divider.
        val isLastItem = position >= itemCount - 1
        holder.divider.visibility = if (isLastItem) View.GONE else View.VISIBLE

        // One shared lambda makes all three views open the same item.
        val openUser: () -> Unit = { onUserClick?.invoke(item) }
        holder.ivAvatar.setOnClickListener { openUser() }
        holder.nickname.setOnClickListener { openUser() }
        holder.signature.setOnClickListener { openUser() }
    }

    /**
     * Applies the outline background, the given text colour, the enabled state and the click
     * action in one place.
     */
    private fun styleActionButton(
        holder: FriendRequestComponent,
        textColor: Int,
        onClick: () -> Unit,
    ) {
        holder.actionButton.setBackgroundResource(2131231875)
        holder.actionButton.setTextColor(textColor)
        holder.actionButton.isEnabled = true
        holder.actionButton.setOnClickListener { onClick() }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
