/*
 * Renders favorited products as cards with paged loading and two tap callbacks. onCreateBinding
 * inflates the row and collects nine required child views, failing with the ID of the first one
 * missing. convert derives a disabled state from isFavoriteListUnavailable and uses it to choose
 * the card background, pill and price colors, and whether the cart button accepts taps. It also
 * loads the product image with rounded corners and an ID-derived fallback drawable, shows up to
 * two service-label pills and sizes the price text. The callback fields are read only when a click
 * happens, so they may be assigned at any time; while null, taps do nothing.
 */
package com.ixrivel.feature.mall.adapter.favorite

import android.graphics.Typeface
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.core.i18n.LocalizedText
import com.ixrivel.core.i18n.resolveText
import com.ixrivel.core.model.mall.CategoryProductItem
import com.ixrivel.core.model.mall.isFavoriteListUnavailable
import databinding.MallFavoriteProductItemBinding
import app.location2.MediaPermissionHelper.loadImageWithTransform
import app.ui.support.LoadMoreFooter
import androidx.viewbinding.ViewBindings
import com.ixrivel.feature.mall.data.FlexibleStringListDeserializer.Companion.firstUrl as resolveImageUrl

/**
 * The mode argument is never read; the no-argument constructor and DEFAULT_MODE both use 0.
 */
