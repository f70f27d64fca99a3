/*
 * Inflates the price-change dialog layout and binds its two buttons and two text views into a
 * PriceChangeBinding. The root is inflated unattached and is added to the container only when
 * attachToParent is true, so a null container is allowed only when attachToParent is false. The
 * root view must be a LinearLayout.
 */
package app.mall.order

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.binding2.PriceChangeBinding
import com.ixrivel.feature_mall.R

import androidx.viewbinding.ViewBindings
/**
 * [PriceChangeDialogFragment] 内联逻辑。
 */
object PriceChangeBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, PriceChangeBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): PriceChangeBinding {
        val root = inflater.inflate(R.layout.dialog_mall_order_price_change, container, false)
        if (attachToParent) {
            container!!.addView(root)
        }
        // i always holds the id most recently looked up, so the error below names the first
        // required view that is missing.
        var i = R.id.btnDismiss
        val btn1 = ViewBindings.findChildViewById(root, i) as TextView?
        if (btn1 != null) {
            i = R.id.btnPay
            val btn2 = ViewBindings.findChildViewById(root, i) as TextView?
            if (btn2 != null) {
                i = R.id.tvDialogMessage
                val tv1 = ViewBindings.findChildViewById(root, i) as TextView?
                if (tv1 != null) {
                    i = R.id.tvPriceDetail
                    val tv2 = ViewBindings.findChildViewById(root, i) as TextView?
                    if (tv2 != null) {
                        return PriceChangeBinding(root as LinearLayout, btn1, btn2, tv1, tv2)
                    }
                }
            }
        }

        // Reached only when a lookup returned null.
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i)}")
    }
}
