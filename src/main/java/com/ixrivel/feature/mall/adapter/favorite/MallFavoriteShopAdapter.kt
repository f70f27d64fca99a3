/*
 * Renders favorited shops as cards with paged loading. onCreateBinding inflates the row and
 * collects five required views. convert uses isFavoriteShopUnavailable to choose the background,
 * text colors, logo dimming and whether the action button responds. Fan counts come from
 * fansCountText when it has text, and are otherwise formatted from favoriteCount, switching to a
 * 万-unit form at 10,000. Taps on the action button go to loadingPlaceholder, while taps on the
 * whole card go to an ActionClickListener built from the disabled flag, this adapter and the item.
 */
package com.ixrivel.feature.mall.adapter.favorite

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.mall.data.ShopData
import com.ixrivel.feature.mall.data.isFavoriteShopUnavailable
import databinding.LocalDataSource
import app.location2.MediaPermissionHelper.loadImageWithTransform
import app.ui.support.LoadMoreFooter
import java.util.Locale
import kotlin.math.roundToInt

import androidx.viewbinding.ViewBindings
class MallFavoriteShopAdapter(@Suppress("UNUSED_PARAMETER") mode: Int) :
    BaseQuickAdapter<ShopData, LocalDataSource>(ArrayList()),
    LoadMoreModule {

    /**
     * Invoked with the shop when the action button of an enabled row is tapped; disabled rows
     * clear that listener.
     */
    @JvmField
    var loadingPlaceholder: ((ShopData) -> Unit)? = null

    constructor() : this(0)

    init {
        loadMoreModule.loadMoreView = LoadMoreFooter(0)
        loadMoreModule.preLoadNumber = 6
        loadMoreModule.isAutoLoadMore = true
    }

    override fun onCreateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): LocalDataSource {
        val view = inflater.inflate(2131558884, parent, false)
        // missingId always holds the ID currently being looked up, so the exception below names
        // the first absent view.
        var missingId = 2131362755
        val logo = ViewBindings.findChildViewById(view, 2131362755) as ImageView?
        if (logo != null) {
            missingId = 2131363139
            val background = ViewBindings.findChildViewById(view, 2131363139) as LinearLayout?
            if (background != null) {
                missingId = 2131364561
                val action = ViewBindings.findChildViewById(view, 2131364561) as TextView?
                if (action != null) {
                    missingId = 2131364562
                    val fansCount = ViewBindings.findChildViewById(view, 2131364562) as TextView?
                    if (fansCount != null) {
                        missingId = 2131364563
                        val name = ViewBindings.findChildViewById(view, 2131364563) as TextView?
                        if (name != null) {
                            // The cast assumes the inflated layout's root view is a LinearLayout.
                            return LocalDataSource(view as LinearLayout, logo, background, action, fansCount, name)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun convert(binding: LocalDataSource, item: ShopData, position: Int) {
        val context = binding.root.context
        val disabled = item.isFavoriteShopUnavailable()

        val cardBgRes = if (disabled) {
            2131231416
        } else {
            2131231415
        }
        binding.background.setBackgroundResource(cardBgRes)

        val nameColor = context.getColor(if (disabled) 2131100623 else 2131100632)
        binding.name.setTextColor(nameColor)
        // A null or blank shop name falls back to a string resource.
        binding.name.text = item.shopName.orEmpty().trim().ifEmpty {
            context.getString(2131953692)
        }

        val fansColor = context.getColor(if (!disabled) 2131100626 else 2131100623)
        binding.fansCount.setTextColor(fansColor)
        // A non-blank fansCountText is shown as-is after trimming; the count is formatted only
        // when it is null or blank.
        binding.fansCount.text = item.fansCountText.orEmpty().trim().ifEmpty {
            val count = item.favoriteCount
            if (count < 10000) {
                // Below 10,000, the raw count is passed as the format argument of a string
                // resource.
                context.getString(2131954404, count)
            } else {
                // Counts of ten thousand and more are shown in units of 万 with one decimal
                val tenThousands = count / 10000.0
                // Tracing three counts: 12,345 gives 1.2345, and 12.345 rounds to 12, so 1.2 is
                // not whole and "%.1f" shows "1.2万". 20,001 gives 2.0001, which rounds to 2.0 and
                // shows "2万". 99,960 gives 9.996, which rounds to 10.0 and shows "10万".
                val rounded = (10 * tenThousands).roundToInt() / 10.0
                val whole = rounded.toLong()
                val display = if (rounded == whole.toDouble()) {
                    "${whole}万"
                } else {
                    String.format(Locale.CHINA, "%.1f万", tenThousands)
                }
                context.getString(2131954405, display)
            }
        }

        val fallbacks = listOf(
            2131231057,
            2131231058,
            2131231059,
            2131231060
        )
        // Non-negative index so negative ids still map to a fallback
        val placeholderRes = fallbacks[((item.shopId % fallbacks.size + fallbacks.size) % fallbacks.size).toInt()]
        // A null or blank logo URL falls back to a drawable chosen from shopId, using the same
        // index rule as for products.
        val avatarUrl = item.shopLogoUrl.orEmpty().trim()
        val model: Comparable<*> = if (avatarUrl.isNotEmpty()) avatarUrl else placeholderRes
        val logo = binding.ivFavoriteShopLogo
        val radiusPx = Math.round(8f * context.resources.displayMetrics.density)
        loadImageWithTransform(context, model, logo, radiusPx, placeholderRes, placeholderRes)
        // The logo is dimmed only when the row is disabled and reset to full opacity otherwise, so
        // a reused view never stays dimmed.
        logo.alpha = if (disabled) 0.55f else 1f

        val action = binding.tvFavoriteShopAction
        if (disabled) {
            action.setBackgroundResource(2131231414)
            action.setText(2131953684)
            action.setTextColor(context.getColor(2131100620))
            action.contentDescription = context.getString(2131953684)
            action.isClickable = false
            action.isFocusable = false
            // The listener is removed as well as made non-clickable, so a reused view can't keep
            // an earlier shop's action.
            action.setOnClickListener(null)
        } else {
            action.setBackgroundResource(2131231413)
            action.setText(2131953689)
            action.setTextColor(context.getColor(2131100618))
            action.contentDescription =
                context.getString(2131953690)
            action.isClickable = true
            action.isFocusable = true
            action.setOnClickListener {
                loadingPlaceholder?.invoke(item)
            }
        }

        // A new root listener replaces the old one on every bind and receives the disabled flag,
        // this adapter and the current item.
        binding.root.setOnClickListener(app.mall.favorite.ActionClickListener(disabled, this, item, 0))
    }

    companion object {
        /**
         * Matches the mode value passed by the no-argument constructor.
         */
        @JvmField
        val DEFAULT_MODE = 0
    }
}