class MallFavoriteProductAdapter(@Suppress("UNUSED_PARAMETER") mode: Int) :
    BaseQuickAdapter<CategoryProductItem, MallFavoriteProductItemBinding>(ArrayList()),
    LoadMoreModule {

    /**
     * Invoked with the row's item when the cart button of an enabled row is tapped; disabled rows
     * clear that listener, so it never fires for them.
     */
    @JvmField
    var loadingPlaceholder: ((CategoryProductItem) -> Unit)? = null

    /**
     * Invoked with the row's item on a tap anywhere on the card, whether the row is disabled or
     * not.
     */
    @JvmField
    var errorPlaceholder: ((CategoryProductItem) -> Unit)? = null

    constructor() : this(0)

    init {
        loadMoreModule.loadMoreView = LoadMoreFooter(0)
        // Load more fires automatically once scrolling comes within six items of the end.
        loadMoreModule.preLoadNumber = 6
        loadMoreModule.isAutoLoadMore = true
    }

    override fun onCreateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): MallFavoriteProductItemBinding {
        val view = inflater.inflate(2131558883, parent, false)
        // missingId always holds the ID currently being looked up, so the exception below names
        // the first absent view.
        var missingId = 2131362754
        val image = ViewBindings.findChildViewById(view, 2131362754) as ImageView?
        if (image != null) {
            missingId = 2131363138
            val background = ViewBindings.findChildViewById(view, 2131363138) as LinearLayout?
            if (background != null) {
                missingId = 2131363141
                val labelContainer = ViewBindings.findChildViewById(view, 2131363141) as LinearLayout?
                if (labelContainer != null) {
                    missingId = 2131364557
                    val cartAction = ViewBindings.findChildViewById(view, 2131364557) as TextView?
                    if (cartAction != null) {
                        missingId = 2131364559
                        val priceSuffix = ViewBindings.findChildViewById(view, 2131364559) as TextView?
                        if (priceSuffix != null) {
                            missingId = 2131364560
                            val price = ViewBindings.findChildViewById(view, 2131364560) as TextView?
                            if (price != null) {
                                missingId = 2131364566
                                val firstLabel = ViewBindings.findChildViewById(view, 2131364566) as TextView?
                                if (firstLabel != null) {
                                    missingId = 2131364567
                                    val secondLabel = ViewBindings.findChildViewById(view, 2131364567) as TextView?
                                    if (secondLabel != null) {
                                        missingId = 2131364568
                                        val productName = ViewBindings.findChildViewById(view, 2131364568) as TextView?
                                        if (productName != null) {
                                            // The cast assumes the inflated layout's root view is
                                            // a LinearLayout.
                                            return MallFavoriteProductItemBinding(
                                                image, view as LinearLayout, background, labelContainer,
                                                cartAction, priceSuffix, price, firstLabel, secondLabel, productName
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun convert(binding: MallFavoriteProductItemBinding, item: CategoryProductItem, position: Int) {
        val context = binding.root.context
        // This one flag drives every disabled style below; each branch sets the same properties
        // both ways, so a reused row never keeps styling from an earlier item.
        val disabled = item.isFavoriteListUnavailable()

        val cardBgRes = if (disabled) {
            2131231416
        } else {
            2131231415
        }
        binding.background.setBackgroundResource(cardBgRes)

        val image = binding.image
        // Product images always stay fully opaque, even when the row is disabled.
        image.alpha = 1f

        // Tracing the index below: for productId -7, -7 % 4 is -3, adding 4 gives 1, and 1 % 4 is
        // 1, so the second drawable is used; productId 6 gives index 2.
        val previewFallbacks = listOf(
            2131231057,
            2131231058,
            2131231059,
            2131231060
        )
        // Non-negative index so negative ids still map to a fallback
        val placeholderRes = previewFallbacks[
            ((item.productId % previewFallbacks.size + previewFallbacks.size) % previewFallbacks.size).toInt()
        ]
        val imageUrl = resolveImageUrl(item.primaryImageUrl)
        // When the resolved URL is empty, the fallback drawable itself is loaded; it also serves
        // as both placeholder and error image in the call below.
        val model: Comparable<*> = if (imageUrl.isNotEmpty()) imageUrl else placeholderRes
        // The 8dp corner radius is converted with screen density; at density 3.0 it becomes 24 px.
        val radiusPx = Math.round(8f * context.resources.displayMetrics.density)
        loadImageWithTransform(context, model, image, radiusPx, placeholderRes, placeholderRes)

        val productName = item.productName
        binding.productName.text = productName
        binding.productName.setTextColor(context.getColor(2131100632))

        // Labels with no tag name, or whose resolved text is blank after trimming, are dropped, so
        // the first two non-empty texts fill the pills and any further labels are not shown.
        val pillTexts = (item.serviceLabel ?: emptyList())
            .mapNotNull { label ->
                label.tagName
                    ?.let { LocalizedText(it.local, it.en).resolveText() }
                    ?.trim()
                    ?.takeIf { it.isNotEmpty() }
            }
        val firstPillText = pillTexts.getOrNull(0)
        val secondPillText = pillTexts.getOrNull(1)

        val bgDisabled = context.getColor(2131100623)
        val bgPrimary = context.getColor(2131100631)
        val bgSecondary = context.getColor(2131100630)

        // A missing or empty text hides the pill; otherwise the disabled color takes precedence
        // over the primary or secondary style color.
        fun applyPill(view: TextView, text: String?, primaryStyle: Boolean) {
            if (text.isNullOrEmpty()) {
                view.visibility = View.GONE
                return
            }
            view.visibility = View.VISIBLE
            view.text = text
            view.setTextColor(
                when {
                    disabled -> bgDisabled
                    primaryStyle -> bgPrimary
                    else -> bgSecondary
                }
            )
        }

        applyPill(binding.firstLabel, firstPillText, primaryStyle = true)
        applyPill(binding.secondLabel, secondPillText, primaryStyle = false)
        // The container is hidden when both pills are gone, so an empty label row takes no space.
        binding.labelContainer.isVisible =
            binding.firstLabel.isVisible || binding.secondLabel.isVisible

        // A blank price is shown as "¥0". For "¥12.5", the sign gets 12sp and the remaining four
        // characters get 18sp; prices that don't start with the sign, or are only the sign, are
        // shown as plain text.
        var priceText = item.priceText.trim()
        var priceDisplay: CharSequence = priceText
        if (priceText.isEmpty()) {
            priceText = "\u00a50"
            priceDisplay = priceText
        }
        // Smaller currency symbol, larger amount
        if (priceText.startsWith("\u00a5", false) && priceText.length > 1) {
            val displayMetrics = context.resources.displayMetrics
            val symbolSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, displayMetrics).toInt()
            val valueSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, displayMetrics).toInt()
            val spannable = SpannableString(priceDisplay)
            spannable.setSpan(AbsoluteSizeSpan(symbolSizePx), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(AbsoluteSizeSpan(valueSizePx), 1, priceText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            priceDisplay = spannable
        }
        binding.price.text = priceDisplay
        binding.price.typeface =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Typeface.create(Typeface.DEFAULT, 500, false)
            } else Typeface.DEFAULT
        val priceTextColor = context.getColor(
            if (disabled) 2131100623 else 2131100625
        )
        binding.price.setTextColor(priceTextColor)
        // The suffix is always shown and shares the price color, including the disabled color.
        binding.priceSuffix.isVisible = true
        binding.priceSuffix.typeface = Typeface.DEFAULT
        binding.priceSuffix.setTextColor(priceTextColor)

        val cartBinding = binding.tvFavoriteCartAction
        if (disabled) {
            cartBinding.setBackgroundResource(2131231414)
            cartBinding.setText(2131953684)
            cartBinding.setTextColor(context.getColor(2131100620))
            cartBinding.contentDescription = context.getString(2131953684)
            cartBinding.isClickable = false
            cartBinding.isFocusable = false
            // The listener is removed as well as made non-clickable, so a reused view can't keep
            // an earlier item's cart action.
            cartBinding.setOnClickListener(null)
        } else {
            cartBinding.setBackgroundResource(2131231413)
            cartBinding.setText(2131953678)
            cartBinding.setTextColor(context.getColor(2131100618))
            cartBinding.contentDescription =
                context.getString(2131953683)
            cartBinding.isClickable = true
            cartBinding.isFocusable = true
            // The item is captured per bind, so the callback always receives the item currently
            // shown in this row.
            cartBinding.setOnClickListener { loadingPlaceholder?.invoke(item) }
        }

        binding.root.setOnClickListener { errorPlaceholder?.invoke(item) }
    }

    companion object {
        /**
         * Matches the mode value passed by the no-argument constructor.
         */
        @JvmField
        val DEFAULT_MODE = 0
    }
}
