package com.ixrivel.feature.feed.ui.discover.plaza

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ixrivel.app.R
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.feed.data.model.DrabeZaItem
import databinding.ItemFeedDiscoverPlazaBinding
import drabeza.PlazaItemClickListener

/** 广场双列 Adapter：封面、文案、作者与点赞；整项点击与点赞点击交给 Fragment。 */
class FeedDiscoverPlazaAdapter :
    BaseQuickAdapter<DrabeZaItem, ItemFeedDiscoverPlazaBinding>(mutableListOf()), LoadMoreModule {

    @JvmField
    var itemClickListener: ((DrabeZaItem) -> Unit)? = null
    @JvmField
    var likeClickListener: ((DrabeZaItem) -> Unit)? = null

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        ItemFeedDiscoverPlazaBinding.inflate(inflater, parent, false)

    override fun convert(binding: ItemFeedDiscoverPlazaBinding, item: DrabeZaItem, position: Int) {
        Glide.with(binding.ivCover).load(item.getCoverUrl()).into(binding.ivCover)
        binding.tvContent.text = item.content
        binding.tvContent.isVisible = item.shouldShowContent
        Glide.with(binding.ivAvatar).load(item.avatar).into(binding.ivAvatar)
        binding.tvNickname.text = item.nickname
        binding.ivLike.setImageResource(if (item.isLiked) R.drawable.feed_moment_like_filled else R.drawable.feed_moment_like)
        binding.tvLikeCount.text = item.likeCount.toString()
        binding.root.setOnClickListener(PlazaItemClickListener(this, item, 0))
        binding.llLike.setOnClickListener(PlazaItemClickListener(this, item, 1))
    }

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
