/*
 * Inflates the shipping address layout and binds its FrameLayout root, a text view, two frame
 * layouts and a recycler view into a ShippingAddressBinding, failing with the resource name of the
 * first missing view.
 */
package app.mall.address2

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding2.ShippingAddressBinding

object ShippingAddressInflater : (LayoutInflater) -> ShippingAddressBinding {
    // Binds the inflated layout; fails with the id of the first missing child view.
    override fun invoke(p1: LayoutInflater): ShippingAddressBinding {
        val view = p1.inflate(2131558536, null, false)
        // id is updated before each lookup, so a null result leaves the failing view's id here for
        // the message at the end.
        var id = 2131361956
        val textView = ViewBindings.findChildViewById<TextView>(view, 2131361956)
        if (textView != null) {
            id = 2131362473
            val frameLayout1 = ViewBindings.findChildViewById<FrameLayout>(view, 2131362473)
            if (frameLayout1 != null) {
                id = 2131363509
                val frameLayout2 = ViewBindings.findChildViewById<FrameLayout>(view, 2131363509)
                if (frameLayout2 != null) {
                    id = 2131363950
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363950)
                    if (recyclerView != null) {
                        // A root that is not a FrameLayout fails this cast with a
                        // ClassCastException instead of the missing-view error.
                        return ShippingAddressBinding(
                            view as FrameLayout,
                            textView,
                            frameLayout1,
                            frameLayout2,
                            recyclerView,
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
