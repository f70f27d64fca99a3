/*
 * Inflates a layout without a parent and builds an ActivityGroupQrcodeBinding from its children.
 * Eleven child views are required and fetched in a fixed order; the id variable tracks the current
 * lookup, so a null result at any step falls through to one exception naming that view's resource.
 * Two of the found views are checked but left out of the binding, which takes the root and nine
 * children.
 */
package app.im.group

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding2.ActivityGroupQrcodeBinding
import com.ixrivel.feature.im.widget.ImAddFriendHighlightTextView
import views.ViewLookup

object GroupQrCodeBindingInflater :
    (LayoutInflater) -> ActivityGroupQrcodeBinding {
    override fun invoke(inflater: LayoutInflater): ActivityGroupQrcodeBinding {
        // Detached inflation leaves attaching the root to the caller; the binding casts that root
        // to LinearLayout.
        val view = inflater.inflate(2131558481, null, false)
        var id = 2131362091
        // Each cast is to a nullable type, so an absent id yields null while a widget of the wrong
        // type throws ClassCastException instead.
        val v2 = ViewLookup.findChildViewById(id, view) as TextView?
        if (v2 != null) {
            id = 2131362103
            val v3 = ViewLookup.findChildViewById(
                id, view
            ) as TextView?
            if (v3 != null) {
                id = 2131362785
                val v4 = ViewLookup.findChildViewById(
                    id, view
                ) as ImageView?
                if (v4 != null) {
                    id = 2131362882
                    val v5 = ViewLookup.findChildViewById(
                        id, view
                    ) as ImageView?
                    if (v5 != null) {
                        id = 2131363068
                        val v6 = ViewLookup.findChildViewById(
                            id, view
                        ) as LinearLayout?
                        if (v6 != null) {
                            id = 2131363136
                            val v7 = ViewLookup.findChildViewById(
                                id, view
                            ) as LinearLayout?
                            if (v7 != null) {
                                id = 2131363347
                                // Required in the layout but not kept in the binding
                                val v8 = ViewLookup.findChildViewById(
                                    id, view
                                ) as LinearLayout?
                                if (v8 != null) {
                                    id = 2131363348
                                    val v9 = ViewLookup.findChildViewById(
                                        id, view
                                    ) as FrameLayout?
                                    if (v9 != null) {
                                        // v10 and v11 are the last kept TextViews; with v2 and v3
                                        // they give the binding four TextView fields.
                                        id = 2131364549
                                        val v10 = ViewLookup.findChildViewById(
                                            id, view
                                        ) as TextView?
                                        if (v10 != null) {
                                            id = 2131364631
                                            val v11 = ViewLookup.findChildViewById(
                                                id, view
                                            ) as TextView?
                                            if (v11 != null) {
                                                // Last lookup; its type is a custom highlight text
                                                // view, so a plain TextView under this id fails the
                                                // cast.
                                                id = 2131364943
                                                // Required in the layout but not kept in the binding
                                                val v12 = ViewLookup.findChildViewById(
                                                    id, view
                                                ) as ImAddFriendHighlightTextView?
                                                if (v12 != null) {
                                                    // Argument order must match the binding constructor:
                                                    // the root first, then the children in lookup order
                                                    // with v8 and v12 skipped; swapping same-typed
                                                    // TextViews would still compile but bind the wrong
                                                    // views.
                                                    return ActivityGroupQrcodeBinding(
                                                        view as LinearLayout,
                                                        v2,
                                                        v3,
                                                        v4,
                                                        v5,
                                                        v6,
                                                        v7,
                                                        v9,
                                                        v10,
                                                        v11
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
        // Any missing view ends here; getResourceName resolves the id that failed and itself
        // throws if the resources do not know that id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
