/*
 * Shows product rows with a cover, name, up to two spec tags, price, stock and two action buttons.
 * External state decides whether each button is active: excludedItemIds controls the primary
 * button, blockedItemIds controls the secondary one, and freightTypeOverrides sets the secondary
 * label. All three are keyed by showcaseItemId. convert reads this state only while binding, so
 * after changing it the caller must rebind the rows before the buttons reflect it. Clicks on an
 * active button pass the bound product to standardShippingLabel or freeShippingLabel. The init
 * block turns on automatic load-more.
 */
package com.ixrivel.feature.mall.adapter.spirit

import binding.MallSpiritInventoryItemBinding
import app.format2.NumberFormatter
import app.ui.support.LoadMoreFooter
import app.location2.MediaPermissionHelper
import app.util3.CommonHelpers
import util.nullToEmpty
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.core.model.mall.CategoryProductItem
import com.ixrivel.feature.mall.model.SpiritProductFreightType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings
/**
 * 精灵背包商品列表适配器
 * 每个商品展示两个按钮：主按钮 + 运费按钮
 */
class MallSpiritInventoryAdapter : BaseQuickAdapter<CategoryProductItem, MallSpiritInventoryItemBinding>(ArrayList()), LoadMoreModule {
    /**
     * Called with the row's product when the primary button is clicked while active. If it is
     * null, clicks do nothing.
     */
    @JvmField var standardShippingLabel: ((CategoryProductItem) -> Unit)? = null
    /**
     * Called with the row's product when the secondary button is clicked while active. If it is
     * null, clicks do nothing.
     */
    @JvmField var freeShippingLabel: ((CategoryProductItem) -> Unit)? = null
    /**
     * Holds showcaseItemIds whose primary button is dimmed and disabled. Assigning a new set has
     * no effect on rows that are already bound until they are bound again.
     */
    var excludedItemIds: Set<Long> = emptySet()
    /**
     * Holds showcaseItemIds whose secondary button is dimmed and disabled. Like excludedItemIds,
     * it is read only inside convert.
     */
    var blockedItemIds: Set<Long> = emptySet()
    /**
     * Holds per-showcaseItemId freight types. When an entry exists it is used instead of the type
     * derived from the product's deliveryFeeType.
     */
    var freightTypeOverrides: Map<Long, SpiritProductFreightType> = emptyMap()

