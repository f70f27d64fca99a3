/*
 * Builds the price-detail sheet's binding: invoke inflates the layout, attaches it to the given
 * container when asked, then resolves nine required children by numeric id in a fixed order and
 * passes all of them to DialogMallCartPriceDetailBinding. The first missing child ends the chain
 * and is reported by its resource name. Its three-argument shape is the factory PriceDetailDialog
 * passes to BaseBottomSheetFragment.
 */
package mall.cart.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.binding2.DialogMallCartPriceDetailBinding
import com.ixrivel.feature_mall.R
import views.ViewFinder

/**
 * 价格明细弹窗布局的 inflate 引用
 */
// The reflective FunctionReferenceImpl supertype is dropped: Kotlin rejects it beside the typed function type.
object DialogMallCartPriceDetailInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogMallCartPriceDetailBinding
{
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): DialogMallCartPriceDetailBinding {
        // Passing the container with attachToRoot false lets the root's layout params be built
        // from the container without adding the view yet; the add happens below, and only when
        // requested.
        val root = inflater.inflate(R.layout.dialog_mall_cart_price_detail, container, false)
        if (attachToRoot) {
            // If attachToRoot is true and container is null, this throws before any child lookup;
            // once attached, the view stays in the container even if a later lookup throws.
            container!!.addView(root)
        }
        // 逐个查找必需的子视图；缺失时 id 指向缺失的那一个
        var id = 2131361977
        val closeButton = ViewFinder.findChild(2131361977, root) as ImageView?
        if (closeButton != null) {
            id = 2131362771
            val freightInfoIcon = ViewFinder.findChild(2131362771, root) as ImageView?
            if (freightInfoIcon != null) {
                id = 2131363155
                val freightInfoRow = ViewFinder.findChild(2131363155, root) as LinearLayout?
                if (freightInfoRow != null) {
                    id = 2131363881
                    val rowDiscount = ViewFinder.findChild(2131363881, root) as LinearLayout?
                    if (rowDiscount != null) {
                        id = 2131364517
                        val discountText = ViewFinder.findChild(2131364517, root) as TextView?
                        if (discountText != null) {
                            id = 2131364607
                            val freightText = ViewFinder.findChild(2131364607, root) as TextView?
                            if (freightText != null) {
                                id = 2131364617
                                val goodsTotalText = ViewFinder.findChild(2131364617, root) as TextView?
                                if (goodsTotalText != null) {
                                    id = 2131364804
                                    val payableText = ViewFinder.findChild(2131364804, root) as TextView?
                                    if (payableText != null) {
                                        id = 2131365249
                                        val bottomSpacer = ViewFinder.findChild<View>(2131365249, root)
                                        if (bottomSpacer != null) {
                                            // Every looked-up child is kept in the binding; the
                                            // root must be a LinearLayout or the cast throws.
                                            return DialogMallCartPriceDetailBinding(root as LinearLayout, closeButton,
                                                freightInfoIcon, freightInfoRow, rowDiscount, discountText,
                                                freightText, goodsTotalText, payableText, bottomSpacer)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the id of the first lookup that returned null, for example the bottom spacer's
        // when only that view is missing.
        val resourceName: String = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
