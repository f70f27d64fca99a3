/*
 * Shows flash-sale products in a paged list that loads more automatically within six items of the
 * end. Each row shows the sold progress with a percentage, up to two service tags, the sale price,
 * the struck-through original price, and an image. The image falls back to a drawable chosen from
 * the product id. The row and its buy button both report the bound item through onItemClick, which
 * the host sets; while it is null, clicks do nothing.
 */
package com.ixrivel.feature.mall.adapter.product

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ixrivel.core.base.safeClick
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.core.i18n.LocalizedText
import com.ixrivel.core.i18n.resolveText
import com.ixrivel.core.model.mall.CategoryProductItem
import com.ixrivel.feature.mall.data.MallCampaignSoldLabel
import app.binding2.FlashSaleProductBinding
import app.image.loadImageWithTransformDefaults
import app.ui.support.LoadMoreFooter
import app.format2.NumberFormatter
import kotlin.math.roundToInt

class MallFlashSaleProductAdapter() : BaseQuickAdapter<CategoryProductItem, FlashSaleProductBinding>(ArrayList()), LoadMoreModule {
    var onItemClick: ((CategoryProductItem) -> Unit)? = null

    init {
        loadMoreModule.loadMoreView = LoadMoreFooter()
        loadMoreModule.preLoadNumber = 6
        loadMoreModule.isAutoLoadMore = true
    }
    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): FlashSaleProductBinding =
        FlashSaleProductBinding.inflate(inflater, parent, false)

    override fun convert(binding: FlashSaleProductBinding, item: CategoryProductItem, position: Int) {
        val context = binding.root.context
        binding.nameText.text = item.productName
        // Negative quantities are clamped to zero so they cannot produce negative progress.
        val stockQty = item.stockQty.coerceAtLeast(0)
        val soldQty = item.soldQty.coerceAtLeast(0)
        binding.progressContainer.visibility = View.VISIBLE
        // Zero stock yields empty progress; for example, 30 sold of 120 gives 0.25, and selling
        // more than the stock is capped at 1.
        val progress = if (stockQty <= 0) 0f else (soldQty.toFloat() / stockQty.toFloat()).coerceIn(0f, 1f)
        // The multiplication happens in Long before dividing, and integer division truncates: 1
        // sold of 3 gives 33, and overselling is capped at 100.
        val percent = if (stockQty <= 0) 0 else ((soldQty * 100L) / stockQty).toInt().coerceIn(0, 100)
        binding.progressView.progress = progress
        binding.soldText.text = MallCampaignSoldLabel.formatFlashGrabbed(context, soldQty, percent)
        // Labels with a null tagName or a blank resolved text are skipped, so the two slots take
        // the first two non-blank tags.
        val tagValues = buildList {
            item.serviceLabel.orEmpty().forEach { label ->
                val resolved = label.tagName?.let { LocalizedText(it.local, it.en).resolveText() }.orEmpty().ifBlank { null }
                resolved?.let(::add)
            }
        }
        val tagFirst = tagValues.getOrNull(0).orEmpty()
        val tagSecond = tagValues.getOrNull(1).orEmpty()
        binding.tagFirstText.text = tagFirst
        binding.tagSecondText.text = tagSecond
        binding.tagFirstText.isVisible = tagFirst.isNotEmpty()
        binding.tagSecondText.isVisible = tagSecond.isNotEmpty()
        // The tag container is hidden entirely when neither slot has text.
        binding.tagsContainer.isVisible = tagFirst.isNotEmpty() || tagSecond.isNotEmpty()

        val currentPrice = NumberFormatter.formatPlain(item.salePrice.toDouble())
        val originalPrice = NumberFormatter.formatPlain(item.originPrice.toDouble())
        binding.priceText.text = currentPrice
        binding.originalPriceText.text = originalPrice
        binding.originalPriceText.paintFlags = binding.originalPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        // Placeholder drawable picked from the product id
        val colorDrawableRes = listOf(
            2131231057,
            2131231058,
            2131231059,
            2131231060,
        )
        // Adding the size and taking the remainder again keeps the index in 0..3 for negative ids;
        // for example, -5 gives -1, then 3, then 3.
        val palette = colorDrawableRes[((item.productId % colorDrawableRes.size) + colorDrawableRes.size).toInt() % colorDrawableRes.size].toInt()
        val imageUrl = item.primaryImageUrl.trim()
        // A blank image URL loads the fallback drawable itself, and the same drawable is also
        // passed as the placeholder.
        val imageData = imageUrl.ifBlank { null } ?: palette
        // The rounding argument is 8dp converted to pixels, so a density of 2.75 gives 22.
        loadImageWithTransformDefaults(
            context,
            imageData,
            binding.ivProduct,
            (8f * context.resources.displayMetrics.density).roundToInt(),
            palette
        )

        // The row and the buy button share one lambda, so both report the same item.
        val openProduct = { onItemClick?.invoke(item) }
        binding.root.safeClick(openProduct)
        binding.buyButton.safeClick(openProduct)
    }

    companion object {
        const val DEFAULT_SORT = 0
    }
}
