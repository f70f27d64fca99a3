/*
 * Binds received-comment notifications into list rows that load further pages on scroll.
 * onCreateBinding inflates the row layout and checks each required child view before building the
 * binding, and convert fills that binding for one item. Tapping the avatar reports the item to
 * onUserClickListener, while the nickname, time line, comment text and thumbnail report it to
 * onMomentClickListener. Both listeners are read at tap time, so the owner can set them after rows
 * are bound. Load-more is set up in init, so the owner only has to attach a load-more listener.
 */
package com.ixrivel.feature.feed.ui.notification.comment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.location2.MediaPermissionHelper
import app.ui.support.LoadMoreFooter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.feed.R
import com.ixrivel.feature.feed.data.notification.comment.FeedReceivedCommentItem
import ui.binding.FeedReceivedCommentItemBinding
import views.ViewLookup

class FeedReceivedCommentAdapter :
    BaseQuickAdapter<FeedReceivedCommentItem, FeedReceivedCommentItemBinding>(ArrayList()),
    LoadMoreModule {

    /**
     * Taps do nothing while a listener is null, because each is called through a safe call.
     */
    var onUserClickListener: ((FeedReceivedCommentItem) -> Unit)? = null
    var onMomentClickListener: ((FeedReceivedCommentItem) -> Unit)? = null

    init {
        // isAutoLoadMore lets the module ask for the next page while the user scrolls, and
        // preLoadNumber 4 makes it ask that many rows before the end.
        loadMoreModule.loadMoreView = LoadMoreFooter(0)
        loadMoreModule.preLoadNumber = 4
        loadMoreModule.isAutoLoadMore = true
    }

    /**
     * Each id is stored in missingId before its lookup, so the exception names the first absent
     * view. For example, if the barrier and divider are found but ivAvatar is not, the message
     * names ivAvatar. The barrier is checked but is not passed into the binding.
     */
    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): FeedReceivedCommentItemBinding {
        val view = inflater.inflate(R.layout.feed_item_received_comment, parent, false)
        // Tracks the id of the first required view that is missing from the layout.
        var missingId = R.id.barrier
        if (ViewLookup.findChildViewById<Barrier>(R.id.barrier, view) != null) {
            missingId = R.id.divider
            val divider = ViewLookup.findChildViewById<View>(R.id.divider, view)
            if (divider != null) {
                missingId = R.id.ivAvatar
                val ivAvatar = ViewLookup.findChildViewById<ImageView>(R.id.ivAvatar, view)
                if (ivAvatar != null) {
                    missingId = R.id.ivThumbnail
                    val ivThumbnail = ViewLookup.findChildViewById<ImageView>(R.id.ivThumbnail, view)
                    if (ivThumbnail != null) {
                        missingId = R.id.time
                        val time = ViewLookup.findChildViewById<TextView>(R.id.time, view)
                        if (time != null) {
                            missingId = R.id.tvComment
                            val tvComment = ViewLookup.findChildViewById<TextView>(R.id.tvComment, view)
                            if (tvComment != null) {
                                missingId = R.id.nickname
                                val nickname = ViewLookup.findChildViewById<TextView>(R.id.nickname, view)
                                if (nickname != null) {
                                    // The layout's root must be a ConstraintLayout, or this cast
                                    // throws.
                                    return FeedReceivedCommentItemBinding(
                                        view as ConstraintLayout,
                                        divider,
                                        ivAvatar,
                                        ivThumbnail,
                                        time,
                                        tvComment,
                                        nickname,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun convert(binding: FeedReceivedCommentItemBinding, item: FeedReceivedCommentItem, position: Int) {
        val context = binding.root.context
        val thumbSize = context.resources.getDimensionPixelSize(R.dimen.feed_notification_media_thumb_size)

        binding.nickname.text = item.nickname

        // isYouvision picks which prefix string starts the time line.
        val prefixRes = if (item.isYouvision) {
            R.string.feed_message_youvision
        } else {
            R.string.feed_message_someone
        }
        // A displayTime of "2h" gives the prefix, a space, then "2h". An empty displayTime gives
        // the prefix alone, with no trailing space.
        binding.time.text = buildString {
            append(context.getString(prefixRes))
            if (item.displayTime.isNotEmpty()) {
                append(' ')
                append(item.displayTime)
            }
        }

        // Trimming first means a comment of only spaces, such as "  ", hides the view and sets
        // empty text.
        val commentText = item.commentText.trim()
        binding.tvComment.isVisible = commentText.isNotEmpty()
        binding.tvComment.text = commentText

        // The same default avatar drawable is passed in both drawable slots.
        MediaPermissionHelper.loadCenterCropImageDefaults(
            context,
            item.avatar,
            binding.ivAvatar,
            R.drawable.feed_ic_default_avatar,
            R.drawable.feed_ic_default_avatar,
            32,
        )
        // The thumbnail is sized with the dimension read at the top of convert.
        MediaPermissionHelper.loadImageWithTransform(
            context,
            item.thumbnailUrl,
            binding.ivThumbnail,
            thumbSize,
            R.drawable.feed_ic_media_placeholder,
            R.drawable.feed_ic_media_placeholder,
        )

        // Rows are recycled, so the click listeners are set again on every bind. Each closure
        // captures this item, so a reused row reports the item it shows now.
        val openUser = { onUserClickListener?.invoke(item) }
        val openMoment = { onMomentClickListener?.invoke(item) }
        binding.ivAvatar.setOnClickListener { openUser() }
        listOf(binding.nickname, binding.time, binding.tvComment, binding.ivThumbnail).forEach {
            it.setOnClickListener { openMoment() }
        }
    }
}
