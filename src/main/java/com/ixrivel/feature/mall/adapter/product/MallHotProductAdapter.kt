/*
 * Binds hot-product rows in the mall to a RecyclerView, with automatic load-more paging.
 * onCreateBinding inflates the row and checks each required child view, throwing with the name of
 * the first one missing. convert picks a fallback image from the product id and loads the cover.
 * It then fills the name, the sold label and up to two de-duplicated tags, adjusts the sold
 * label's top margin to match whether tags are shown, and sets the price with a shrunken first
 * character. Row and action-view taps go to the same listener class with different codes.
 */
package com.ixrivel.feature.mall.adapter.product

import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.module.LoadMoreModule
import com.google.android.material.card.MaterialCardView
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.core.i18n.LocalizedText
import com.ixrivel.core.i18n.resolveText
import com.ixrivel.core.model.mall.CategoryProductItem
import com.ixrivel.feature.mall.data.MallCampaignSoldLabel
import app.binding2.MallHotProductBinding
import imaging.ImageLoader
import app.ui.support.LoadMoreFooter
import app.format2.NumberFormatter.formatPlain
import views.ViewFinder

class MallHotProductAdapter :
    BaseQuickAdapter<CategoryProductItem, MallHotProductBinding>(ArrayList()),
    LoadMoreModule {

    @JvmField
    var clickListener: ((CategoryProductItem) -> Unit)? = null
    @JvmField
    var longClickListener: ((CategoryProductItem) -> Unit)? = null

    /**
     * Load-more triggers automatically within 6 items of the end of the list.
     */
    init {
        loadMoreModule.loadMoreView = LoadMoreFooter(0)
        loadMoreModule.preLoadNumber = 6
        loadMoreModule.isAutoLoadMore = true
    }

    override fun onCreateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): MallHotProductBinding {
        // Not attached to the parent here, because the RecyclerView attaches rows itself.
        val view = inflater.inflate(2131558887, parent, false)
        // 逐个查找必需的子视图，缺失时报告其资源名
        var missingId = 2131362182
        if (ViewFinder.findChildView<MaterialCardView>(2131362182, view) != null) {
            missingId = 2131362218
            if (ViewFinder.findChildView<LinearLayout>(2131362218, view) != null) {
                missingId = 2131362873
                val ivProduct = ViewFinder.findChildView<ImageView>(2131362873, view)
                if (ivProduct != null) {
                    missingId = 2131363575
                    if (ViewFinder.findChildView<ConstraintLayout>(2131363575, view) != null) {
                        missingId = 2131364621
                        val actionView = ViewFinder.findChildView<TextView>(2131364621, view)
                        if (actionView != null) {
                            missingId = 2131364832
                            val price = ViewFinder.findChildView<TextView>(2131364832, view)
                            if (price != null) {
                                missingId = 2131364858
                                val tagContainer = ViewFinder.findChildView<LinearLayout>(2131364858, view)
                                if (tagContainer != null) {
                                    missingId = 2131364990
                                    val soldLabel = ViewFinder.findChildView<TextView>(2131364990, view)
                                    if (soldLabel != null) {
                                        missingId = 2131365106
                                        val tag2 = ViewFinder.findChildView<TextView>(2131365106, view)
                                        if (tag2 != null) {
                                            missingId = 2131365107
                                            val tag1 = ViewFinder.findChildView<TextView>(2131365107, view)
                                            if (tag1 != null) {
                                                missingId = 2131365113
                                                val name = ViewFinder.findChildView<TextView>(2131365113, view)
                                                if (name != null) {
                                                    // The layout root must be a LinearLayout, or this
                                                    // cast throws.
                                                    return MallHotProductBinding(
                                                        view as LinearLayout,
                                                        ivProduct,
                                                        actionView,
                                                        price,
                                                        tagContainer,
                                                        soldLabel,
                                                        tag2,
                                                        tag1,
                                                        name,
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
            }
        }
        // Only reached after a failed lookup.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun convert(
        binding: MallHotProductBinding,
        item: CategoryProductItem,
        position: Int,
    ) {
        val context = binding.root.context

        // 按商品 id 选取兜底图，取模两次以兼容负数 id
        val fallbackMedias = listOf(
            2131231057,
            2131231058,
            2131231059,
            2131231060,
        )
        // The remainder can be negative for a negative id, so adding the size and taking the
        // remainder again keeps the index in 0..3. For id -5: -5 % 4 = -1, -1 + 4 = 3, 3 % 4 = 3.
        // For id 6: 6 % 4 = 2, then 6 % 4 = 2.
        val fallbackRes = fallbackMedias[
            (((item.productId % fallbackMedias.size) + fallbackMedias.size) %
                fallbackMedias.size.toLong()).toInt()
        ]

        // When the URL is blank, the fallback resource itself is handed to ImageLoader as the
        // model. Load therefore runs on every bind and replaces the image of a recycled row.
        val finalCoverUrl = item.primaryImageUrl.trim().takeIf { it.isNotEmpty() } ?: fallbackRes
        ImageLoader.load(
            context,
            finalCoverUrl,
            binding.ivProduct,
            fallbackRes,
            fallbackRes,
            true,
        )

        binding.name.setText(item.productName)

        val soldText = MallCampaignSoldLabel.format(context, item.totalSales, 2131953717)
        val soldLabel = binding.soldLabel
        soldLabel.text = soldText

        // 角标在前、服务标签在后，去重后取前两个
        val labels = buildList {
            item.cornerTag?.tagName?.let { name ->
                LocalizedText(name.local, name.en).resolveText().trim()
                    .takeIf { it.isNotEmpty() }?.let { add(it) }
            }
            item.serviceLabel.orEmpty().forEach { sl ->
                sl.tagName?.let { name ->
                    LocalizedText(name.local, name.en).resolveText().trim()
                        .takeIf { it.isNotEmpty() }?.let { add(it) }
                }
            }
        }

        // Duplicates are removed keeping first-seen order. For example, [New, Free ship, New]
        // becomes [New, Free ship].
        val finalTags: List<String?> =
            labels.distinct()
        val tag1Text = finalTags.getOrNull(0) ?: ""
        val tag2Text = finalTags.getOrNull(1) ?: ""

        val tag1 = binding.tag1
        val tag2 = binding.tag2

        tag1.text = tag1Text
        tag2.text = tag2Text
        // Visibility is reset on each bind, because rows are recycled.
        tag1.visibility = if (tag1Text.isNotEmpty()) View.VISIBLE else View.GONE
        tag2.visibility = if (tag2Text.isNotEmpty()) View.VISIBLE else View.GONE

        val hasTags = tag1Text.isNotEmpty() || tag2Text.isNotEmpty()
        // INVISIBLE keeps the tag row's space in the layout, unlike GONE.
        binding.tagContainer.visibility =
            if (hasTags) View.VISIBLE else View.INVISIBLE

        // 已售与标签之间的间距：有标签 10dp，否则 4dp
        val soldParams = soldLabel.layoutParams as LinearLayout.LayoutParams
        // 10dp or 4dp is converted to pixels and truncated. At density 2.0, 10dp becomes 20px.
        soldParams.topMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            if (hasTags) 10f else 4f,
            context.resources.displayMetrics,
        ).toInt()
        // Assigning layoutParams again makes the view request a new layout, so the changed margin
        // takes effect.
        soldLabel.layoutParams = soldParams

        // The price is shown without a currency format. Only the first character is scaled to
        // 0.7/1.1, about 0.64 of the text size.
        val numeric = formatPlain(item.salePrice.toDouble())
        val span = SpannableString(numeric)
        // The span covers index 0 up to but not including 1, so it affects exactly one character.
        span.setSpan(RelativeSizeSpan(0.7f / 1.1f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.price.text = span

        // Last argument 0 marks a tap on the whole row and 1 a tap on the action view.
        binding.root.setOnClickListener(app.shell.actions.MallHotProductClickListener(this, item, 0))

        binding.actionView.setOnClickListener(app.shell.actions.MallHotProductClickListener(this, item, 1))
    }

    companion object {
        @JvmField
        var defaultViewType = 0
    }
}
