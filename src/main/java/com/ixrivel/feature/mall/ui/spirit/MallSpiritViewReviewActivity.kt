/*
 * Shows read-only review scores for one order: a spirit-service card, a delivery card and a list
 * of reviewed products. The order number arrives through ARouter injection, initData asks the view
 * model to load it, and bindUi renders a settled state into views. Each score is drawn as five
 * stars filled up to its whole-number part, beside a one-decimal label. Every star is made
 * non-clickable so ratings cannot be edited. Product rows are built by hand and rebuilt on each
 * bind.
 */
package com.ixrivel.feature.mall.ui.spirit

import android.view.ViewGroup
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.model.MallSpiritViewReviewViewModel
import com.ixrivel.feature.mall.model.SpiritViewReviewProductUi
import com.ixrivel.feature.mall.model.SpiritViewReviewUi
import app.location2.MediaPermissionHelper
import app.location2.ToastHelper
import java.util.Locale
import kotlin.math.roundToInt
import mallbinding.ActivityMallSpiritViewReviewBinding
import app.binding2.ProfileHeaderBinding
import app.mall.spirit.MallSpiritViewReviewActivityBase
import app.mall.spirit.ReviewLifecycleCollector
import camera.LifecycleScopes
import text.StringUtils
import app.binding2.ViewReviewBinding
import app.ui.binding.star1
import app.ui.binding.star2
import app.ui.binding.star3
import app.ui.binding.star4
import app.ui.binding.star5
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.util3.RangeUtilsKt as Ranges
import views.ViewLookup

@Route(path = "/mall/spirit/view_review")
class MallSpiritViewReviewActivity : MallSpiritViewReviewActivityBase(ActivityMallSpiritViewReviewBinding::inflate) {

    val viewModel: MallSpiritViewReviewViewModel by viewModels()

    /**
     * Optional. It stays empty when the route carries no order_no, and bindUi then closes the
     * screen.
     */
    @Autowired(name = "order_no", required = false)
    @JvmField
    var orderNo: String = ""

    override fun initView() {
        setTitleText(R.string.mall_spirit_view_review_title)
        setBackVisible(true)
        binding.cardSpiritService.nameText.setText(R.string.mall_spirit_review_service_title)
        binding.cardDeliveryService.nameText.setText(R.string.mall_spirit_view_review_delivery_title)
        // Star clicks are cleared up front, and bindStars clears them again on every bind.
        disableStarClicks(binding.cardSpiritService)
        disableStarClicks(binding.cardDeliveryService)
    }

    override fun initData() {
        viewModel.load(orderNo)
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch { ReviewLifecycleCollector(this@MallSpiritViewReviewActivity).collect() }
    }

    fun bindUi(ui: SpiritViewReviewUi) {
        // Loading states are ignored, so the order check and toasts run only on a settled state.
        if (ui.isLoading) return
        // An empty order number shows a not-found toast and closes the screen before anything is
        // bound.
        if (StringUtils.isEmpty(orderNo)) {
            ToastHelper.showMessage(this, getString(R.string.mall_order_not_found))
            finish()
            return
        }
        val error = ui.errorMessage
        // A non-empty error is shown as a toast, but the cards and products are still bound from
        // the same state.
        if (error != null && error.length != 0) {
            ToastHelper.showMessage(this, error)
        }
        bindServiceCard(binding.cardSpiritService, ui.serviceScore)
        bindServiceCard(binding.cardDeliveryService, ui.deliveryScore)
        bindProducts(ui.products)
    }

    private fun bindServiceCard(card: ProfileHeaderBinding, score: Float) {
        bindStars(arrayOf(card.headerInclude.star1, card.headerInclude.star2, card.headerInclude.star3, card.headerInclude.star4, card.headerInclude.star5).asList(), score)
        // Locale.US keeps a dot as the decimal separator in any device locale, so 4.5 shows as
        // "4.5" and 3 as "3.0".
        card.emailText.setText(String.format(Locale.US, "%.1f", score))
    }

    private fun disableStarClicks(card: ProfileHeaderBinding) {
        for (star in arrayOf(card.headerInclude.star1, card.headerInclude.star2, card.headerInclude.star3, card.headerInclude.star4, card.headerInclude.star5).asList()) {
            star.setClickable(false)
            star.setOnClickListener(null)
        }
    }

