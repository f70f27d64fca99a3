/*
 * Shows search-result products in a staggered waterfall grid that loads more pages automatically.
 * The base adapter inflates each item in onCreateBinding and fills it in convert. convert sets the
 * image height from the product id, loads the image or a colour placeholder, and fills the corner
 * badge, up to two service tags, the price, the sales count and the shop row. It then attaches two
 * click listeners. onViewAttachedToWindow runs per attached holder and changes staggered-grid
 * params so the footer view type takes the whole row.
 */
package com.ixrivel.feature.mall.adapter.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding.MallSearchResultWaterfallItemBinding
import app.format2.NumberFormatter
import app.image.ApiImages
import app.ui.support.LoadMoreFooter
import app.util3.CountFormatter2 as CountFormatter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ixrivel.R
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.core.i18n.LocalizedText
import com.ixrivel.core.i18n.resolveText
import com.ixrivel.core.model.mall.CategoryProductItem
import java.util.ArrayList

class MallSearchResultWaterfallAdapter : BaseQuickAdapter<CategoryProductItem, MallSearchResultWaterfallItemBinding>(ArrayList()), LoadMoreModule {

    /**
     * Paging is configured once here: LoadMoreFooter shows while loading, and a load starts
     * automatically when scrolling comes within 6 items of the list end.
     */
    init {
        loadMoreModule.loadMoreView = LoadMoreFooter()
        loadMoreModule.preLoadNumber = 6
        loadMoreModule.isAutoLoadMore = true
    }

    @JvmField
    var clickHandler: ((CategoryProductItem) -> Unit)? = null
    @JvmField
    var shopClickHandler: ((CategoryProductItem) -> Unit)? = null

    /**
     * Only StaggeredGridLayoutManager params are touched, so under any other layout manager this
     * does nothing.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder<MallSearchResultWaterfallItemBinding>) {
        super.onViewAttachedToWindow(holder)
        val params = holder.itemView.layoutParams
        if (params is StaggeredGridLayoutManager.LayoutParams) {
            // The load-more footer spans every column
            val isFullSpan = holder.itemViewType == 268436002
            // isFullSpan is also assigned false for ordinary items, which resets a recycled view
            // that last held the footer.
            params.isFullSpan = isFullSpan
            if (isFullSpan) {
                // A full-span view also gets MATCH_PARENT width so the footer fills the row.
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): MallSearchResultWaterfallItemBinding =
        MallSearchResultWaterfallItemBinding.inflate(inflater, parent, false)

    /**
     * Every view property is set on every bind, including visibility and listeners, because item
     * views are recycled and would otherwise keep values from a previous product.
     */
    override fun convert(holder: MallSearchResultWaterfallItemBinding, data: CategoryProductItem, position: Int) {
        val context = holder.root.context
        // Alternate image heights by product id to stagger the columns
        val imageHeight = context.resources.getDimensionPixelSize(
            if (data.productId % 2L == 0L) {
                R.dimen.mall_home_product_image_height_tall
            } else {
                R.dimen.mall_home_product_image_height_regular
            }
        )
        // The params are reassigned only when the height differs, so a recycled view that already
        // has the right size does not request a layout again.
        if (holder.cardImage.layoutParams.height != imageHeight) {
            holder.cardImage.layoutParams = holder.cardImage.layoutParams.apply {
                height = imageHeight
            }
        }
        // The index is productId.mod(4), which stays non-negative even for negative ids, for
        // example 10 gives index 2 (brown) and -3 gives index 1 (green).
        val fallbackResIds = listOf(
            R.drawable.mall_product_gray,
            R.drawable.mall_product_green,
            R.drawable.mall_product_brown,
            R.drawable.mall_product_blue
        )
        // Stable placeholder per product
        val fallbackResId = fallbackResIds[data.productId.mod(fallbackResIds.size.toLong()).toInt()]
        // When the URL is blank after trimming, the drawable id itself becomes the image model,
        // and the same id is passed as both the placeholder and the error image.
        val imageModel = data.primaryImageUrl.trim().ifEmpty { fallbackResId }
        ApiImages.loadImage(
            context,
            imageModel,
            holder.cardImage,
            fallbackResId,
            fallbackResId,
            true
        )
        // A missing tag or tagName yields an empty string, which hides the badge through the
        // isNotBlank check.
        val cornerLabel = data.cornerTag?.tagName?.let { LocalizedText(it.local, it.en).resolveText() }.orEmpty()
        holder.tvWaterfallCornerBadge.apply {
            visibility = if (cornerLabel.isNotBlank()) View.VISIBLE else View.GONE
            text = cornerLabel
        }
        holder.title.text = data.productName
        // Labels without a tagName, or whose localized text is blank after trimming, are dropped
        // before the two slots are filled, for example [null, "Free ship", "  ", "Return"] gives
        // "Free ship" and "Return".
        val tags = data.serviceLabel.orEmpty()
            .mapNotNull { label ->
                label.tagName?.let { LocalizedText(it.local, it.en).resolveText() }?.trim()?.takeIf { it.isNotEmpty() }
            }
        val statusItemOneText = tags.getOrElse(0) { "" }
        val statusItemTwoText = tags.getOrElse(1) { "" }
        val statusItemOneColor = android.graphics.Color.parseColor("#B8712C")
        val statusItemTwoColor = android.graphics.Color.parseColor("#08B94E")
        val hasStatusItemOne = statusItemOneText.isNotBlank()
        val hasStatusItemTwo = statusItemTwoText.isNotBlank()
        // The whole tag row is hidden when both slots are empty, and each tag view also hides on
        // its own.
        holder.layoutWaterfallTags.visibility = if (hasStatusItemOne || hasStatusItemTwo) View.VISIBLE else View.GONE
        holder.tvWaterfallTagFirst.apply {
            visibility = if (hasStatusItemOne) View.VISIBLE else View.GONE
            text = statusItemOneText
            setTextColor(statusItemOneColor)
        }
        holder.tvWaterfallTagSecond.apply {
            visibility = if (hasStatusItemTwo) View.VISIBLE else View.GONE
            text = statusItemTwoText
            setTextColor(statusItemTwoColor)
        }
        holder.price.text = NumberFormatter.formatPlainOrZero(data.salePrice.toDouble())
        holder.sold.apply {
            visibility = View.VISIBLE
            // The sold line is always visible, even when the formatted count is zero.
            text = context.getString(R.string.mall_home_products_sold_template, CountFormatter.formatCount(data.totalSales))
        }
        // A null or whitespace-only shop name hides the shop row, and the text is still cleared so
        // a recycled view shows no stale name.
        val shopName = data.shopName.orEmpty().trim()
        holder.layoutWaterfallShop.apply {
            visibility = if (shopName.isNotEmpty()) View.VISIBLE else View.GONE
        }
        holder.shopName.text = shopName
        // The last argument tells the shared listener class which tap this is: 0 for the whole
        // card and 1 for the shop row.
        holder.root.setOnClickListener(app.shell.actions.MallSearchResultWaterfallClickListener(this, data, 0))
        // The shop row has its own listener, so taps on it go to onShopNameClick, not
        // onProductClick.
        holder.layoutWaterfallShop.setOnClickListener(app.shell.actions.MallSearchResultWaterfallClickListener(this, data, 1))
    }

    companion object {
        @JvmField
        var defaultValue = 0
    }
}
