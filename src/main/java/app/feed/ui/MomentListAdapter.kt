package app.feed.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.feed.moments.MomentType
import app.feed.moments.MoreMenuMode
import app.util3.AuthSession
import com.bumptech.glide.Glide
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentListItem

/**
 * Moment rows of the moments list: image posts and video posts. The list lives in [differ]; while
 * [feedLocked] is set every row is covered by the apply-friend overlay, whose button calls
 * [onApplyFriendClick]. The menu, item, like, favorite and share callbacks go into one
 * [MoreMenuContext] shared by all rows.
 */
class MomentListAdapter(
    private val momentType: MomentType,
    moreMenuMode: MoreMenuMode,
    onMoreClick: ((Long, View) -> Unit)?,
    onItemClick: ((FeedMomentListItem) -> Unit)?,
    onLikeClick: ((FeedMomentListItem) -> Unit)?,
    onFavoriteClick: ((FeedMomentListItem) -> Unit)?,
    onShareClick: ((FeedMomentListItem) -> Unit)?,
    private val targetUserId: Long,
) : RecyclerView.Adapter<MomentListAdapter.MomentViewHolder>() {

    private val menuContext = MoreMenuContext(
        moreMenuMode,
        onMoreClick,
        onItemClick,
        onLikeClick,
        onFavoriteClick,
        onShareClick,
    )

    @Suppress("UNCHECKED_CAST")
    val differ = AsyncListDiffer(this, FeedMomentDiffCallback.INSTANCE as androidx.recyclerview.widget.DiffUtil.ItemCallback<FeedMomentListItem>)

    /** Adapter-wide; the caller rebinds the rows after changing it. */
    var feedLocked: Boolean = false

    var onApplyFriendClick: (() -> Unit)? = null

    class MomentViewHolder(val binding: MomentPostBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemViewType(position: Int): Int =
        when (differ.currentList[position]) {
            is FeedMomentListItem.ImagePost -> VIEW_TYPE_IMAGE
            is FeedMomentListItem.VideoPost -> VIEW_TYPE_VIDEO
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MomentViewHolder =
        MomentViewHolder(MomentPostBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: MomentViewHolder, position: Int) {
        val item = differ.currentList[position]
        val binding = holder.binding
        // The avatar of the viewer (or, on a profile feed, of the profile owner) shakes instead of
        // opening the profile that is already shown.
        val viewerId = if (momentType.isUserProfile() && targetUserId > 0L) targetUserId else AuthSession.getUserId()
        FeedMomentViews.bindAvatar(binding.ivAvatar, item, viewerId)
        FeedMomentViews.bindMenuButton(binding.ivMore, item.id, menuContext)
        binding.root.setOnClickListener { menuContext.onItemClick?.invoke(item) }
        when (item) {
            is FeedMomentListItem.ImagePost -> {
                bindText(binding, item.nickname, item.timeLabel, item.content, item.location, item.tag)
                binding.flVideo.visibility = View.GONE
                MomentImageLayouts.bindImageGrid(
                    binding.clImages,
                    listOf(binding.flImage1, binding.flImage2, binding.flImage3),
                    listOf(binding.ivImage1, binding.ivImage2, binding.ivImage3),
                    binding.viewImageMoreMask,
                    binding.tvImageMore,
                    item,
                )
                FeedMomentViews.bindImagePost(binding.actionBar, item, menuContext)
                FeedMomentViews.bindCountBadge(binding.viewCountBadge, item.authorUserId, item.viewCount)
            }
            is FeedMomentListItem.VideoPost -> {
                bindText(binding, item.nickname, item.timeLabel, item.content, item.location, item.tag)
                binding.clImages.visibility = View.GONE
                binding.flVideo.visibility = View.VISIBLE
                bindVideoCover(binding, item)
                binding.tvVideoDuration.text = item.durationLabel
                binding.tvVideoPlayCount.text = item.playCountLabel
                FeedMomentViews.setVisibleOrGone(binding.tvVideoPlayCount, item.playCountLabel.isNotBlank())
                FeedMomentViews.bindVideoPost(binding.actionBar, item, menuContext)
                FeedMomentViews.bindCountBadge(binding.viewCountBadge, item.authorUserId, item.viewCount)
            }
        }
        bindLock(binding, FriendLockContext(feedLocked, onApplyFriendClick))
    }

    private fun bindText(
        binding: MomentPostBinding,
        nickname: String,
        timeLabel: String,
        content: String,
        location: String,
        tag: String,
    ) {
        binding.tvNickname.text = nickname
        binding.tvTime.text = timeLabel
        binding.tvContent.text = content
        FeedMomentViews.setVisibleOrGone(binding.tvContent, content.isNotBlank())
        binding.tvLocation.text = location
        FeedMomentViews.setVisibleOrGone(binding.tvLocation, location.isNotBlank())
        binding.tvTag.text = tag
        FeedMomentViews.setVisibleOrGone(binding.tvTag, tag.isNotBlank())
    }

    /** A remote cover wins over the local drawable; neither leaves the feed placeholder. */
    private fun bindVideoCover(binding: MomentPostBinding, item: FeedMomentListItem.VideoPost) {
        val cover = binding.ivVideoCover
        val coverUrl = item.coverUrl
        if (!coverUrl.isNullOrBlank()) {
            Glide.with(cover).load(coverUrl).placeholder(R.drawable.default_feed_image_bg)
                .error(R.drawable.default_feed_image_bg).centerCrop().into(cover)
        } else {
            Glide.with(cover).clear(cover)
            cover.setImageResource(if (item.coverRes != 0) item.coverRes else R.drawable.default_feed_image_bg)
        }
    }

    /** The overlay covers the row while locked; its button applies for friendship. */
    private fun bindLock(binding: MomentPostBinding, lock: FriendLockContext) {
        binding.flLock.visibility = if (lock.locked) View.VISIBLE else View.GONE
        binding.flLock.setOnClickListener(if (lock.locked) View.OnClickListener { } else null)
        binding.tvApplyFriend.setOnClickListener(
            if (lock.locked) View.OnClickListener { lock.onApplyFriendClick?.invoke() } else null,
        )
    }

    companion object {
        const val VIEW_TYPE_IMAGE = 0
        const val VIEW_TYPE_VIDEO = 1
    }
}