    private fun bindProducts(products: List<SpiritViewReviewProductUi>) {
        val container = binding.layoutProducts
        // Old rows are removed first, so binding a new state replaces the rows instead of
        // appending. An empty list hides the whole section.
        container.removeAllViews()
        if (products.isEmpty()) {
            container.setVisibility(View.GONE)
            return
        }
        container.setVisibility(View.VISIBLE)
        val inflater = LayoutInflater.from(this)
        var index = 0
        for (product in products) {
            val rowIndex = index + 1
            // Each row is inflated detached. missingId tracks the view being looked up, so the
            // exception names the first required child not found, and the row is added only once
            // all five are present.
            val rowView = inflater.inflate(R.layout.item_spirit_view_review_product, container, false)
            // Binds the row by hand and fails on a missing child view
            var missingId = R.id.iv_product
            val itemIcon = ViewLookup.find(R.id.iv_product, rowView) as ImageView?
            if (itemIcon != null) {
                missingId = R.id.layout_stars
                val starsView = ViewLookup.find<View>(R.id.layout_stars, rowView)
                if (starsView != null) {
                    val stars = ViewReviewBinding.bind(starsView)
                    missingId = R.id.tv_content
                    val contentText = ViewLookup.find(R.id.tv_content, rowView) as TextView?
                    if (contentText != null) {
                        missingId = R.id.tv_product_name
                        val nameText = ViewLookup.find(R.id.tv_product_name, rowView) as TextView?
                        if (nameText != null) {
                            missingId = R.id.tv_score
                            val scoreText = ViewLookup.find(R.id.tv_score, rowView) as TextView?
                            if (scoreText != null) {
                                val itemBinding = ViewReviewBinding(rowView as LinearLayout, itemIcon, stars, contentText, nameText, scoreText, 8)
                                // Every row after the first gets a divider above it, 1dp high with
                                // a 12dp bottom margin, converted by screen density. At density
                                // 2.75 that rounds to 3px and 33px.
                                if (index > 0) {
                                    val divider = View(this)
                                    val divParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (1.0f * divider.getContext().getResources().getDisplayMetrics().density).roundToInt())
                                    divParams.bottomMargin = (12.0f * divider.getContext().getResources().getDisplayMetrics().density).roundToInt()
                                    divider.setLayoutParams(divParams)
                                    divider.setBackgroundColor(-657931)
                                    container.addView(divider)
                                }
                                nameText.setText(product.productName)
                                // A non-empty URL is loaded with 8dp rounded corners and the
                                // placeholder drawable passed along. An empty URL sets the
                                // placeholder directly.
                                if (product.imageUrl.length > 0) {
                                    val cornerPx = (8.0f * getResources().getDisplayMetrics().density).roundToInt()
                                    MediaPermissionHelper.loadImageWithTransformDefaults(this, product.imageUrl, itemIcon, cornerPx, R.drawable.ic_product_placeholder, 32)
                                } else {
                                    itemIcon.setImageResource(R.drawable.ic_product_placeholder)
                                }
                                bindStars(arrayOf(stars.star1, stars.star2, stars.star3, stars.star4, stars.star5).asList(), product.score)
                                scoreText.setText(String.format(Locale.US, "%.1f", product.score))
                                // Content is trimmed, and blank text hides the line so no empty
                                // gap remains.
                                val content = StringUtils.trim(product.content).toString()
                                contentText.setVisibility(if (content.length > 0) View.VISIBLE else View.GONE)
                                contentText.setText(content)
                                // The last row loses its bottom padding, so the list ends flush
                                // with the container.
                                if (index == products.lastIndex) {
                                    itemBinding.getLinearRoot().setPadding(itemBinding.getLinearRoot().getPaddingLeft(), itemBinding.getLinearRoot().getPaddingTop(), itemBinding.getLinearRoot().getPaddingRight(), 0)
                                }
                                container.addView(itemBinding.getLinearRoot())
                                // index advances only after a row binds successfully; a missing
                                // view throws before reaching this point.
                                index = rowIndex
                                continue
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + rowView.getResources().getResourceName(missingId))
        }
    }

    private fun bindStars(stars: List<ImageView>, score: Float) {
        // Filled stars equal the whole part of the score clamped to 0..5. For example, 3.7 fills
        // 3, 7 fills 5 and negatives fill none. The 0.001 nudge lets a score a hair below a whole
        // number count as that number, so 4.9996 fills 5.
        val count = Ranges.coerceInInt(Math.floor((score + 0.001f).toDouble()).toFloat().toInt(), 0, 5)
        var i = 0
        for (star in stars) {
            val starIndex = i + 1
            // Stars are filled in list order, so the first count stars are filled and the rest are
            // shown empty.
            star.setImageResource(if (i < count) R.drawable.rating_star_fill_small else R.drawable.rating_star_empty_small)
            star.setClickable(false)
            star.setOnClickListener(null)
            i = starIndex
        }
    }

}
