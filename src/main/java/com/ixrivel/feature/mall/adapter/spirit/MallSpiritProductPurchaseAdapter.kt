/*
 * Binds CategoryProductItem records into purchase cards showing a cover image, name, up to two
 * tags and a price. Taps on the card and on the buy button go to two nullable callbacks.
 * onCreateBinding inflates the row and builds the binding only when every required child exists,
 * and throws otherwise. convert refills each field on every bind because rows are recycled, and
 * init sets up an auto-loading footer for paging.
 */
package com.ixrivel.feature.mall.adapter.spirit

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ixrivel.R
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.core.i18n.LocalizedText
import com.ixrivel.core.i18n.resolveText
import com.ixrivel.core.model.mall.CategoryProductItem
import databinding.SpiritProductPurchaseItemBinding
import app.format2.NumberFormatter
import app.location2.MediaPermissionHelper.loadImageWithTransform
import java.math.BigDecimal
import app.ui.support.LoadMoreFooter
import app.util3.CloseableUtils

@Suppress("DEPRECATION")
class MallSpiritProductPurchaseAdapter(
    viewType: Int = 0,
) : BaseQuickAdapter<CategoryProductItem, SpiritProductPurchaseItemBinding>(ArrayList()), LoadMoreModule {

    var onItemClickListener: ((CategoryProductItem) -> Unit)? = null
    var onBuyClickListener: ((CategoryProductItem) -> Unit)? = null

    init {
        loadMoreModule.loadMoreView = LoadMoreFooter(0)
        loadMoreModule.preLoadNumber = 4
        loadMoreModule.isAutoLoadMore = true
    }

    override fun onCreateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): SpiritProductPurchaseItemBinding {
        val view = inflater.inflate(R.layout.spirit_product_purchase_item, parent, false)
        // Id of the first required child view that is missing from the layout.
        val missingId = run {
            // Each lookup yields its view or leaves run with its id, so only the first missing
            // view is reported; layout_purchase_body and tv_purchase_label must exist but are not
            // stored.
            val buyButton = ViewBindings.findChildViewById<TextView>(view, R.id.buy_button)
                ?: return@run R.id.buy_button
            val ivPurchaseCover = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_purchase_cover)
                ?: return@run R.id.iv_purchase_cover
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_purchase_body)
                ?: return@run R.id.layout_purchase_body
            val tagContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.tag_container)
                ?: return@run R.id.tag_container
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_purchase_label)
                ?: return@run R.id.tv_purchase_label
            val priceText = ViewBindings.findChildViewById<TextView>(view, R.id.price_text)
                ?: return@run R.id.price_text
            val tagPrimary = ViewBindings.findChildViewById<TextView>(view, R.id.tag_primary)
                ?: return@run R.id.tag_primary
            val tagSecondary = ViewBindings.findChildViewById<TextView>(view, R.id.tag_secondary)
                ?: return@run R.id.tag_secondary
            val nameText = ViewBindings.findChildViewById<TextView>(view, R.id.name_text)
                ?: return@run R.id.name_text
            // This return exits onCreateBinding itself, and the layout root must be a LinearLayout
            // for the cast to succeed.
            return SpiritProductPurchaseItemBinding(
                ivPurchaseCover,
                view as LinearLayout,
                tagContainer,
                buyButton,
                priceText,
                tagPrimary,
                tagSecondary,
                nameText,
            )
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun convert(binding: SpiritProductPurchaseItemBinding, item: CategoryProductItem, position: Int) {
        val b = binding
        val ctx = b.root.context
        val placeholders = listOf(
            R.drawable.img_mall_cover_spirits_1,
            R.drawable.img_mall_cover_spirits_2,
            R.drawable.img_mall_cover_spirits_3,
            R.drawable.img_mall_cover_spirits_4,
        )
        // The same product always gets the same fallback cover. mod keeps the index within 0 to 3
        // even for negative ids: 6 gives 2, and -7 gives 1.
        val placeholder = placeholders[item.productId.mod(placeholders.size)]
        // An empty normalized URL loads the placeholder drawable itself. The placeholder also
        // serves as the loading and error image.
        val imageUrl = CloseableUtils.normalizeUrl(item.primaryImageUrl)
        loadImageWithTransform(
            ctx,
            imageUrl.takeIf { it.isNotEmpty() } ?: placeholder,
            b.ivPurchaseCover,
            Math.round(8f * ctx.resources.displayMetrics.density),
            placeholder,
            placeholder,
        )
        b.nameText.text = item.productName
        // The corner tag comes first, then the service labels. Each is localized, trimmed and
        // dropped if blank, and distinct keeps the first occurrence, so a service label equal to
        // the corner tag appears once.
        val parsedTags = buildList {
            item.cornerTag?.let { tag ->
                tag.tagName?.let { resolveText(LocalizedText(it.local, it.en)) }
                    ?.trim()
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { add(it) }
            }
            item.serviceLabel.orEmpty().forEach { tag ->
                tag.tagName?.let { resolveText(LocalizedText(it.local, it.en)) }
                    ?.trim()
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { add(it) }
            }
        }.distinct()
        // Only the first two tags are shown. Text is written only for a non-empty tag, so a hidden
        // tag keeps its previous text out of sight.
        b.tagPrimary.isVisible = !parsedTags.getOrNull(0).isNullOrEmpty()
        b.tagSecondary.isVisible = !parsedTags.getOrNull(1).isNullOrEmpty()
        parsedTags.getOrNull(0)?.takeIf { it.isNotEmpty() }?.let { b.tagPrimary.text = it }
        parsedTags.getOrNull(1)?.takeIf { it.isNotEmpty() }?.let { b.tagSecondary.text = it }
        // The container is hidden when neither tag is shown.
        b.tagContainer.isVisible = b.tagPrimary.isVisible || b.tagSecondary.isVisible
        // A missing sale price is displayed as a formatted zero.
        b.priceText.text = NumberFormatter.formatMoney(item.salePrice ?: BigDecimal.ZERO)

        // Both listeners are set again on each bind, so a tap always reports the item most
        // recently bound to this row.
        b.root.setOnClickListener { onItemClickListener?.invoke(item) }
        b.buyButton.setOnClickListener { onBuyClickListener?.invoke(item) }
    }
}
