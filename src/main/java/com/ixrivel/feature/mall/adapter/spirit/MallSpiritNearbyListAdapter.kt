/*
 * Shows nearby spirit users in a paged list, one row per user with a rounded cover image, name,
 * online state, heat count, a meta line and colored tags. Rows are built by hand from the layout
 * in onCreateBinding and filled in convert, which hands the meta line and the tags to two helpers.
 * Those helpers rebuild their child views on every bind, because a recycled row still holds the
 * previous user's children. Tapping a row reports its user through spiritLoader, and more pages
 * load automatically through the load-more module.
 */
package com.ixrivel.feature.mall.adapter.spirit

import androidx.core.content.ContextCompat
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ixrivel.R
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.core.model.CoverBackgroundParser
import com.ixrivel.feature.mall.data.NearSpiritUser
import app.binding2.NearbySpiritBinding
import app.util3.NumberFormatUtil
import app.location2.MediaPermissionHelper as ImageLoader
import app.ui.support.LoadMoreFooter
import feed.discover.spirit.RoundedOutlineProvider
import app.mall.spirit.SpiritColorPalette

import androidx.viewbinding.ViewBindings
class MallSpiritNearbyListAdapter : BaseQuickAdapter<NearSpiritUser, NearbySpiritBinding>(ArrayList()), LoadMoreModule {

    companion object {
        const val VT_ITEM = 0
    }

    /**
     * Called with the bound user when the row or its click hotspot is tapped. While it is null,
     * taps do nothing.
     */
    var spiritLoader: ((NearSpiritUser) -> Unit)? = null
    var onLocationHintClick: (() -> Unit)? = null

    init {
        // Loading starts automatically once the list scrolls within 6 items of its end, which can
        // happen before the user reaches the footer.
        loadMoreModule.loadMoreView = LoadMoreFooter(0)
        loadMoreModule.preLoadNumber = 6
        loadMoreModule.isAutoLoadMore = true
    }

