/*
 * Fills staggered-grid cards for nearby users. Each card shows a rounded cover, an online badge, a
 * nickname, a heat count, a meta line and up to three colour-cycled tags. convert sets the fixed
 * views directly, then rebuilds the meta line and the tag row from new TextViews and separator
 * Views on every bind. onViewAttachedToWindow adjusts the staggered layout params. Three view
 * types span the full row, while ordinary cards are widened and have their cover outline refreshed
 * so clipping follows the new size. A tap on a card passes its user to placeholderList. The init
 * block enables automatic load-more.
 */
package com.ixrivel.feature.mall.adapter.spirit

import androidx.core.content.ContextCompat
import binding.MallSpiritNearbyItemBinding
import app.ui.support.LoadMoreFooter
import app.location2.MediaPermissionHelper
import feed.discover.spirit.RoundedOutlineProvider
import app.mall.spirit.SpiritColorPalette
import app.util3.NumberFormatUtil
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.core.model.CoverBackgroundParser
import com.ixrivel.feature.mall.data.NearSpiritUser
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings
/**
 * 精灵附近列表适配器（瀑布流）
 */
class MallSpiritNearbyAdapter : BaseQuickAdapter<NearSpiritUser, MallSpiritNearbyItemBinding>(ArrayList()), LoadMoreModule {
    /**
     * Receives the bound user when the whole card is tapped. It is attached to the root view on
     * every bind.
     */
    @JvmField var placeholderList: ((NearSpiritUser) -> Unit)? = null
    var onLocationHintClick: (() -> Unit)? = null

