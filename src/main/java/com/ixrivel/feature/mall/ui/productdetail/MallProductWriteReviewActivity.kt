/*
 * Builds and submits a product review form in one of two layouts chosen by bizType. Value 2 shows
 * service and delivery rating cards plus one rated, commentable row per product; any other value
 * shows a single product preview with product and delivery star rows and one shared text box.
 * Route arguments arrive in the @Autowired fields, and initView uses them to pick the layout and
 * wire the submit button. Each layout branch must assign the lateinit productRating and
 * deliveryRating, because allRatingsComplete and submitReview read them. Submission checks the
 * order number, the spirit user and the scores, then passes one of two request shapes to the view
 * model.
 */
package com.ixrivel.feature.mall.ui.productdetail

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.binding2.MallWriteReviewRatingRowBinding
import app.binding2.MallWriteReviewSpiritServiceCardBinding
import app.binding2.WriteReviewBinding
import app.location2.MediaPermissionHelper
import app.location2.ToastHelper
import app.mall.productui.BaseMallProductWriteReviewActivity
import app.mall.productui.RatingView
import app.mall.productui.ReviewClickListener
import app.mall.productui.SpiritProductReviewRow
import app.mall.productui.WriteReviewLifecycleCollector
import app.productbinding.MallWriteReviewProductBinding
import app.util3.DimenUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.data.WriteReviewProductPayload
import com.ixrivel.feature.mall.model.MallProductWriteReviewViewModel
import kotlinx.coroutines.launch

/**
 * 写商品评价页。
 */