    /**
     * Eleven children are required, and each one throws with its resource name if missing. One of
     * them is only checked for existence and is not kept in the binding.
     */
    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): MallSpiritInventoryItemBinding {
        val view = inflater.inflate(2131558952, parent, false)
        val primaryButton = ViewBindings.findChildViewById(view, 2131362003) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362003))
        val secondaryButton = ViewBindings.findChildViewById(view, 2131362101) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362101))
        val ivProductCover = ViewBindings.findChildViewById(view, 2131362875) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362875))
        val specLayout = ViewBindings.findChildViewById(view, 2131363341) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363341))
        val nameText = ViewBindings.findChildViewById(view, 2131364843) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364843))
        val priceText = ViewBindings.findChildViewById(view, 2131364845) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364845))
        val specText = ViewBindings.findChildViewById(view, 2131364850) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364850))
        val specExtraText = ViewBindings.findChildViewById(view, 2131364851) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364851))
        // 该视图只校验存在，不保存到绑定中
        if ((ViewBindings.findChildViewById(view, 2131365063) as TextView?) == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365063))
        }
        val stockText = ViewBindings.findChildViewById(view, 2131365064) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365064))
        val divider = ViewBindings.findChildViewById(view, 2131365258) as View?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365258))
        return MallSpiritInventoryItemBinding(
            view as LinearLayout, primaryButton, secondaryButton, ivProductCover, specLayout,
            nameText, priceText, specText, specExtraText, stockText, divider,
        )
    }

    override fun convert(binding: MallSpiritInventoryItemBinding, item: CategoryProductItem, position: Int) {
        val ctx = binding.root.context

        // 按商品 ID 轮换占位图
        val bgRes = listOf(
            2131231057,
            2131231058,
            2131231059,
            2131231060,
        )[((item.productId % 4).toInt() + 4) % 4]

        // 商品图
        val url = item.primaryImageUrl.nullToEmpty().takeIf { it.isNotEmpty() }
        // The same placeholder serves as the load model when the URL is null or empty, and it is
        // also passed for both fallback slots. The index expression keeps negative IDs in range:
        // productId -7 gives -7 % 4 = -3, then -3 + 4 = 1, then 1 % 4 = 1.
        val imageModel: Comparable<*> = url ?: bgRes
        // The corner radius is 8dp converted to pixels. At a density of 2.75 it becomes
        // round(22.0) = 22.
        MediaPermissionHelper.loadImageWithTransform(ctx, imageModel, binding.ivProductCover, Math.round(8f * ctx.resources.displayMetrics.density), bgRes, bgRes)

        // 名称
        binding.nameText.text = item.productName.nullToEmpty()

        // 规格标签：最多展示前两个
        val specText = item.specAttr.nullToEmpty()
        // The regex treats a run of separators as one split point, but a leading or trailing
        // separator still produces an empty token. For example, " 红色，XL/" splits into "", "红色",
        // "XL" and "". Each token is passed to CommonHelpers.addNormalizedString together with the
        // list, and the filter below removes empty entries.
        val normalizedTokens = ArrayList<String>()
        for (token in SEPARATOR_PATTERN.split(specText)) {
            CommonHelpers.addNormalizedString(token, normalizedTokens)
        }
        val specTags = normalizedTokens.filter { it.isNotEmpty() }
        // With no usable tags the whole spec layout is hidden. Otherwise only the first two tags
        // are shown, and any further tags are ignored.
        if (specTags.isEmpty()) {
            binding.specLayout.visibility = View.GONE
        } else {
            binding.specLayout.visibility = View.VISIBLE
            binding.specText.text = specTags.first()
            val secondSpecTag = specTags.getOrNull(1)
            binding.specExtraText.apply {
                // After the filter the second tag is either null or non-empty. So this hides the
                // extra tag view exactly when the product has only one tag.
                if (secondSpecTag.isNullOrEmpty()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    text = secondSpecTag
                }
            }
        }

        // 价格
        val priceText = item.priceText.nullToEmpty().ifEmpty {
            // formatMoney on salePrice is used only when priceText is null or empty. Below this, a
            // negative stockQty is shown as 0.
            NumberFormatter.formatMoney(item.salePrice)
        }
        binding.priceText.text = priceText

        // 库存
        binding.stockText.text = (if (item.stockQty < 0) 0 else item.stockQty).toString()

        // 主按钮：showcaseItemId > 0 且不在 excludedItemIds 中时可点击
        val hasInventory = item.showcaseItemId > 0L
        // Both flags require hasInventory. A showcaseItemId of 0 or less therefore disables both
        // buttons, whatever the sets contain.
        val isExcluded = hasInventory && excludedItemIds.contains(item.showcaseItemId)
        val isBlocked = hasInventory && blockedItemIds.contains(item.showcaseItemId)
        binding.primaryButton.apply {
            // Alpha and isEnabled come from the same condition. An inactive button is drawn at 0.4
            // opacity.
            alpha = if (hasInventory && !isExcluded) 1f else 0.4f
            isEnabled = hasInventory && !isExcluded
            // The lambda captures the flags computed at bind time. It checks them again, so a
            // click reaches the callback only if the row was active when it was last bound.
            setOnClickListener {
                if (hasInventory && !isExcluded) standardShippingLabel?.invoke(item)
            }
        }

        // 配置运费按钮：showcaseItemId > 0 且不在 blockedItemIds 中时可点击
        val freightType = freightTypeOverrides[item.showcaseItemId] ?: SpiritProductFreightType.fromDeliveryFeeType(item.deliveryFeeType)
        binding.secondaryButton.apply {
            setText(freightType.getLabelRes())
            alpha = if (hasInventory && !isBlocked) 1f else 0.4f
            isEnabled = hasInventory && !isBlocked
            setOnClickListener {
                if (hasInventory && !isBlocked) freeShippingLabel?.invoke(item)
            }
        }

        // The divider is hidden only on the row whose position equals itemCount - 1 at bind time.
        binding.divider.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
    }

    /**
     * SEPARATOR_PATTERN splits spec strings on whitespace, ASCII and full-width commas and
     * semicolons, slashes and vertical bars. Because of the trailing plus, "a, b" yields two
     * tokens rather than an empty token in the middle.
     */
    companion object {
        // 规格分隔符：空白、中英文逗号、中英文分号、斜杠、竖线
        private val SEPARATOR_PATTERN = Regex("[\\s,\uff0c;\uff1b/|]+")
    }

    init {
        // Loading starts automatically once the list scrolls to within four items of its end.
        loadMoreModule.loadMoreView = LoadMoreFooter(0)
        loadMoreModule.preLoadNumber = 4
        loadMoreModule.isAutoLoadMore = true
    }
}
