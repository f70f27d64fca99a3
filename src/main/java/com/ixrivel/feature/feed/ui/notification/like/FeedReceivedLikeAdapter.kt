/*
 * Binds one row of the received-likes list: the liker's name, a label chosen by isYouvision plus
 * an optional display time, the liker's avatar, and a thumbnail of the liked content. Avatar taps
 * go to onActionClickListener, while name, time and thumbnail taps go to onContentClickListener.
 * The row root gets no listener. Load-more is set up in init so that the next page is requested
 * automatically when four items remain before the end.
 */
package com.ixrivel.feature.feed.ui.notification.like

import databinding.LikeItemBinding
import app.location2.MediaPermissionHelper
import app.ui.support.LoadMoreFooter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.feed.data.notification.like.FeedReceivedLikeItem
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class FeedReceivedLikeAdapter(type: Int) : BaseQuickAdapter<FeedReceivedLikeItem, LikeItemBinding>(ArrayList()), LoadMoreModule {

    constructor() : this(0)

    var onActionClickListener: ((FeedReceivedLikeItem) -> Unit)? = null
    var onContentClickListener: ((FeedReceivedLikeItem) -> Unit)? = null

    init {
        loadMoreModule.loadMoreView = LoadMoreFooter()
        loadMoreModule.preLoadNumber = 4
        loadMoreModule.isAutoLoadMore = true
    }

    override fun onCreateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): LikeItemBinding {
        return LikeItemBinding.inflate(inflater, parent, false)
    }

    override fun convert(binding: LikeItemBinding, item: FeedReceivedLikeItem, position: Int) {
        val context = binding.root.context
        // The pixel size for the thumbnail transform is read from the dimension resource on each
        // bind.
        val thumbSize = context.resources.getDimensionPixelSize(R.dimen.dimens_137)

        binding.nickname.text = item.nickname
        binding.time.text = context.getString(
            if (item.isYouvision) R.string.home_label_like_you else R.string.home_label_like
        ) + (item.displayTime.takeIf { it.isNotEmpty() }?.let { " $it" } ?: "")

        MediaPermissionHelper.loadCenterCropImageDefaults(
            context,
            item.avatar,
            binding.ivAvatar,
            R.drawable.ic_profile_avatar,
            R.drawable.ic_profile_avatar,
            32)

        MediaPermissionHelper.loadImageWithTransform(
            context,
            item.thumbnailUrl,
            binding.ivThumbnail,
            thumbSize,
            R.drawable.squad_default,
            R.drawable.squad_default)

        // Two listener objects are created per bind and shared across the views. Each captures
        // this row's item, so recycled rows report the right like.
        val actionListener = View.OnClickListener { onActionClickListener?.invoke(item) }
        val contentListener = View.OnClickListener { onContentClickListener?.invoke(item) }
        binding.ivAvatar.setOnClickListener(actionListener)
        listOf(binding.nickname, binding.time, binding.ivThumbnail).forEach {
            it.setOnClickListener(contentListener)
        }
    }
}
