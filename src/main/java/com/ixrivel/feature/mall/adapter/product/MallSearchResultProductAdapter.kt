/*
 * Binds search-result product rows in a list that loads more pages automatically. Each row gets a
 * rounded-corner image that falls back to a drawable chosen from the product id, an optional
 * corner badge, and up to two coloured service tags. It also shows the price, a sales line and an
 * optional shop row. Taps on the whole row and on the shop row create
 * MallSearchResultClickListener instances with this adapter, the item, and codes 0 and 1
 * respectively.
 */
package com.ixrivel.feature.mall.adapter.product

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.binding2.SearchResultProductItemBinding
import app.format2.NumberFormatter
import app.location2.MediaPermissionHelper
import app.ui.support.LoadMoreFooter
import app.util3.CountFormatter2
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ixrivel.R
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.core.i18n.LocalizedText
import com.ixrivel.core.i18n.resolveText
import com.ixrivel.core.model.mall.CategoryProductItem
import java.math.BigDecimal
import kotlin.math.roundToInt

class MallSearchResultProductAdapter(
    searchIndex: Int = defaultIndex
) : BaseQuickAdapter<CategoryProductItem, SearchResultProductItemBinding>(ArrayList()),
    LoadMoreModule {
    /**
     * Exposed as plain Java fields. The click handlers set in convert receive this adapter
     * instance rather than these lambdas.
     */
    @JvmField
    var loadMoreListener: ((CategoryProductItem) -> Unit)? = null
    @JvmField
    var clickListener: ((CategoryProductItem) -> Unit)? = null

    /**
     * Same paging setup as the grid adapter: footer view, a preload threshold of 6, and automatic
     * loading.
     */
    init {
        loadMoreModule.loadMoreView = LoadMoreFooter(0)
        loadMoreModule.preLoadNumber = 6
        loadMoreModule.isAutoLoadMore = true
    }

    override fun onCreateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): SearchResultProductItemBinding {
        return SearchResultProductItemBinding.inflate(inflater, parent, false)
    }

    override fun convert(holder: SearchResultProductItemBinding, item: CategoryProductItem, position: Int) {
        val context = holder.root.context
        val baseImages = listOf(
            R.drawable.mall_product_image_3,
            R.drawable.mall_product_image_4,
            R.drawable.mall_product_image_5,
            R.drawable.mall_product_image_6
        )
        // The index always stays within 0..3: id -2 gives -2 + 4 = 2, and id 13 gives 1 + 4 = 5,
        // then 5 % 4 = 1.
        val imageRes = baseImages[((item.productId % baseImages.size) + baseImages.size).toInt() % baseImages.size]
        // The raw URL string is trimmed, so a whitespace-only value also falls back to the
        // drawable.
        val imageUrl = item.primaryImageUrl.trim().takeIf { it.isNotEmpty() }
        val imageModel = imageUrl ?: imageRes
        // Converts 8 dp to pixels; for example, density 2.75 gives 22 px.
        val radiusPx = (8f * context.resources.displayMetrics.density).roundToInt()
        MediaPermissionHelper.loadImageWithTransform(
            context,
            imageModel,
            holder.ivSearchResultCover,
            radiusPx,
            imageRes,
            imageRes
        )

        val badgeText = item.cornerTag?.tagName
            ?.let { LocalizedText(it.local, it.en).resolveText() }
            .orEmpty()
        // The badge shows only for non-blank resolved text. Otherwise it is hidden, so a recycled
        // row does not keep an old badge.
        if (badgeText.isNotBlank()) {
            holder.cornerBadge.isVisible = true
            holder.cornerBadge.text = badgeText
        } else {
            holder.cornerBadge.isVisible = false
        }
        holder.productName.text = item.productName

        // Each resolved name is trimmed and empty ones are dropped, so the remaining tags move up
        // to fill the first and second slots.
        val tags = item.serviceLabel.orEmpty()
            .mapNotNull {
                it.tagName
                    ?.let { tagName -> LocalizedText(tagName.local, tagName.en).resolveText() }
                    ?.trim()
                    ?.takeIf(String::isNotEmpty)
            }
        val firstTag = tags.getOrNull(0)
        val secondTag = tags.getOrNull(1)
        val tagFirstColor = "#B8712C".toColorInt()
        val tagSecondColor = "#08B94E".toColorInt()

        // isInvisible hides a missing tag while keeping its layout space, unlike gone.
        holder.tvSearchResultTagFirst.apply {
            if (firstTag.isNullOrEmpty()) {
                isInvisible = true
            } else {
                isInvisible = false
                text = firstTag
                setTextColor(tagFirstColor)
            }
        }

        holder.tvSearchResultTagSecond.apply {
            if (secondTag.isNullOrEmpty()) {
                isInvisible = true
            } else {
                isInvisible = false
                text = secondTag
                setTextColor(tagSecondColor)
            }
        }

        // Must run after both tag blocks, because it reads the visibility they just set. The
        // container is invisible only when neither tag is visible.
        holder.tagContainer.isInvisible =
            !(holder.tvSearchResultTagFirst.isVisible || holder.tvSearchResultTagSecond.isVisible)
        holder.price.text = NumberFormatter.formatPlainOrZero((item.salePrice ?: BigDecimal.ZERO).toDouble())
        // The sales line is always shown, including a count of zero.
        holder.sales.isVisible = true
        holder.sales.text = context.getString(
            R.string.mall_search_result_monthly_sales,
            CountFormatter2.formatCount(item.totalSales)
        )
        // A null or blank shop name hides the shop row and leaves its text unchanged.
        val shopName = item.shopName.orEmpty().trim()
        if (shopName.isNotEmpty()) {
            holder.shopLayout.isVisible = true
            holder.shopNameView.text = shopName
        } else {
            holder.shopLayout.isVisible = false
        }

        // Each rebind replaces both listeners, so a recycled row always reports its current item.
        // The third argument separates a row tap (0) from a shop tap (1).
        holder.root.setOnClickListener(app.shell.actions.MallSearchResultClickListener(this, item, 0))
        holder.shopLayout.setOnClickListener(app.shell.actions.MallSearchResultClickListener(this, item, 1))
    }

    companion object {
        const val defaultIndex = 0
    }
}
