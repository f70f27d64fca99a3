/*
 * Binds CategoryProductItem rows to product cards in a RecyclerView adapter that loads more pages
 * by itself. onCreateBinding inflates the card and resolves each child view by id. It also stores
 * the name view's inflated text size, which convert later uses as the auto-size upper bound.
 * convert sets the image height and placeholder from productId, plus up to two service tags,
 * prices, sales and a corner badge, and sends taps to contentLayout. Each optional view gets its
 * visibility and text on every bind, so a recycled row carries nothing over.
 */
package com.ixrivel.feature.user.ui.mine.adapter

import app.format2.NumberFormatter
import app.ui.support.LoadMoreFooter
import app.binding2.ProductItemBinding
import app.location2.MediaPermissionHelper
import app.util3.CountFormatter2
import com.ixrivel.feature.mall.data.FlexibleStringListDeserializer
import android.graphics.Paint
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ixrivel.R
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.core.i18n.LocalizedText
import com.ixrivel.core.i18n.resolveText
import com.ixrivel.core.model.mall.CategoryProductItem
import java.math.BigDecimal

import androidx.viewbinding.ViewBindings
class MineShowcaseProductAdapter(
    @Suppress("UNUSED_PARAMETER") variant: Int = 0,
) : BaseQuickAdapter<CategoryProductItem, ProductItemBinding>(ArrayList()),
    LoadMoreModule {

    /**
     * Called with the bound item when a card is tapped. When it is null, taps do nothing.
     */
    var contentLayout: ((CategoryProductItem) -> Unit)? = null

    // Text size of the product name as inflated, before any auto-size shrinking.
    private var productNameMaxSize = 0f

    init {
        loadMoreModule.loadMoreView = LoadMoreFooter(0)
        // Auto load-more starts loading once the bound position comes within six items of the end.
        loadMoreModule.preLoadNumber = 6
        loadMoreModule.isAutoLoadMore = true
    }

    override fun onCreateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): ProductItemBinding {
        val view = inflater.inflate(2131558980, parent, false)
        // 记录当前查找的 id，缺失时用于报错
        var missingId = 2131363340
        // Each lookup runs only after the one before it succeeded. missingId is advanced before
        // each lookup, so the exception names the first id absent from the layout.
        val layoutProductServiceTags = ViewBindings.findChildViewById(view, 2131363340) as LinearLayout?
        if (layoutProductServiceTags != null) {
            missingId = 2131364841
            val tvProductCornerTag = ViewBindings.findChildViewById(view, 2131364841) as TextView?
            if (tvProductCornerTag != null) {
                missingId = 2131364842
                val tvProductGlobalBadge = ViewBindings.findChildViewById(view, 2131364842) as TextView?
                if (tvProductGlobalBadge != null) {
                    missingId = 2131364843
                    val tvProductName = ViewBindings.findChildViewById(view, 2131364843) as TextView?
                    if (tvProductName != null) {
                        // Read before any auto-size setting touches this view, so it holds the
                        // layout's own size.
                        productNameMaxSize = tvProductName.textSize
                        missingId = 2131364844
                        val tvProductOriginalPrice = ViewBindings.findChildViewById(view, 2131364844) as TextView?
                        if (tvProductOriginalPrice != null) {
                            missingId = 2131364845
                            val tvProductPrice = ViewBindings.findChildViewById(view, 2131364845) as TextView?
                            if (tvProductPrice != null) {
                                missingId = 2131364847
                                val tvProductSales = ViewBindings.findChildViewById(view, 2131364847) as TextView?
                                if (tvProductSales != null) {
                                    missingId = 2131364853
                                    val tvProductTag = ViewBindings.findChildViewById(view, 2131364853) as TextView?
                                    if (tvProductTag != null) {
                                        missingId = 2131365230
                                        val productImage = ViewBindings.findChildViewById(view, 2131365230) as ImageView?
                                        if (productImage != null) {
                                            // The arguments are positional and follow the
                                            // binding's constructor order, not the lookup order
                                            // above. The root is cast to LinearLayout, so a layout
                                            // with a different root type fails here.
                                            return ProductItemBinding(
                                                view as LinearLayout,
                                                productImage,
                                                layoutProductServiceTags,
                                                tvProductTag,
                                                tvProductCornerTag,
                                                tvProductGlobalBadge,
                                                tvProductName,
                                                tvProductPrice,
                                                tvProductOriginalPrice,
                                                tvProductSales,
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
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun convert(binding: ProductItemBinding, item: CategoryProductItem, position: Int) {
        val root = binding.root
        val context = root.context
        // Image height alternates by parity. Even ids use h2, and odd ids use h1, including
        // negative ones, since -3 % 2 is -1.
        val dimenRes = if (item.productId % 2L == 0L) {
            R.dimen.store_profile_image_h2
        } else {
            R.dimen.store_profile_image_h1
        }
        val imageHeight = root.resources.getDimensionPixelSize(dimenRes)
        binding.productImage.apply {
            val params = layoutParams
            // Assigning layoutParams requests a layout, so it happens only when the recycled
            // view's height differs. Changing params.height alone would not be re-measured.
            if (params.height != imageHeight) {
                params.height = imageHeight
                layoutParams = params
            }
        }

        val placeholderRes = listOf(
            com.ixrivel.R.drawable.ic_product_placeholder_01,
            com.ixrivel.R.drawable.ic_product_placeholder_02,
            com.ixrivel.R.drawable.ic_product_placeholder_03,
            com.ixrivel.R.drawable.ic_product_placeholder_04,
        )
        // Adding the size before the second modulo keeps the index non-negative. For id -3: -3 % 4
        // is -3, plus 4 gives 1, and 1 % 4 is index 1. Id 10 gives index 2. The same id always
        // gets the same placeholder.
        val fallbackRes = placeholderRes[((item.productId % placeholderRes.size) + placeholderRes.size).toInt() % placeholderRes.size]

        // 没有图片地址时直接加载占位图
        val imageUrl = FlexibleStringListDeserializer.firstUrl(item.primaryImageUrl)
        val imageModel: Any = imageUrl.takeIf { it.isNotEmpty() } ?: fallbackRes
        binding.productImage.background = null
        MediaPermissionHelper.loadCenterCropImage(context, imageModel, binding.productImage, fallbackRes, fallbackRes, true)

        // Null names and names empty after trimming are dropped, so indices 0 and 1 below are the
        // first two usable tags. Any further tags are ignored.
        val serviceTags = item.serviceLabel
            .mapNotNull { tag ->
                tag.tagName
                    ?.let { LocalizedText(it.local, it.en).resolveText() }
                    ?.trim()
                    ?.takeIf { it.isNotEmpty() }
            }

        val firstTag = serviceTags.getOrNull(0).orEmpty()
        val secondTag = serviceTags.getOrNull(1).orEmpty()
        val hasFirstTag = firstTag.isNotBlank()
        val hasSecondTag = secondTag.isNotBlank()

        val hasServiceTags = hasFirstTag || hasSecondTag
        // The container stays visible when either tag exists. Each tag view is hidden on its own
        // when its slot is empty.
        binding.layoutProductServiceTags.visibility = if (hasServiceTags) View.VISIBLE else View.GONE

        binding.tvProductTag.visibility = if (hasFirstTag) View.VISIBLE else View.GONE
        binding.tvProductTag.text = firstTag

        binding.tvProductCornerTag.visibility = if (hasSecondTag) View.VISIBLE else View.GONE
        binding.tvProductCornerTag.text = secondTag

        binding.productName.text = item.productName

        val requiredPoints = (item.salePrice ?: BigDecimal.ZERO).toDouble()
        val originalPoints = (item.originPrice ?: BigDecimal.ZERO).toDouble()
        // A null price counts as 0. A discount shows only when the original is strictly above the
        // sale price: sale 80 with original 100 shows 100 struck through. A null original never
        // shows.
        val hasDiscount = originalPoints > requiredPoints

        binding.salePrice.text = "${NumberFormatter.formatPlain(requiredPoints)}"
        binding.tvProductOriginalPrice.visibility = if (hasDiscount) View.VISIBLE else View.GONE
        if (hasDiscount) {
            binding.tvProductOriginalPrice.text = "${NumberFormatter.formatPlain(originalPoints)}"
            // OR-ing the flag is idempotent, so rebinding does not stack it. On rows without a
            // discount the view is hidden instead of having the flag cleared.
            binding.tvProductOriginalPrice.paintFlags =
                binding.tvProductOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        binding.tvProductSales.visibility = View.VISIBLE
        binding.tvProductSales.text = context.getString(R.string.mp_product_sales, CountFormatter2.formatCount(item.totalSales))

        // A missing corner tag or tag name gives an empty string, which hides the badge. Unlike
        // service tags, this text is not trimmed, but blank text still hides the badge.
        val cornerText = item.cornerTag?.tagName
            ?.let { LocalizedText(it.local, it.en).resolveText() }
            .orEmpty()
        binding.tvProductGlobalBadge.visibility = if (cornerText.isNotBlank()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.tvProductGlobalBadge.text = cornerText


        // Auto-size exists only from API 26, so earlier versions keep the fixed text size. The
        // upper bound is the name view's inflated text size in px.
        binding.productName.post {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The platform rejects a maximum that is not above the minimum, so
                // productNameMaxSize must exceed 15 px for this call to succeed.
                binding.productName.setAutoSizeTextTypeUniformWithConfiguration(
                    15,  // 最小尺寸（px）
                    productNameMaxSize.toInt(), // 最大尺寸（px）
                    1, // 步长（px）
                    TypedValue.COMPLEX_UNIT_PX
                )
            }
        }
        // A new listener is set on every bind and captures the current item, so a recycled card
        // reports the item it now shows.
        root.setOnClickListener {
            contentLayout?.invoke(item)
        }
    }
}
