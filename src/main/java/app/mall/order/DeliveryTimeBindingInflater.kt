/*
 * Inflates a layout and builds a binding from its root and three child views, found by nested id
 * lookups. The binding type is imported under the alias MallProductBinding. The first lookup that
 * returns null ends the chain, and the exception reports the id still held in rootId.
 */
package app.mall.order

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding2.DeliveryTimeBinding as MallProductBinding
object DeliveryTimeBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> MallProductBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MallProductBinding {
        // Always inflated with attach false. When attachToParent is true, the root is added
        // manually below, and that path needs a non-null parent or the !! throws.
        val root = inflater.inflate(2131558702, parent, false)
        if (attachToParent) {
            parent!!.addView(root)
        }
        // id of the view being looked up, reported if it is missing
        var rootId = 2131363968
        ViewBindings.findChildViewById<android.view.View>(root, rootId)?.let { rvProductEffects ->
            rootId = 2131364028
            ViewBindings.findChildViewById<android.view.View>(root, rootId)?.let { rvProductSpecs ->
                rootId = 2131365113
                ViewBindings.findChildViewById<android.view.View>(root, rootId)?.let { tvProductSpecsEmpty ->
                    rootId = 2131365249
                    ViewBindings.findChildViewById<android.view.View>(root, rootId)?.let { view ->
                        return MallProductBinding(root as LinearLayout, rvProductEffects as RecyclerView, rvProductSpecs as RecyclerView, view)
                    }
                }
            }
        }
        // Reached only on a null lookup. The message names the resource whose id was stored last
        // in rootId.
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(rootId)))
    }
}
