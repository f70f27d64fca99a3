/*
 * Binds gift-mall product rows to a RecyclerView, one row per CategoryProductItem, with automatic
 * load-more paging. onCreateBinding inflates the row layout and checks that each required child
 * view exists, throwing with the resource name of the first one missing. convert then fills the
 * name, up to two de-duplicated tags, the price, a sold-count label, a points label and the cover
 * image. It also attaches click handlers to the whole row and to the action view.
 */
package com.ixrivel.feature.mall.adapter.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.module.LoadMoreModule
import com.google.android.material.card.MaterialCardView
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.core.i18n.LocalizedText
import com.ixrivel.core.i18n.resolveText
import com.ixrivel.core.model.mall.CategoryProductItem
import com.ixrivel.feature.mall.data.MallCampaignSoldLabel
import app.binding2.EvteLioGiftProductBinding
import imaging.ImageLoader
import app.ui.support.LoadMoreFooter
import app.format2.NumberFormatter.formatMoney
import views.ViewFinder

class EvteLioGiftProductAdapter :
    BaseQuickAdapter<CategoryProductItem, EvteLioGiftProductBinding>(ArrayList()),
    LoadMoreModule {

    @JvmField
    var clickListener: ((CategoryProductItem) -> Unit)? = null
    @JvmField
    var longClickListener: ((CategoryProductItem) -> Unit)? = null

    /**
     * Load-more fires by itself once the list scrolls within 6 items of its end, so the owner only
     * needs to append the next page and signal completion.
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
    ): EvteLioGiftProductBinding {
        // attachToRoot is false because the RecyclerView adds the row itself; attaching here would
        // give the view a parent twice.
        val view = inflater.inflate(2131558922, parent, false)
        // 逐个查找必需的子视图，缺失时报告其资源名
        var missingId = 2131361930
        if (ViewFinder.findChildView<Barrier>(2131361930, view) != null) {
            missingId = 2131362029
            val actionView = ViewFinder.findChildView<TextView>(2131362029, view)
            if (actionView != null) {
                missingId = 2131362190
                if (ViewFinder.findChildView<MaterialCardView>(2131362190, view) != null) {
                    missingId = 2131362474
                    if (ViewFinder.findChildView<FrameLayout>(2131362474, view) != null) {
                        missingId = 2131362873
                        val ivProduct = ViewFinder.findChildView<ImageView>(2131362873, view)
                        if (ivProduct != null) {
                            missingId = 2131363613
                            val tagContainer = ViewFinder.findChildView<LinearLayout>(2131363613, view)
                            if (tagContainer != null) {
                                missingId = 2131364825
                                val pointsLabel = ViewFinder.findChildView<TextView>(2131364825, view)
                                if (pointsLabel != null) {
                                    missingId = 2131364832
                                    val price = ViewFinder.findChildView<TextView>(2131364832, view)
                                    if (price != null) {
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
                                                        // The layout root must be a ConstraintLayout; any
                                                        // other root type fails this cast with a
                                                        // ClassCastException.
                                                        return EvteLioGiftProductBinding(
                                                            view as ConstraintLayout,
                                                            actionView,
                                                            ivProduct,
                                                            tagContainer,
                                                            pointsLabel,
                                                            price,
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
        }
        // Reached only when one of the nested lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun convert(
        binding: EvteLioGiftProductBinding,
        item: CategoryProductItem,
        position: Int,
    ) {
        val context = binding.root.context

        binding.name.setText(item.productName)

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

        // distinct keeps the first occurrence of each tag, so the example becomes [New, Free ship,
        // Gift], and tag1 and tag2 show "New" and "Free ship".
        val finalTags: List<String?> =
            labels.distinct()
        val tag1Text = finalTags.getOrNull(0) ?: ""
        val tag2Text = finalTags.getOrNull(1) ?: ""

        binding.tag1.text = tag1Text
        binding.tag2.text = tag2Text
        // Both the text and the visibility are set on every bind, because recycled rows still
        // carry the previous item's state.
        binding.tag1.visibility = if (tag1Text.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tag2.visibility = if (tag2Text.isNotEmpty()) View.VISIBLE else View.GONE

        val hasTags = tag1Text.isNotEmpty() || tag2Text.isNotEmpty()
        // GONE removes the tag row from the layout entirely when there are no tags.
        binding.tagContainer.visibility =
            if (hasTags) View.VISIBLE else View.GONE

        binding.price.text = formatMoney(item.salePrice)

        val soldText =
            MallCampaignSoldLabel.format(context, item.totalSales, 2131954208)
        binding.soldLabel.text = soldText

        binding.pointsLabel.text =
            context.getString(2131954207, item.pointsGain)

        // Whitespace-only URLs count as missing.
        val coverUrl = item.primaryImageUrl.trim()
        if (coverUrl.isNotEmpty()) {
            ImageLoader.load(
                context,
                coverUrl,
                binding.ivProduct,
                2131100714,
                2131100714,
                true,
            )
        } else {
            // Clearing the drawable stops a recycled row from keeping the previous item's picture.
            // The background resource fills in for it.
            binding.ivProduct.setImageDrawable(null)
            binding.ivProduct.setBackgroundResource(2131100714)
        }

        // The same listener class distinguishes taps by its last argument: 0 for the whole row and
        // 1 for the action view.
        binding.root.setOnClickListener(app.shell.actions.EvteLioGiftClickListener(this, item, 0))

        binding.actionView.setOnClickListener(app.shell.actions.EvteLioGiftClickListener(this, item, 1))
    }

    companion object {
        @JvmField
        var defaultViewType = 0
    }
}
