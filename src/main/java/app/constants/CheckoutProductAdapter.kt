/*
 * Shows checkout product rows in a RecyclerView. onCreateViewHolder inflates the row layout, finds
 * each child view by id and wraps the required ones in a binding held by a BindingViewHolder.
 * onBindViewHolder then fills that binding from the CheckoutProductPayload at the row's position.
 * Each optional view gets its visibility set on every bind, so recycled rows do not keep state
 * from an earlier product.
 */
package app.constants

import android.graphics.Paint
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemBinding as CheckoutProductItemBinding
import app.format.MoneyUtil
import app.image.loadImageWithTransformDefaults
import com.ixrivel.core.i18n.LocalizedText
import com.ixrivel.core.i18n.resolveText
import com.ixrivel.feature.mall.data.CheckoutProductPayload
import com.ixrivel.service.im.data.dao.DaoUtils
import views.ViewFinder

class CheckoutProductAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be assigned before the adapter is first queried; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var items: List<CheckoutProductPayload>

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only returns BindingViewHolder instances.
        val product = (holder as BindingViewHolder).binding
        val item = items[position]

        // A null or whitespace-only URL becomes empty and falls through to the local drawable
        // item.imageRes.
        val imageUrl = item.imageUrl.orEmpty().trim()
        if (imageUrl.isNotEmpty()) {
            // The fourth argument is 8 dp in pixels, e.g. density 2.75 gives round(22.0) = 22.
            loadImageWithTransformDefaults(
                product.root.context,
                imageUrl,
                product.ivProduct,
                Math.round(8.0f * product.root.context.resources.displayMetrics.density),
                item.imageRes,
            )
        } else {
            product.ivProduct.setImageResource(item.imageRes)
        }
        product.tvTitle.text = item.title
        product.tvSpec.text = item.spec

        product.tvActivityPrice.text = MoneyUtil.formatPlain(item.activityPrice)
        // Quantities of zero or below display as one, e.g. quantity 0 renders "x1".
        product.tvQuantity.text = "x${item.quantity.coerceAtLeast(1)}"

        // Null names and blank resolved texts are dropped first, so the first two non-blank labels
        // fill the two slots; a null serviceLabel leaves both empty.
        val tags = item.serviceLabel?.mapNotNull { tag ->
            tag.tagName?.let { LocalizedText(it.local, it.en).resolveText() }?.takeIf(String::isNotBlank)
        }
        val tag1 = tags?.getOrNull(0).orEmpty()
        val tag2 = tags?.getOrNull(1).orEmpty()

        product.tvTagOne.text = tag1
        product.tvTagTwo.text = tag2
        product.tvTagOne.isVisible = tag1.isNotBlank()
        product.tvTagTwo.isVisible = tag2.isNotBlank()
        // The tag container is hidden only when neither tag has text.
        product.layoutTags.isVisible = product.tvTagOne.isVisible || product.tvTagTwo.isVisible

        // The struck-through price shows only when it is positive and above the activity price,
        // e.g. 99.0 against 79.0 shows, while 79.0 against 79.0 hides.
        if (item.originPrice > 0.0 && item.originPrice > item.activityPrice) {
            product.tvOriginPrice.isVisible = true
            product.tvOriginPrice.text = MoneyUtil.formatPlain(item.originPrice)
            // Assigning replaces any paint flags the view had before, rather than adding to them.
            product.tvOriginPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        } else {
            product.tvOriginPrice.isVisible = false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated without attaching to the parent, since RecyclerView attaches row views itself.
        val view = DaoUtils.inflateLayout(parent, "parent", 2131558876, parent, false)
        // Every required child view must be present; otherwise the missing id is reported.
        var missingId = 2131362873
        // return@missing leaves only this block and reaches the throw below, while a complete
        // lookup returns from the function.
        run missing@{
            val ivProduct = ViewFinder.findChildById(2131362873, view) as ImageView? ?: return@missing
            missingId = 2131363326
            // Some views are only checked for presence and are not handed to the binding.
            ViewFinder.findChildById(2131363326, view) as LinearLayout? ?: return@missing
            missingId = 2131363423
            ViewFinder.findChildById(2131363423, view) as LinearLayout? ?: return@missing
            missingId = 2131363495
            val layoutTags = ViewFinder.findChildById(2131363495, view) as LinearLayout? ?: return@missing
            missingId = 2131364638
            ViewFinder.findChildById(2131364638, view) as TextView? ?: return@missing
            missingId = 2131364790
            val tvOriginPrice = ViewFinder.findChildById(2131364790, view) as TextView? ?: return@missing
            missingId = 2131364837
            val tvActivityPrice = ViewFinder.findChildById(2131364837, view) as TextView? ?: return@missing
            missingId = 2131364868
            val tvQuantity = ViewFinder.findChildById(2131364868, view) as TextView? ?: return@missing
            missingId = 2131365000
            val tvSpec = ViewFinder.findChildById(2131365000, view) as TextView? ?: return@missing
            missingId = 2131365106
            val tvTagTwo = ViewFinder.findChildById(2131365106, view) as TextView? ?: return@missing
            missingId = 2131365107
            val tvTagOne = ViewFinder.findChildById(2131365107, view) as TextView? ?: return@missing
            missingId = 2131365113
            val tvTitle = ViewFinder.findChildById(2131365113, view) as TextView? ?: return@missing
            val binding = CheckoutProductItemBinding(
                view as LinearLayout,
                ivProduct,
                layoutTags,
                tvOriginPrice,
                tvActivityPrice,
                tvQuantity,
                tvSpec,
                tvTagTwo,
                tvTagOne,
                tvTitle,
            )
            return BindingViewHolder(binding)
        }
        // The resource name of the last id assigned before the failed lookup goes into the
        // exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