    /**
     * Eight children are required. A missing one throws with its resource name as soon as a card
     * is created.
     */
    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): MallSpiritNearbyItemBinding {
        val view = inflater.inflate(2131558953, parent, false)
        val ivCover = ViewBindings.findChildViewById(view, 2131362732) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362732))
        val llMeta = ViewBindings.findChildViewById(view, 2131363593) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363593))
        val llOnlineBadge = ViewBindings.findChildViewById(view, 2131363597) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363597))
        val llTags = ViewBindings.findChildViewById(view, 2131363613) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363613))
        val tvHot = ViewBindings.findChildViewById(view, 2131364650) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364650))
        val nicknameText = ViewBindings.findChildViewById(view, 2131364768) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364768))
        val onlineText = ViewBindings.findChildViewById(view, 2131364778) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364778))
        val onlineDot = ViewBindings.findChildViewById(view, 2131365228) as View?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365228))
        return MallSpiritNearbyItemBinding(
            view as LinearLayout, ivCover, llMeta, llOnlineBadge, llTags,
            tvHot, nicknameText, onlineText, onlineDot,
        )
    }

    override fun convert(binding: MallSpiritNearbyItemBinding, item: NearSpiritUser, position: Int) {
        val ctx = binding.root.context

        // 封面：取 coverBackground 第一张或 avatar，加载失败显示占位图
        val coverUrl = CoverBackgroundParser.firstOrNull(item.coverBackground)?.takeIf { it.isNotBlank() }
            ?: item.avatar?.takeIf { it.isNotBlank() }
        // The cover URL is the first non-blank coverBackground entry, or else a non-blank avatar,
        // or else null. The rounded outline and clipping are applied on every bind, with a radius
        // taken from a dimension resource.
        val nearbyCoverRadius = binding.ivCover.resources.getDimension(2131166680)
        binding.ivCover.outlineProvider = RoundedOutlineProvider(nearbyCoverRadius, 10)
        binding.ivCover.clipToOutline = true
        // coverUrl may be null here when both sources are blank. The same raw resource is passed
        // for both of the loader's fallback arguments.
        MediaPermissionHelper.loadCenterCropImage(ctx, coverUrl, binding.ivCover,
            2131755008, 2131755008, true)

        // 在线状态：workStatus 为 1 时显示在线，否则显示离线
        val isOnline = item.workStatus == 1
        // The badge is always visible. Only the dot drawable and the label change, and any
        // workStatus other than 1 shows the offline pair.
        binding.llOnlineBadge.visibility = View.VISIBLE
        binding.onlineDot.setBackgroundResource(
            if (isOnline) 2131231670 else 2131231667
        )
        binding.onlineText.setText(if (isOnline) 2131954588 else 2131954587)

        // 昵称
        val nickname = item.nickname?.trim() ?: ""
        // A null or all-whitespace nickname falls back to the literal 精灵.
        binding.nicknameText.text = nickname.ifBlank { "精灵" }

        // 热度：格式化后为空时隐藏
        val hotText = NumberFormatUtil.formatCount(item.heatScore.toDouble())
        // When the formatted heat count is blank, the text is also cleared, so a recycled card
        // keeps no old value.
        if (hotText.isBlank()) {
            binding.tvHot.visibility = View.GONE
            binding.tvHot.text = ""
        } else {
            binding.tvHot.visibility = View.VISIBLE
            binding.tvHot.text = hotText
        }

        // 地区 + 距离 + 职位：中间用竖线分隔，单行不换行
        val cityText = item.cityName ?: ""
        // Each of the three segments may end up blank. Blank segments are dropped before any views
        // are built.
        val distanceText = NumberFormatUtil.formatDistance(item.distance)
        val occupationText = item.occupation?.trim() ?: ""
        val ctx2 = binding.llMeta.context
        // Segment views are created fresh on every bind. Clearing first stops a recycled card from
        // collecting views left over from earlier users.
        binding.llMeta.removeAllViews()
        // For example, city 杭州, a blank distance and occupation 设计师 give two TextViews with one
        // separator between them. In general, n segments get n - 1 separators, because a separator
        // is added only before indexes above 0.
        val metaSegments = listOf(cityText, distanceText, occupationText).filter { it.isNotBlank() }
        if (metaSegments.isEmpty()) {
            binding.llMeta.visibility = View.GONE
        } else {
            binding.llMeta.visibility = View.VISIBLE
            val sepMargin = ctx2.resources.getDimensionPixelSize(2131166684)
            val sepHeight = ctx2.resources.getDimensionPixelSize(2131166682)
            // The separator width is forced to at least 1 pixel, so it stays visible if the
            // dimension resolves to 0.
            val sepWidth = ctx2.resources.getDimensionPixelSize(2131166683).coerceAtLeast(1)
            for ((i, segment) in metaSegments.withIndex()) {
                if (i > 0) {
                    val sep = View(ctx2).apply {
                        background = ContextCompat.getDrawable(ctx2, 2131231666)
                        layoutParams = LinearLayout.LayoutParams(sepWidth, sepHeight).apply {
                            // The configured margin is split evenly on both sides of each
                            // separator.
                            marginStart = sepMargin / 2
                            marginEnd = sepMargin / 2
                            gravity = Gravity.CENTER_VERTICAL
                        }
                    }
                    binding.llMeta.addView(sep)
                }
                binding.llMeta.addView(TextView(ctx2).apply {
                    text = segment
                    textSize = 12f
                    setTextColor(ContextCompat.getColor(ctx2, 2131100799))
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                    )
                })
            }
        }

        // 身份标签（最多 3 个）：循环使用颜色
        val tagSource = item.displayTags ?: emptyList()
        val tagsContext = binding.llTags.context
        binding.llTags.removeAllViews()
        // Blank tags are removed before take(3), so a later non-blank tag can fill the slot. For
        // example, ["", "a", "b", "c"] shows a, b and c.
        val tags = tagSource.filter { it.isNotBlank() }.take(3)
        if (tags.isEmpty()) {
            binding.llTags.visibility = View.GONE
        } else {
            binding.llTags.visibility = View.VISIBLE
            // The tag padding is 4dp converted to pixels and truncated. At a density of 2.75 it is
            // 11.
            val pad = (4 * tagsContext.resources.displayMetrics.density).toInt()
            for ((i, tag) in tags.withIndex()) {
                binding.llTags.addView(TextView(tagsContext).apply {
                    text = tag
                    textSize = 10f
                    val palette = SpiritColorPalette.colors
                    // Tag colours cycle through the palette by index. With a two-colour palette,
                    // three tags would use colours 0, 1 and 0.
                    setTextColor(palette[i % palette.size])
                    setBackgroundResource(2131231656)
                    setPadding(pad, 0, pad, 0)
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                    ).apply {
                        // The end margin goes only between tags, so the last tag adds no trailing
                        // space.
                        if (i < tags.lastIndex) marginEnd = pad
                    }
                })
            }
        }

        // The listener is replaced on every bind so that it captures the user currently shown in
        // this holder.
        binding.root.setOnClickListener { placeholderList?.invoke(item) }
    }

    init {
        loadMoreModule.loadMoreView = LoadMoreFooter(0)
        // Loading starts automatically once the grid scrolls to within six items of its end.
        loadMoreModule.preLoadNumber = 6
        loadMoreModule.isAutoLoadMore = true
    }

    /**
     * This runs each time a holder is attached, after the super call. It changes only
     * staggered-grid layout params; any other LayoutManager's params are left as they are.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder<MallSpiritNearbyItemBinding>) {
        super.onViewAttachedToWindow(holder)
        // 特殊视图类型占满整行；普通 Item 铺满宽度并刷新封面轮廓
        val lp = holder.itemView.layoutParams
        if (lp is StaggeredGridLayoutManager.LayoutParams) {
            lp.isFullSpan = holder.itemViewType == 268436002 ||
                    holder.itemViewType == 268435729 ||
                    holder.itemViewType == 268436275
            if (!lp.isFullSpan) {
                // A width of -1 equals MATCH_PARENT. Assigning the params back to the view
                // requests a new layout, and invalidating the outline makes the cover's rounded
                // clip match the new width.
                lp.width = -1
                holder.itemView.layoutParams = lp
                (holder.binding as MallSpiritNearbyItemBinding?)?.ivCover?.invalidateOutline()
            }
        }
    }

    companion object {
    }
}
