/*
 * Inflates the order amount detail layout and wraps its root and seven required children in
 * DialogMallOrderAmountDetailBinding, stopping with an exception at the first child that is
 * absent.
 */
package app.mall.order

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.binding2.DialogMallOrderAmountDetailBinding
import androidx.viewbinding.ViewBindings
internal object OrderAmountDetailInflater {

    /**
     * Inflates without attaching and adds the view to parent only when attachToParent is true; in
     * that case parent must be non-null, or the !! throws.
     */
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogMallOrderAmountDetailBinding {
        val inflated = inflater.inflate(2131558690, parent, false)
        if (attachToParent) {
            parent!!.addView(inflated)
        }
        val root = inflated
        // A lookup that returns null falls through to missingId, which throws, so the binding is
        // never built with a null view.
        val id = ViewBindings.findChildViewById(root, 2131361982) as TextView? ?: missingId(root, 2131361982)
        val id2 = ViewBindings.findChildViewById(root, 2131363876) as LinearLayout? ?: missingId(root, 2131363876)
        val id3 = ViewBindings.findChildViewById(root, 2131363883) as LinearLayout? ?: missingId(root, 2131363883)
        val id4 = ViewBindings.findChildViewById(root, 2131364484) as TextView? ?: missingId(root, 2131364484)
        val id5 = ViewBindings.findChildViewById(root, 2131364607) as TextView? ?: missingId(root, 2131364607)
        val id6 = ViewBindings.findChildViewById(root, 2131364619) as TextView? ?: missingId(root, 2131364619)
        val id7 = ViewBindings.findChildViewById(root, 2131365124) as TextView? ?: missingId(root, 2131365124)
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return DialogMallOrderAmountDetailBinding(inflated as LinearLayout, id, id2, id3, id4, id5, id6, id7)
    }

    /**
     * Puts the resource entry name into the NullPointerException message, so a layout without a
     * required child fails with a readable error.
     */
    private fun missingId(container: View, viewId: kotlin.Int): Nothing {
        val resourceName = container.resources.getResourceName(viewId)
        throw java.lang.NullPointerException("Missing required view with ID: $resourceName")
    }
}
