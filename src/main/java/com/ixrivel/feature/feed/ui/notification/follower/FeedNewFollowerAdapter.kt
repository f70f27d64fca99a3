/*
 * Binds one row of a paged new-followers list: the follower's name, a follow label with an
 * optional month-day date, a rounded avatar, and a follow button whose text and colours come from
 * the item's isFollowed flag. The host screen sets three optional callbacks. Each bind reattaches
 * click listeners that capture that row's item, so a recycled view never reports a stale item.
 * Load-more is configured once in the init block and then driven by the host through
 * loadMoreModule.
 */
package com.ixrivel.feature.feed.ui.notification.follower

import databinding.FollowerItemBinding
import app.location2.MediaPermissionHelper
import app.ui.support.LoadMoreFooter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.feed.data.notification.follower.FeedNewFollowerItem
import androidx.core.content.ContextCompat
import android.view.LayoutInflater
import android.view.ViewGroup
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FeedNewFollowerAdapter(type: Int) : BaseQuickAdapter<FeedNewFollowerItem, FollowerItemBinding>(ArrayList()), LoadMoreModule {

    constructor() : this(DEFAULT_TYPE)

    companion object {
        const val DEFAULT_TYPE = 0
    }

    /**
     * A null callback makes the matching click do nothing.
     */
    var onFollowClickListener: ((FeedNewFollowerItem) -> Unit)? = null
    var onAvatarClickListener: ((FeedNewFollowerItem) -> Unit)? = null
    var onItemClickListener: ((FeedNewFollowerItem) -> Unit)? = null

    /**
     * With auto load-more on, the next page is requested once scrolling comes within four items of
     * the end, and the LoadMoreFooter is shown meanwhile.
     */
    init {
        loadMoreModule.loadMoreView = LoadMoreFooter()
        loadMoreModule.preLoadNumber = 4
        loadMoreModule.isAutoLoadMore = true
    }

    override fun onCreateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): FollowerItemBinding {
        return FollowerItemBinding.inflate(inflater, parent, false)
    }

    override fun convert(binding: FollowerItemBinding, item: FeedNewFollowerItem, position: Int) {
        val context = binding.root.context

        binding.nickname.text = item.nickname
        val followDate = formatFollowDate(item.followedAt)
        // When there is no date, the bare label is shown with no trailing space.
        binding.time.text = context.getString(R.string.home_label_follow_you) +
            (if (followDate.isNotEmpty()) " $followDate" else "")

        MediaPermissionHelper.loadCenterCropImageDefaults(
            context,
            item.avatar,
            binding.ivAvatar,
            R.drawable.ic_profile_avatar,
            R.drawable.ic_profile_avatar,
            32)

        bindFollowButton(binding, item)
        binding.ivAvatar.setOnClickListener { onAvatarClickListener?.invoke(item) }
        // Taps on the nickname go to the same callback as taps on the avatar.
        binding.nickname.setOnClickListener { onAvatarClickListener?.invoke(item) }
        binding.root.setOnClickListener { onItemClickListener?.invoke(item) }
    }

    private fun bindFollowButton(binding: FollowerItemBinding, item: FeedNewFollowerItem) {
        val context = binding.root.context
        val button = binding.followButton
        if (item.isFollowed) {
            button.text = context.getString(R.string.profile_button_following)
            button.setBackgroundResource(R.drawable.bg_follow_button_following)
            button.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            button.text = context.getString(R.string.profile_button_follow)
            button.setBackgroundResource(R.drawable.bg_follow_button_follow)
            button.setTextColor(ContextCompat.getColor(context, R.color.n18))
        }
        // The enabled state is reset on every bind because a recycled button may carry state left
        // over from another row.
        button.isEnabled = true
        button.setOnClickListener { onFollowClickListener?.invoke(item) }
    }

    /**
     * Formats a millisecond epoch timestamp as a two-digit month, a dash and a two-digit day, in
     * the default locale and time zone. A zero or negative timestamp gives an empty string, so
     * convert appends no date.
     */
    private fun formatFollowDate(timestamp: Long): String {
        if (timestamp <= 0L) {
            return ""
        }
        return SimpleDateFormat("MM-dd", Locale.getDefault()).format(Date(timestamp))
    }
}
