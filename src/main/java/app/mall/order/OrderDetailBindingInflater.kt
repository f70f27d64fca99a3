/*
 * Inflates the order detail layout with no parent and assembles a MallOrderDetailBinding from the
 * root and four child lookups. The lookups are nested so that each one runs only after the
 * previous one succeeded. One child is not passed as a plain view but is first wrapped in an
 * OrderCardActionsBinding, so the binding exposes it as a nested binding. The first failed lookup
 * leaves its id in rootId for the thrown message.
 */
package app.mall.order

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding2.MallOrderDetailBinding
import databinding.OrderCardActionsBinding
import androidx.viewbinding.ViewBindings
object OrderDetailBindingInflater : (LayoutInflater) -> MallOrderDetailBinding {
    override fun invoke(inflater: LayoutInflater): MallOrderDetailBinding {
        val root = inflater.inflate(2131558523, null, false)
        // id of the view being looked up, reported if it is missing
        var rootId = 2131363052
        ViewBindings.findChildViewById<View>(root, rootId)?.let { layoutOrderError ->
            val layoutOrderErrorBinding = OrderCardActionsBinding.bind(layoutOrderError)
            rootId = 2131363296
            ViewBindings.findChildViewById<View>(root, rootId)?.let { layoutOrderRoot ->
                rootId = 2131364005
                ViewBindings.findChildViewById<View>(root, rootId)?.let { rvOrderProducts ->
                    rootId = 2131364208
                    ViewBindings.findChildViewById<View>(root, rootId)?.let { swipeOrderDetail ->
                        rootId = 2131365249
                        ViewBindings.findChildViewById<View>(root, rootId)?.let { view ->
                            return MallOrderDetailBinding(root as LinearLayout, layoutOrderErrorBinding, layoutOrderRoot as LinearLayout, rvOrderProducts as RecyclerView, swipeOrderDetail as SwipeRefreshLayout, view)
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message names the resource for the id held
        // in rootId.
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(rootId)))
    }
}