@Route(path = "/mall/product/write_review")
class MallProductWriteReviewActivity :
    BaseMallProductWriteReviewActivity<WriteReviewBinding>(WriteReviewBinding::inflate) {

    /**
     * Zero means no product id was routed; submitReview then sends null instead of "0".
     */
    @Autowired(name = "product_id", required = false)
    @JvmField
    var productId: Long = 0L

    @Autowired(name = "shop_id", required = false)
    @JvmField
    var shopId: Long = 0L

    @Autowired(name = "order_item_no", required = false)
    @JvmField
    var orderItemNo: String = ""

    /**
     * A blank value stops submitReview with a toast before any score check.
     */
    @Autowired(name = "order_no", required = false)
    @JvmField
    var orderNo: String = ""

    /**
     * Only the value 2 selects the spirit layout (see isSpiritOrder); the default 1 and every
     * other value select the mall layout.
     */
    @Autowired(name = "biz_type", required = false)
    @JvmField
    var bizType: Int = 1

    /**
     * The spirit layout refuses to submit unless this is positive.
     */
    @Autowired(name = "spirit_user_id", required = false)
    @JvmField
    var spiritUserId: Long = 0L

    @Autowired(name = "product_name", required = false)
    @JvmField
    var productName: String = ""

    @Autowired(name = "product_image_url", required = false)
    @JvmField
    var productImageUrl: String = ""

    @Autowired(name = "product_spec", required = false)
    @JvmField
    var productSpec: String = ""

    val viewModel: MallProductWriteReviewViewModel by viewModels()

    /**
     * Both layout branches assign these two; in spirit mode deliveryRating is the delivery card's
     * rating, so the mall and spirit paths share it.
     */
    private lateinit var productRating: RatingView
    private lateinit var deliveryRating: RatingView
    /**
     * These stay null in the mall layout, which is why spirit-only code dereferences them with !!.
     */
    private var spiritRating: RatingView? = null
    private var spiritServiceRating: RatingView? = null
    private var spiritDeliveryRating: RatingView? = null
    /**
     * One entry per product card; cleared and refilled by bindSpiritProducts and read by both the
     * completeness check and submission.
     */
    private val spiritProductRows = mutableListOf<SpiritProductReviewRow>()

    override fun initView() {
        if (isSpiritOrder()) {
            setTitleText(R.string.mall_write_review_title_spirit)
            bindSpiritReviewUi()
        } else {
            setTitleText(R.string.mall_write_review_title_mall)
            bindMallReviewUi()
        }
        setBackVisible(true)
        // The listener reads whichever ratings the chosen branch assigned, so it is set only after
        // the branch has run.
        binding.btnSubmit.setOnClickListener { submitReview() }
        applyNavigationBarInset()
    }

    override fun initData() = Unit

    override fun initObserver() {
        // The base events are registered for this view model, which is where emitScoreRequired and
        // the submit calls report back.
        registerBaseEvents(viewModel)
        lifecycleScope.launch { WriteReviewLifecycleCollector(this@MallProductWriteReviewActivity).collect() }
    }

    /**
     * The inset is read on each dispatch, so rotation or a switch of navigation mode resizes the
     * spacer again.
     */
    private fun applyNavigationBarInset() {
        val rootView = binding.root
        // Keep the bottom spacer as tall as the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets ->
            val navHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            binding.statusSpacer.updateLayoutParams { this.height = navHeight }
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }
        // Asks for a fresh dispatch so the listener runs even if insets were already applied
        // before it was attached.
        ViewCompat.requestApplyInsets(binding.root)
    }

    private fun bindMallReviewUi() {
        val b = binding
        b.layoutMallReview.visibility = View.VISIBLE
        b.spiritReviewGroup.root.visibility = View.GONE
        bindProductPreview()
        // Assigning the lateinit ratings here is required; a later read of either before this
        // point would throw.
        productRating = setupMallRatingRow(
            b.rowProduct,
            R.string.mall_write_review_product_item,
        )
        deliveryRating = setupMallRatingRow(
            b.rowDelivery,
            R.string.mall_write_review_delivery_item,
        )
        b.spiritTipRow.root.visibility = View.GONE
        spiritRating = RatingView(emptyList<Any>(), 0, 0, 12)
        b.btnSubmit.setText(R.string.mall_write_review_submit)
        b.btnSubmit.setBackgroundResource(R.drawable.mall_write_review_submit_button)
        b.btnSubmit.updateLayoutParams { height = DimenUtils.dpToPx(this@MallProductWriteReviewActivity, 42f) }
        b.bottomBar.setPadding(
            DimenUtils.dpToPx(this, 14f),
            DimenUtils.dpToPx(this, 14f),
            DimenUtils.dpToPx(this, 14f),
            DimenUtils.dpToPx(this, 14f),
        )
    }

    private fun bindProductPreview() {
        val b = binding
        // A name that is empty after trimming shows a dash rather than a blank line.
        b.tvProductName.text = productName.trim().ifEmpty { "—" }
        b.tvProductPrice.visibility = View.GONE
        b.tvSubtitle.visibility = View.GONE
        val url = productImageUrl.trim()
        if (url.isNotEmpty()) {
            // The corner value is 8dp in pixels, for example 24 at density 3.0; the gift drawable
            // is also used when no URL is given.
            MediaPermissionHelper.loadImageWithTransformDefaults(
                this,
                url,
                b.ivProduct,
                Math.round(resources.displayMetrics.density * 8f),
                R.drawable.mall_product_detail_ph_gift,
                0,
            )
        } else {
            b.ivProduct.setImageResource(R.drawable.mall_product_detail_ph_gift)
        }
    }

    /**
     * Builds a five-star row whose icons are redrawn by render from the current score, starting
     * with no selection.
     */
    private fun setupMallRatingRow(row: MallWriteReviewRatingRowBinding, labelRes: Int): RatingView {
        row.caption.setText(labelRes)
        val stars = listOf(
            row.star1,
            row.star2,
            row.star3,
            row.star4,
            row.star5,
        )
        val rv = RatingView(
            stars,
            5,
            R.drawable.ic_spirit_star_filled,
            R.drawable.ic_spirit_star_empty,
            null,
        )
        stars.forEachIndexed { index, star ->
            // Star indices are 0-based, so tapping the third star stores 3.
            star.setOnClickListener(ReviewClickListener(rv, index, 0))
        }
        rv.render()
        return rv
    }

    private fun bindSpiritReviewUi() {
        val b = binding
        b.layoutMallReview.visibility = View.GONE
        b.spiritReviewGroup.root.visibility = View.VISIBLE
        setTitleText(R.string.mall_write_review_title_spirit)
        spiritServiceRating = setupSpiritServiceCard(b.spiritReviewGroup.cardSpiritService, R.string.mall_write_review_spirit_service)
        spiritDeliveryRating = setupSpiritServiceCard(b.spiritReviewGroup.cardDeliveryService, R.string.mall_write_review_spirit_delivery)
        // Both cards were just built, so the !! cannot fail here.
        spiritRating = spiritServiceRating!!
        deliveryRating = spiritDeliveryRating!!
        // A placeholder so the lateinit is set even when no product rows are bound;
        // bindSpiritProducts replaces it when rows exist.
        productRating = RatingView(emptyList<Any>(), 0, 0, 12)
        bindSpiritProducts(resolveSpiritProducts())
        b.btnSubmit.setText(R.string.mall_write_review_submit_spirit)
        b.btnSubmit.setBackgroundResource(R.drawable.spirit_btn_gradient_primary)
        b.btnSubmit.setTextColor(Color.WHITE)
        b.btnSubmit.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        b.btnSubmit.updateLayoutParams { height = DimenUtils.dpToPx(this@MallProductWriteReviewActivity, 44f) }
        b.bottomBar.setPadding(
            DimenUtils.dpToPx(this, 16f),
            DimenUtils.dpToPx(this, 10f),
            DimenUtils.dpToPx(this, 16f),
            DimenUtils.dpToPx(this, 2f),
        )
        b.bottomBar.setBackgroundColor(Color.WHITE)
        b.bottomBar.elevation = 0f
    }

    private fun isSpiritOrder(): Boolean = bizType == 2

    /**
     * A serialized product list in the intent takes priority over the single product given by the
     * route fields.
     */
    private fun resolveSpiritProducts(): List<WriteReviewProductPayload> {
        val extra = intent?.extras?.getSerializable("write_review_products")
        val products = extra as? ArrayList<WriteReviewProductPayload>
        // An extra that is missing or not an ArrayList gives null here and falls through to the
        // single-product fallback.
        if (!products.isNullOrEmpty()) {
            return products
        }
        // Without a product list, fall back to the single product passed by route arguments.
        if (productId > 0L && !orderItemNo.isBlank()) {
            return listOf(
                WriteReviewProductPayload(
                    productId = productId,
                    shopId = shopId,
                    orderItemNo = orderItemNo.trim(),
                    productName = productName.trim(),
                    imageUrl = productImageUrl.trim(),
                    spec = productSpec.trim(),
                ),
            )
        }
        // An empty result leaves spiritProductRows empty, which makes allRatingsComplete false and
        // so blocks submission.
        return emptyList()
    }

    private fun bindSpiritProducts(products: List<WriteReviewProductPayload>) {
        val container = binding.spiritReviewGroup.layoutSpiritProducts
        // Clearing views and rows together keeps each row object paired with a card on screen if
        // this runs again.
        container.removeAllViews()
        spiritProductRows.clear()
        val inflater = LayoutInflater.from(this)
        // A 12dp gap in pixels, for example 33 at density 2.75 (12 × 2.75 = 33).
        val productGap = Math.round(12f * resources.displayMetrics.density)
        products.forEachIndexed { index, product ->
            val rowBinding = MallWriteReviewProductBinding.inflate(inflater, container, false)
            // Only the second and later cards get the top margin, so the first sits flush with the
            // container top.
            if (index > 0) {
                // Layout params of another type are replaced with match-width, wrap-height linear
                // params so that topMargin can be set.
                if ((rowBinding.root.layoutParams as? LinearLayout.LayoutParams) == null) {
                    rowBinding.root.layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                }
                (rowBinding.root.layoutParams as LinearLayout.LayoutParams).topMargin = productGap
            }
            rowBinding.tvProductName.text = product.productName.ifEmpty { "—" }
            val imageUrl = product.imageUrl
            if (imageUrl.isNotEmpty()) {
                MediaPermissionHelper.loadImageWithTransformDefaults(
                    this,
                    imageUrl,
                    rowBinding.ivProduct,
                    Math.round(resources.displayMetrics.density * 8f),
                    R.drawable.mall_product_detail_ph_gift,
                    0,
                )
            } else {
                rowBinding.ivProduct.setImageResource(R.drawable.mall_product_detail_ph_gift)
            }
            val stars = listOf(
                rowBinding.stars.star1,
                rowBinding.stars.star2,
                rowBinding.stars.star3,
                rowBinding.stars.star4,
                rowBinding.stars.star5,
            )
            val rating = RatingView(
                stars,
                5,
                R.drawable.ic_spirit_star_filled,
                R.drawable.ic_spirit_star_empty,
                rowBinding.tvProductHint,
            )
            stars.forEachIndexed { starIndex, star ->
                star.setOnClickListener(ReviewClickListener(rating, starIndex, 0))
            }
            rating.render()
            // The counter starts at 0 and is rewritten with the new length after each edit; for
            // example, typing "good" shows 4.
            rowBinding.tvCommentCount.text = getString(R.string.mall_write_review_spirit_comment_hint, 0)
            rowBinding.etContent.doAfterTextChanged { text ->
                rowBinding.tvCommentCount.text =
                    getString(R.string.mall_write_review_spirit_comment_hint, text?.length ?: 0)
            }
            container.addView(rowBinding.root)
            // The row keeps the payload, rating and text field together so submission can read all
            // three per product.
            spiritProductRows.add(
                SpiritProductReviewRow(
                    product,
                    rating,
                    rowBinding.etContent,
                ),
            )
        }
        // When there is more than one card, productRating points at the last card's rating.
        if (spiritProductRows.isNotEmpty()) {
            productRating = spiritProductRows.last().rating
        }
    }

    /**
     * Builds a five-star service card whose score text is handed to RatingView alongside the star
     * icons.
     */
    private fun setupSpiritServiceCard(
        card: MallWriteReviewSpiritServiceCardBinding,
        labelRes: Int,
    ): RatingView {
        card.nameText.setText(labelRes)
        val stars = listOf(
            card.stars.star1,
            card.stars.star2,
            card.stars.star3,
            card.stars.star4,
            card.stars.star5,
        )
        val rv = RatingView(
            stars,
            5,
            R.drawable.ic_spirit_star_filled,
            R.drawable.ic_spirit_star_empty,
            card.scoreText,
        )
        stars.forEachIndexed { index, star ->
            star.setOnClickListener(ReviewClickListener(rv, index, 1))
        }
        rv.render()
        return rv
    }

    /**
     * In spirit mode every rating must be set and at least one product row must exist; for
     * example, three rows with one unrated give false. In mall mode only the product and delivery
     * rows count.
     */
    fun allRatingsComplete(): Boolean {
        return if (isSpiritOrder()) {
            (spiritServiceRating?.rating ?: 0) > 0 &&
                (spiritDeliveryRating?.rating ?: 0) > 0 &&
                spiritProductRows.isNotEmpty() &&
                spiritProductRows.all { it.rating.rating > 0 }
        } else {
            productRating.rating > 0 && deliveryRating.rating > 0
        }
    }

    /**
     * Checks run in a fixed order, and each failure stops before any request is sent: order
     * number, spirit user id (spirit mode only), scores, then the spirit product rows.
     */
    private fun submitReview() {
        // The return inside ifEmpty leaves submitReview itself, so a blank order number ends the
        // whole call.
        val orderNo = orderNo.trim().ifEmpty {
            ToastHelper.showMessage(this, getString(R.string.mall_write_review_missing_order))
            return
        }
        if (isSpiritOrder() && spiritUserId <= 0L) {
            ToastHelper.showMessage(this, getString(R.string.mall_write_review_missing_spirit_user))
            return
        }
        // Missing scores are reported through the view model rather than by a local toast.
        if (!allRatingsComplete()) {
            viewModel.emitScoreRequired()
            return
        }
        if (isSpiritOrder()) {
            if (spiritProductRows.isEmpty()) {
                ToastHelper.showMessage(this, getString(R.string.mall_write_review_missing_order))
                return
            }
            // Ids of zero or less become null, and an empty text field becomes an empty string
            // rather than null.
            val comments = spiritProductRows.map { row ->
                MallProductWriteReviewViewModel.SpiritProductCommentInput(
                    productId = row.payload.productId.takeIf { it > 0L }?.toString(),
                    shopId = row.payload.shopId.takeIf { it > 0L }?.toString(),
                    orderItemNo = row.payload.orderItemNo,
                    productScore = row.rating.rating,
                    content = row.contentView.text?.toString().orEmpty(),
                )
            }
            // The early return below keeps the spirit request from also falling through to the
            // mall submit call.
            viewModel.submitSpiritComments(
                orderNo = orderNo,
                products = comments,
                deliveryScore = spiritDeliveryRating!!.rating,
                serviceScore = spiritServiceRating!!.rating,
                spiritUserId = spiritUserId,
            )
            return
        }
        // The mall request has no service score and no spirit user, and an order item number that
        // is empty after trimming is sent as null.
        viewModel.submitComment(
            orderNo = orderNo,
            bizType = bizType,
            productScore = productRating.rating,
            deliveryScore = deliveryRating.rating,
            content = binding.etReview.text?.toString().orEmpty(),
            serviceScore = null,
            spiritUserId = null,
            shopId = shopId.takeIf { it > 0L }?.toString(),
            productId = productId.takeIf { it > 0L }?.toString(),
            orderItemNo = orderItemNo.trim().takeIf { it.isNotEmpty() },
        )
    }

    companion object {
        /**
         * Turns a 0-based star position into a 1-based score and redraws; position 2 gives a
         * rating of 3.
         */
        @JvmStatic fun onStarClick(rating: RatingView, position: Int, view: View) {
            rating.rating = position + 1
            rating.render()
        }
        /**
         * The service and delivery variants behave exactly like onStarClick.
         */
        @JvmStatic fun onServiceStarClick(rating: RatingView, position: Int, view: View) = onStarClick(rating, position, view)
        @JvmStatic fun onDeliveryStarClick(rating: RatingView, position: Int, view: View) = onStarClick(rating, position, view)
    }
}
