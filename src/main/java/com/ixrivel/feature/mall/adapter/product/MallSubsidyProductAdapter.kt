/*
 * Shows subsidy-campaign products in a list that loads more pages automatically. For each item,
 * convert loads the image or a placeholder chosen from the product id. It merges the corner tag
 * and the service labels into at most two tags and formats the sales count and prices. It also
 * works out a subsidy amount, which decides both whether the subsidy panel shows and how much end
 * padding the price area gets. The card and its add-to-cart button get separate listeners, tagged
 * 0 and 1.
 */
package com.ixrivel.feature.mall.adapter.product

import android.graphics.Paint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.binding.MallSubsidyProductItemBinding
import app.format2.NumberFormatter
import app.image.ApiImages
import app.ui.support.LoadMoreFooter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ixrivel.R
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.core.i18n.LocalizedText
import com.ixrivel.core.i18n.resolveText
import com.ixrivel.core.model.mall.CategoryProductItem
import com.ixrivel.feature.mall.data.MallCampaignSoldLabel
import java.util.ArrayList

class MallSubsidyProductAdapter : BaseQuickAdapter<CategoryProductItem, MallSubsidyProductItemBinding>(ArrayList()), LoadMoreModule {

    /**
     * A load starts automatically when scrolling comes within 6 items of the end, with
     * LoadMoreFooter shown while it runs.
     */
    init {
        loadMoreModule.loadMoreView = LoadMoreFooter()
        loadMoreModule.preLoadNumber = 6
        loadMoreModule.isAutoLoadMore = true
    }

    @JvmField
    var clickHandler: ((CategoryProductItem) -> Unit)? = null

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): MallSubsidyProductItemBinding =
        MallSubsidyProductItemBinding.inflate(inflater, parent, false)

    override fun convert(holder: MallSubsidyProductItemBinding, data: CategoryProductItem, position: Int) {
        val context = holder.root.context
        // The placeholder index is productId.mod(4), which is never negative, for example id 10
        // gives brown and id -3 gives green.
        val fallbackResIds = listOf(
            R.drawable.mall_product_gray,
            R.drawable.mall_product_green,
            R.drawable.mall_product_brown,
            R.drawable.mall_product_blue
        )
        // Stable placeholder per product
        val fallbackResId = fallbackResIds[data.productId.mod(fallbackResIds.size.toLong()).toInt()]
        val imageModel = data.primaryImageUrl.trim().ifEmpty { fallbackResId }
        ApiImages.loadImage(
            context,
            imageModel,
            holder.ivProduct,
            fallbackResId,
            fallbackResId,
            true
        )
        holder.title.text = data.productName

        // Corner tag first, then the service labels
        val tags = mutableListOf<String>()
        // The corner tag takes the first slot when its name is non-empty, so only one service
        // label can then show, for example corner "Hot" with labels "A" and "B" gives "Hot" and
        // "A".
        data.cornerTag?.tagName?.let { LocalizedText(it.local, it.en).resolveText() }?.trim()?.takeIf { it.isNotEmpty() }?.let(tags::add)
        data.serviceLabel.orEmpty().forEach { label ->
            label.tagName?.let { LocalizedText(it.local, it.en).resolveText() }?.trim()?.takeIf { it.isNotEmpty() }?.let(tags::add)
        }
        val resolvedTags = tags.toList()
        val tagOne = resolvedTags.getOrNull(0).orEmpty()
        val tagTwo = resolvedTags.getOrNull(1).orEmpty()

        holder.tagOne.text = tagOne
        holder.tagTwo.text = tagTwo
        holder.tagOne.isVisible = tagOne.isNotEmpty()
        holder.tagTwo.isVisible = tagTwo.isNotEmpty()
        // The group hides only when both tags are empty.
        holder.tagGroup.isVisible = tagOne.isNotEmpty() || tagTwo.isNotEmpty()

        holder.soldText.text = MallCampaignSoldLabel.format(context, data.totalSales, R.string.mall_subsidy_sold_template)
        val price = data.salePrice.toDouble()
        val originPrice = data.originPrice.toDouble()
        holder.currentPrice.text = NumberFormatter.formatPlainOrZero(price)

        // Fall back to the price difference when no positive subsidy amount is given
        val subsidyAmount = data.subsidyAmount?.takeIf { it > 0 } ?: (originPrice - price).takeIf { it > 0 } ?: 0.0
        // The subsidy comes from subsidyAmount when it is positive, otherwise from the positive
        // price gap, otherwise 0.0. For example, null with origin 99 and sale 79 gives 20.0, while
        // 0 with origin 79 and sale 79 gives 0.0, which hides the panel.
        val hasSubsidy = subsidyAmount > 0
        // The struck-through original price shows only when it is strictly above the sale price.
        // From 10000 upward it uses compact format with a ¥ prefix, and below that the plain
        // format.
        if (originPrice > price) {
            holder.originalPrice.isVisible = true
            holder.originalPrice.text = if (originPrice >= 10000) {
                "¥" + NumberFormatter.formatCompact(originPrice)
            } else {
                NumberFormatter.formatPlain(originPrice)
            }
            holder.originalPrice.paintFlags = holder.originalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            holder.originalPrice.isVisible = false
        }

        // The end padding is 58dp while the subsidy panel shows and 10dp otherwise, converted to
        // pixels with the display density, so at density 2.0 58dp becomes 116px.
        val priceRightPadding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            if (hasSubsidy) 58f else 10f,
            context.resources.displayMetrics
        ).toInt()
        // Only the end padding changes, and the other three sides keep their current values.
        holder.priceArea.setPaddingRelative(
            holder.priceArea.paddingStart,
            holder.priceArea.paddingTop,
            priceRightPadding,
            holder.priceArea.paddingBottom
        )

        if (hasSubsidy) {
            holder.subsidyPanel.isVisible = true
            val subsidyValueFormatted = NumberFormatter.formatCompact(subsidyAmount)
            val subsidyValue = "¥$subsidyValueFormatted"
            holder.subsidyValue.text = subsidyValue
            // The text shrinks from 14 to 11 when the compact form contains the 万 unit.
            holder.subsidyValue.textSize = if (subsidyValueFormatted.contains("万")) 11f else 14f
        } else {
            holder.subsidyPanel.isVisible = false
        }

        // The shared listener class gets 0 for a tap on the whole card and 1 for a tap on the
        // add-to-cart button.
        holder.root.setOnClickListener(app.shell.actions.MallSubsidyClickListener(this, data, 0))
        holder.addToCartButton.setOnClickListener(app.shell.actions.MallSubsidyClickListener(this, data, 1))
    }

    companion object {
        @JvmField
        var defaultValue = 0
    }
}
