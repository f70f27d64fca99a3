/*
 * Binds purchase-list cart products into swipeable rows, with one layout for invalid products and
 * a fuller one for valid ones. onCreateBinding inflates the row and throws at once if any required
 * child view is missing. convert fills the image and title, then shows either the reduced invalid
 * layout or the check badge, spec, quantity editor and prices. Clicks go either to
 * PurchaseCartClickListener, which gets the adapter, the row position and a code (0 for the swipe
 * menu text, 1 for the badge, 2 for detail views), or to checkIcon, which gets the position and a
 * quantity change.
 */
package com.ixrivel.feature.mall.adapter.spirit

import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.isVisible
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.mall.model.MallCartProductCheckKind
import com.ixrivel.feature.mall.model.MallCartProductUi
import databinding.MallSpiritCartItemBinding
import app.format2.NumberFormatter
import app.location2.MediaPermissionHelper
import app.util3.CartQuantityBinder
import app.mall.spirit.CartItemClickAction
import app.mall.spirit.CartQuantityListener
import app.mall.cart.CartItemPositionLambda
import app.mall.cart.PurchaseCartClickListener

import androidx.viewbinding.ViewBindings
/** 购买清单。 */
class MallSpiritPurchaseCartAdapter(
    @JvmField val invalidBadgeIcon: CartItemClickAction,
    val checkIcon: CartQuantityListener,
    val uncheckIcon: CartQuantityListener,
    val partialCheckIcon: CartQuantityListener,
    @JvmField val minusIcon: CartItemClickAction,
    @JvmField val plusIcon: CartItemClickAction,
) : BaseQuickAdapter<MallCartProductUi, MallSpiritCartItemBinding>(mutableListOf()) {

    override fun onCreateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): MallSpiritCartItemBinding {
        val view = inflater.inflate(2131558963, parent, false)
        // Each lookup falls back to missingView, so a layout without one of these children fails
        // here at inflation rather than later in convert.
        val minusButton = ViewBindings.findChildViewById<TextView>(view, 2131362078) ?: missingView(view, 2131362078)
        val plusButton = ViewBindings.findChildViewById<TextView>(view, 2131362079) ?: missingView(view, 2131362079)
        val etQty = ViewBindings.findChildViewById<AppCompatEditText>(view, 2131362368) ?: missingView(view, 2131362368)
        val ivProduct = ViewBindings.findChildViewById<ImageView>(view, 2131362873) ?: missingView(view, 2131362873)
        val checkBadge = ViewBindings.findChildViewById<ImageView>(view, 2131362874) ?: missingView(view, 2131362874)
        // This child is only checked for presence and is not passed into the binding.
        ViewBindings.findChildViewById<LinearLayout>(view, 2131363338) ?: missingView(view, 2131363338)
        val specRow = ViewBindings.findChildViewById<LinearLayout>(view, 2131363423) ?: missingView(view, 2131363423)
        val quantityRow = ViewBindings.findChildViewById<LinearLayout>(view, 2131363476) ?: missingView(view, 2131363476)
        val swipeMenuText = ViewBindings.findChildViewById<TextView>(view, 2131364436) ?: missingView(view, 2131364436)
        val originPriceText = ViewBindings.findChildViewById<TextView>(view, 2131364790) ?: missingView(view, 2131364790)
        val activityPriceText = ViewBindings.findChildViewById<TextView>(view, 2131364832) ?: missingView(view, 2131364832)
        val specText = ViewBindings.findChildViewById<TextView>(view, 2131365000) ?: missingView(view, 2131365000)
        val titleText = ViewBindings.findChildViewById<TextView>(view, 2131365113) ?: missingView(view, 2131365113)
        return MallSpiritCartItemBinding(
            view as SwipeMenuLayout,
            minusButton,
            plusButton,
            etQty,
            ivProduct,
            checkBadge,
            specRow,
            quantityRow,
            swipeMenuText,
            originPriceText,
            activityPriceText,
            specText,
            titleText,
        )
    }

    override fun convert(binding: MallSpiritCartItemBinding, item: MallCartProductUi, position: Int) {
        // The swipe menu action uses code 0 (DEFAULT_FLAG), which sets it apart from the badge (1)
        // and detail (2) listeners on the same row.
        binding.swipeMenuText.setOnClickListener(PurchaseCartClickListener(this, position, DEFAULT_FLAG))
        // A null or whitespace-only URL becomes empty, so the local imageRes is set directly;
        // otherwise imageRes is passed twice to loadCenterCropImage.
        val imageUrl = item.imageUrl.orEmpty().trim()
        if (imageUrl.isNotEmpty()) {
            MediaPermissionHelper.loadCenterCropImage(
                binding.root.context,
                imageUrl,
                binding.ivProduct,
                item.imageRes,
                item.imageRes,
                true,
            )
        } else {
            binding.ivProduct.setImageResource(item.imageRes)
        }
        // Invalid products are faded to half opacity and given a grey title; valid ones are fully
        // opaque with a darker title.
        binding.ivProduct.alpha = if (item.invalid) 0.5f else 1f
        binding.titleText.text = item.title
        binding.titleText.setTextColor(
            if (item.invalid) 0xFF666666.toInt() else 0xFF191919.toInt(),
        )

        // Invalid rows hide the badge, spec, quantity and both prices, but their remaining views
        // still open the detail through bindItemClicks.
        if (item.invalid) {
            binding.checkBadge.isVisible = false
            binding.specRow.isVisible = false
            binding.quantityRow.isVisible = false
            binding.activityPriceText.isVisible = false
            binding.originPriceText.isVisible = false
            bindItemClicks(binding, position)
        } else {
            binding.checkBadge.isVisible = true
            binding.specRow.isVisible = true
            binding.quantityRow.isVisible = true
            binding.activityPriceText.isVisible = true
            binding.specText.text = item.spec
            // Overrides the visibility set just above, so a blank spec hides the whole spec row.
            binding.specRow.isVisible = item.spec.isNotBlank()
            // Kinds other than SELECTED, UNSELECTED and null leave the badge image unchanged.
            when (item.productCheckKind) {
                MallCartProductCheckKind.SELECTED -> binding.checkBadge.setImageResource(2131232475)
                // An item with no check kind shows the same icon as UNSELECTED.
                MallCartProductCheckKind.UNSELECTED, null -> binding.checkBadge.setImageResource(2131232474)
                else -> Unit
            }
            binding.checkBadge.setOnClickListener(PurchaseCartClickListener(this, position, 1))
            val id = item.id
            // The item supplier searches data by the captured id each time it is called, so it
            // returns the current entry even if positions have shifted since binding.
            CartQuantityBinder.bindCartProductRow(
                binding.etQty,
                item,
                binding.activityPriceText,
                binding.originPriceText,
                { data.firstOrNull { it.id == id } },
                CartItemPositionLambda(this, id, 0),
                CartItemPositionLambda(this, id, 1),
            )
            val priceLabel = NumberFormatter.formatPlain(item.activityPrice)
            val spannablePrice = SpannableString(priceLabel)
            // The first character gets 12dp and the rest 18dp; for a five-character label, index 0
            // is small and indices 1–4 are large. With an empty label the range collapses to 0..0.
            spannablePrice.setSpan(AbsoluteSizeSpan(12, true), 0, 1.coerceAtMost(priceLabel.length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // A one-character label gets no second span.
            if (priceLabel.length > 1) {
                spannablePrice.setSpan(
                    AbsoluteSizeSpan(18, true),
                    1,
                    priceLabel.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
            binding.activityPriceText.text = spannablePrice
            // The struck-through original price shows only when it is positive and above the
            // activity price: 99 against 79 is shown, while 79 against 79 is hidden.
            if (item.originPrice > item.activityPrice && item.originPrice > 0) {
                binding.originPriceText.isVisible = true
                binding.originPriceText.text = NumberFormatter.formatPlain(item.originPrice)
                binding.originPriceText.paintFlags =
                    Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                binding.originPriceText.isVisible = false
            }
            // item.quantity is read from the item captured at bind time, not from data when the
            // click happens.
            binding.minusButton.setOnClickListener {
                // No decrement at a quantity of 1 or less; the -1 change goes through checkIcon.
                if (item.quantity > 1) { binding.etQty.clearFocus(); checkIcon(position, -1) }
            }
            // Focus is cleared from the quantity field before the +1 change is reported.
            binding.plusButton.setOnClickListener { binding.etQty.clearFocus(); checkIcon(position, 1) }
            bindItemClicks(binding, position)
        }
    }

    /**
     * Both the invalid and valid branches use this helper, so every detail view in a row shares
     * one listener with code 2.
     */
    private fun bindItemClicks(binding: MallSpiritCartItemBinding, position: Int) {
        val openDetail = PurchaseCartClickListener(this, position, 2)
        binding.ivProduct.setOnClickListener(openDetail)
        binding.titleText.setOnClickListener(openDetail)
        binding.specRow.setOnClickListener(openDetail)
        binding.activityPriceText.setOnClickListener(openDetail)
        binding.originPriceText.setOnClickListener(openDetail)
    }

    // 布局缺少必需子视图时抛出
    private fun missingView(view: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    private companion object {
        // The code passed for the swipe menu action in convert.
        private const val DEFAULT_FLAG = 0
    }
}