    override fun onCreateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): NearbySpiritBinding {
        // Looks up each required child in turn and builds the binding only when all eight are
        // found. viewType is not read, so every row uses this one layout.
        val view = inflater.inflate(R.layout.nearby_spirit, parent, false)
        // Id of the child being looked up, reported when it is missing
        var missingId = R.id.v_click_hotspot
        val vClickHotspot = ViewBindings.findChildViewById(view, R.id.v_click_hotspot) as TextView?
        if (vClickHotspot != null) {
            missingId = R.id.iv_cover
            val ivCover = ViewBindings.findChildViewById(view, R.id.iv_cover) as ImageView?
            if (ivCover != null) {
                missingId = R.id.ll_meta
                val llMeta = ViewBindings.findChildViewById(view, R.id.ll_meta) as LinearLayout?
                if (llMeta != null) {
                    missingId = R.id.ll_tags
                    val llTags = ViewBindings.findChildViewById(view, R.id.ll_tags) as LinearLayout?
                    if (llTags != null) {
                        missingId = R.id.tv_hot
                        val tvHot = ViewBindings.findChildViewById(view, R.id.tv_hot) as TextView?
                        if (tvHot != null) {
                            missingId = R.id.tv_name
                            val tvName = ViewBindings.findChildViewById(view, R.id.tv_name) as TextView?
                            if (tvName != null) {
                                missingId = R.id.tv_online
                                val tvOnline = ViewBindings.findChildViewById(view, R.id.tv_online) as TextView?
                                if (tvOnline != null) {
                                    missingId = R.id.v_online_dot
                                    val vOnlineDot = ViewBindings.findChildViewById<View>(view, R.id.v_online_dot)
                                    if (vOnlineDot != null) {
                                        return NearbySpiritBinding(
                                            view as LinearLayout,
                                            vClickHotspot,
                                            ivCover,
                                            llMeta,
                                            llTags,
                                            tvHot,
                                            tvName,
                                            tvOnline,
                                            vOnlineDot,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id of the first lookup that failed. For example, if tv_hot is
        // absent, the error names tv_hot, and the later lookups are never tried.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun convert(holder: NearbySpiritBinding, item: NearSpiritUser, position: Int) {
        val ctx = holder.root.context

        // Picks the cover in order: the first non-blank coverBackground entry, then a non-blank
        // avatar, and otherwise null. In the null case the launcher icon passed on the next line
        // stands in for the image.
        val coverUrl = CoverBackgroundParser.firstOrNull(item.coverBackground)
            ?.takeIf { it.isNotBlank() }
            ?: item.avatar?.takeIf { it.isNotBlank() }
        ImageLoader.loadCenterCropImage(ctx, coverUrl, holder.ivCover, R.mipmap.ic_launcher, R.mipmap.ic_launcher, true)
        // The outline is set on every bind, so a recycled row always ends up with the same corner
        // radius.
        val radius = holder.ivCover.resources.getDimension(R.dimen.dp_80)
        holder.ivCover.outlineProvider = RoundedOutlineProvider(radius, 11)
        holder.ivCover.clipToOutline = true

        // The nickname is trimmed first, so a name made only of spaces also gets the fixed
        // fallback.
        val nickname = item.nickname?.trim().orEmpty().ifBlank { "精灵" }
        holder.tvName.text = nickname

        // Only workStatus 1 counts as online; any other value shows the gray dot and the offline
        // text.
        val isOnline = item.workStatus == 1
        // Both views are made visible again on each bind, so a recycled row never keeps a hidden
        // state from earlier.
        holder.vOnlineDot.visibility = View.VISIBLE
        holder.tvOnline.visibility = View.VISIBLE
        val dotRes = if (isOnline) R.drawable.bg_green_dot else R.drawable.bg_gray_dot
        holder.vOnlineDot.setBackgroundResource(dotRes)
        holder.tvOnline.text = if (isOnline) {
            ctx.getString(R.string.mall_spirit_state_online)
        } else {
            ctx.getString(R.string.mall_spirit_state_offline)
        }

        val hotText = NumberFormatUtil.formatCount(item.heatScore.toDouble())
        // When the heat text is blank, the view is hidden and its text cleared, so a recycled row
        // cannot show the previous user's count.
        if (hotText.isBlank()) {
            holder.tvHot.visibility = View.GONE
            holder.tvHot.text = ""
        } else {
            holder.tvHot.visibility = View.VISIBLE
            holder.tvHot.text = hotText
        }

        val city = item.cityName ?: ""
        val distance = NumberFormatUtil.formatDistance(item.distance)
        val occupation = item.occupation?.trim().orEmpty()
        // The segments stay in this order. Blank ones are dropped later, so a missing city leaves
        // only distance and occupation, with one divider between them.
        bindMetaSegments(holder.llMeta, listOf(city, distance, occupation))

        bindTags(holder.llTags, item.displayTags.orEmpty(), holder.llTags.context)

        // Both listeners are set again on each bind so they capture the current item, not the user
        // the recycled row showed before.
        holder.root.setOnClickListener { spiritLoader?.invoke(item) }
        holder.vClickHotspot.setOnClickListener { spiritLoader?.invoke(item) }
    }

    /**
     * Shows at most the first three non-blank tags and hides the container when none are left.
     */
    private fun bindTags(container: LinearLayout, tags: List<String>, ctx: Context) {
        container.removeAllViews()
        val cleaned = tags.filter { it.isNotBlank() }.take(3)
        if (cleaned.isEmpty()) {
            container.visibility = View.GONE
            return
        }
        container.visibility = View.VISIBLE
        // 4dp in pixels, truncated. At a density of 2.625 this gives 10.5, which becomes 10 px.
        val hPad = (4 * ctx.resources.displayMetrics.density).toInt()
        cleaned.forEachIndexed { i, text ->
            val tag = TextView(ctx).apply {
                this.text = text
                textSize = 10f
                // Tag colors cycle through the palette
                val palette = SpiritColorPalette.colors
                // With a palette of two colors, tags 0, 1 and 2 get colors 0, 1 and 0.
                setTextColor(palette[i % palette.size])
                setBackgroundResource(R.drawable.bg_rounded_8)
                setPadding(hPad, 0, hPad, 0)
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                ).apply {
                    // Only the gaps between tags get a margin. With three tags, the first two get
                    // marginEnd and the last does not.
                    if (i < cleaned.size - 1) marginEnd = hPad
                }
            }
            container.addView(tag)
        }
    }

    /**
     * Lays out the non-blank segments as single-line gray labels with a thin vertical divider
     * between each pair. With three segments it adds five children: text, divider, text, divider,
     * text.
     */
    private fun bindMetaSegments(container: LinearLayout, segments: List<String>) {
        container.removeAllViews()
        val cleaned = segments.filter { it.isNotBlank() }
        if (cleaned.isEmpty()) {
            container.visibility = View.GONE
            return
        }
        container.visibility = View.VISIBLE
        val ctx = container.context
        val divPad = ctx.resources.getDimensionPixelSize(R.dimen.dp_12)
        val divH = ctx.resources.getDimensionPixelSize(R.dimen.dp_10)
        // Forced to at least 1 px so the divider never has zero width.
        val divW = ctx.resources.getDimensionPixelSize(R.dimen.dp_1).coerceAtLeast(1)
        cleaned.forEachIndexed { si, text ->
            if (si > 0) {
                container.addView(
                    View(ctx).apply {
                        setBackground(ContextCompat.getDrawable(ctx, R.drawable.meta_divider_vertical))
                        layoutParams = LinearLayout.LayoutParams(divW, divH).apply {
                            // Half of dp_12 goes on each side, so two labels are dp_12 apart plus
                            // the divider width.
                            marginStart = divPad / 2
                            marginEnd = divPad / 2
                            gravity = Gravity.CENTER_VERTICAL
                        }
                    },
                )
            }
            container.addView(
                TextView(ctx).apply {
                    this.text = text
                    textSize = 12f
                    setTextColor(ContextCompat.getColor(ctx, R.color.gray_97))
                    // Each label is one line and ends in an ellipsis when cut. The segments share
                    // one row and cannot wrap.
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                },
            )
        }
    }
}
