/*
 * Binds product cards into a paged list that may use a staggered grid, with a footer that loads
 * more automatically. For each card it sets an image height and picks a fallback drawable from the
 * product id. It shows the first two readable service tags, the sale price (plus a struck-through
 * original price when it is higher) and the sales count, and sets a corner badge. After layout, it
 * indents the title's first line past the left tag. In compact mode the image height alternates
 * with the product id, and empty tag views are hidden.
 */
package com.ixrivel.feature.mall.adapter.product

import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding2.ProductItemBinding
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
import com.ixrivel.feature.mall.data.FlexibleStringListDeserializer
import java.math.BigDecimal

class MallProductAdapter(
    private val compact: Boolean = false
) : BaseQuickAdapter<CategoryProductItem, ProductItemBinding>(ArrayList()),
    LoadMoreModule {
    /**
     * Invoked with the tapped item from each card's click listener. While it is null, taps do
     * nothing.
     */
    @JvmField var loadMoreListener: ((CategoryProductItem) -> Unit)? = null

    /**
     * Paging settings applied once at construction: footer view, the preload threshold of 6 items,
     * and automatic loading.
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
    ): ProductItemBinding {
        return ProductItemBinding.inflate(inflater, parent, false)
    }

    override fun onViewAttachedToWindow(holder: BaseQuickAdapter.BaseViewHolder<ProductItemBinding>) {
        super.onViewAttachedToWindow(holder)
        // Only staggered-grid layout params carry span settings, so any other layout manager
        // returns here with the params untouched.
        val layoutManager = holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: return
        // The load-more footer spans the whole row
        val isFullSpan = holder.itemViewType == 268436002
        // Every non-footer holder is set back to a single span, because recycled holders may
        // previously have held the footer.
        layoutManager.isFullSpan = isFullSpan
        if (isFullSpan) layoutManager.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun convert(holder: ProductItemBinding, item: CategoryProductItem, position: Int) {
        val ctx = holder.root.context
        val res = ctx.resources

        // Only compact mode varies the height. For example, product id 10 (even) gets the tall
        // height and id 7 gets the compact height. Non-compact mode always uses the standard
        // height.
        val imageHeightRes = if (!compact) R.dimen.mall_product_image_height
        else if (item.productId % 2L == 0L) R.dimen.mall_product_image_height_tall
        else R.dimen.mall_product_image_height_compact
        val imageHeightPx = res.getDimensionPixelSize(imageHeightRes)
        // Layout params are reassigned only when the height actually changes, so a rebind with the
        // same height requests no new layout.
        if (holder.productImage.layoutParams.height != imageHeightPx) {
            val lp = holder.productImage.layoutParams
            lp.height = imageHeightPx
            holder.productImage.layoutParams = lp
        }

        val baseImages = listOf(
            R.drawable.mall_product_image_3,
            R.drawable.mall_product_image_4,
            R.drawable.mall_product_image_5,
            R.drawable.mall_product_image_6
        )
        // Adding the size before the second modulo keeps the index in range for negative ids. For
        // example, id -5 gives -5 % 4 = -1, then 3, then 3 % 4 = 3, while id 8 gives 0, then 4,
        // then 0.
        val imageRes = baseImages[((item.productId % baseImages.size) + baseImages.size).toInt() % baseImages.size]
        val imageUrl = FlexibleStringListDeserializer.firstUrl(item.primaryImageUrl)
        // An empty first URL falls back to the drawable chosen above, which is also passed as both
        // of the loader's fallback images.
        val imageModel: Any = imageUrl.takeIf { it.isNotEmpty() } ?: imageRes
        holder.productImage.background = null
        MediaPermissionHelper.loadCenterCropImage(ctx, imageModel, holder.productImage, imageRes, imageRes, true)

        // Labels with no tagName, or whose resolved text is blank, are dropped. Index 0 and index
        // 1 are therefore the first two readable tags, not raw label positions.
        val serviceTags = item.serviceLabel.orEmpty()
            .mapNotNull { serviceLabel ->
                serviceLabel.tagName
                    ?.let { LocalizedText(it.local, it.en).resolveText() }
                    ?.takeIf(String::isNotBlank)
            }
        val leftTag = serviceTags.getOrNull(0).orEmpty()
        val hasLeftTag = leftTag.isNotBlank()
        val hasRightTag = serviceTags.getOrNull(1).orEmpty().isNotBlank()
        holder.tvProductCornerTag.text = serviceTags.getOrNull(1).orEmpty()
        // In non-compact mode only the container's visibility is forced, and only the left tag's
        // text is set here.
        if (!compact) {
            holder.layoutProductServiceTags.isVisible = true
            holder.tvProductTag.text = leftTag
        } else {
            holder.layoutProductServiceTags.isVisible = hasLeftTag || hasRightTag
            holder.tvProductTag.isVisible = hasLeftTag
            holder.tvProductTag.text = leftTag
            holder.tvProductCornerTag.isVisible = hasRightTag
        }

        holder.productName.text = item.productName
        // Null prices count as zero. The original price shows only when it is strictly greater, so
        // 99 against 79 shows it and equal prices hide it.
        val salePrice = (item.salePrice ?: BigDecimal.ZERO).toDouble()
        val originPrice = (item.originPrice ?: BigDecimal.ZERO).toDouble()
        val hasDiscount = originPrice > salePrice
        holder.salePrice.text = NumberFormatter.formatPlainOrZero(salePrice)
        holder.tvProductOriginalPrice.isVisible = hasDiscount
        if (hasDiscount) {
            holder.tvProductOriginalPrice.text = NumberFormatter.formatPlain(originPrice)
            holder.tvProductOriginalPrice.paintFlags =
                holder.tvProductOriginalPrice.paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
        }
        // Zero or negative sales hide the line.
        holder.tvProductSales.isVisible = item.totalSales > 0
        if (item.totalSales > 0) {
            holder.tvProductSales.text =
                ctx.getString(R.string.mall_product_monthly_sales, CountFormatter2.formatCount(item.totalSales))
        }

        // The listener is read at click time, so a later assignment still applies to cards that
        // are already bound.
        holder.root.setOnClickListener { loadMoreListener?.invoke(item) }

        val cornerTagText = item.cornerTag?.tagName
            ?.let { LocalizedText(it.local, it.en).resolveText() }
            .orEmpty()
        holder.tvProductGlobalBadge.isVisible = cornerTagText.isNotBlank()
        holder.tvProductGlobalBadge.text = cornerTagText
        // Posting defers the work until after layout, so tvProductTag.width is measured. For
        // example, a 60 px tag at density 2 gives a first-line indent of 60 + 12 = 72 px, and
        // later lines get 0.
        holder.productName.post {
            if (holder.tvProductTag.visibility != View.VISIBLE) {
                holder.productName.text = item.productName
                return@post
            }
            // Indents only the first title line by the tag width plus 6dp.
            val tagWidth = holder.tvProductTag.width + (6 * holder.root.resources.displayMetrics.density).toInt()
            val spannable = SpannableString(item.productName)
            spannable.setSpan(LeadingMarginSpan.Standard(tagWidth, 0), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.productName.text = spannable
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
