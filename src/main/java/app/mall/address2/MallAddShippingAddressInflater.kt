/*
 * Inflates the add-shipping-address layout and binds its root and eleven child views into an
 * AddressBinding. The lookups run in a fixed nested order, and each runs only after the one before
 * it succeeded. Any view that is not found ends the chain in one shared failure path.
 */
package app.mall.address2

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding2.AddressBinding
import com.google.android.material.card.MaterialCardView

object MallAddShippingAddressInflater : (LayoutInflater) -> AddressBinding {
    // Binds the inflated layout; fails with the id of the first missing child view.
    override fun invoke(p1: LayoutInflater): AddressBinding {
        // With a null parent and attachToRoot false, the result is the layout's own root view, not
        // yet added to any hierarchy.
        val view = p1.inflate(2131558501, null, false)
        // id is set to each view's id just before that view is looked up, so when a lookup returns
        // null, the value left here is the one that failed. For example, if the card view is
        // absent, id still holds the card view's id when control reaches the throw.
        var id = 2131361956
        val textView1 = ViewBindings.findChildViewById<TextView>(view, 2131361956)
        if (textView1 != null) {
            id = 2131362056
            val linearLayout1 = ViewBindings.findChildViewById<LinearLayout>(view, 2131362056)
            if (linearLayout1 != null) {
                id = 2131362167
                val cardView = ViewBindings.findChildViewById<MaterialCardView>(view, 2131362167)
                if (cardView != null) {
                    id = 2131362336
                    val editText1 = ViewBindings.findChildViewById<EditText>(view, 2131362336)
                    if (editText1 != null) {
                        id = 2131362365
                        val editText2 = ViewBindings.findChildViewById<EditText>(view, 2131362365)
                        if (editText2 != null) {
                            id = 2131362371
                            val editText3 = ViewBindings.findChildViewById<EditText>(view, 2131362371)
                            if (editText3 != null) {
                                id = 2131362564
                                val frameLayout = ViewBindings.findChildViewById<FrameLayout>(view, 2131362564)
                                if (frameLayout != null) {
                                    id = 2131363919
                                    val linearLayout2 = ViewBindings.findChildViewById<LinearLayout>(view, 2131363919)
                                    if (linearLayout2 != null) {
                                        id = 2131364896
                                        val textView2 = ViewBindings.findChildViewById<TextView>(view, 2131364896)
                                        if (textView2 != null) {
                                            id = 2131365297
                                            // view1 and view2 are looked up as plain View, so a
                                            // widget of any type with those ids satisfies the
                                            // check.
                                            val view1 = ViewBindings.findChildViewById<View>(view, 2131365297)
                                            if (view1 != null) {
                                                id = 2131365298
                                                val view2 = ViewBindings.findChildViewById<View>(view, 2131365298)
                                                if (view2 != null) {
                                                    // The root is cast to LinearLayout; a root of
                                                    // another type fails here with a ClassCastException
                                                    // rather than the missing-view error.
                                                    return AddressBinding(
                                                        view as LinearLayout,
                                                        textView1,
                                                        linearLayout1,
                                                        cardView,
                                                        editText1,
                                                        editText2,
                                                        editText3,
                                                        frameLayout,
                                                        linearLayout2,
                                                        textView2,
                                                        view1,
                                                        view2,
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
            }
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // Only the first missing view is ever reported, even if later ones are absent too.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
