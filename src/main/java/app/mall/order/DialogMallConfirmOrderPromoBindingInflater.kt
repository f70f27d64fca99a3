/*
 * Builds the promo dialog's binding as a three-argument function: inflater, optional parent and
 * whether to attach. The layout is inflated unattached and added to the parent only when asked.
 * Required children are then looked up in a fixed order. missingId is advanced before each lookup,
 * so the first missing child is the one named in the NullPointerException. Two of the lookups, the
 * Barrier and the last TextView, only have to exist and are not stored in the binding.
 */
package app.mall.order

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.ixrivel.feature_mall.databinding.DialogMallConfirmOrderPromoBinding

/** Inflates the promo dialog layout and binds its required views. */
object DialogMallConfirmOrderPromoBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, DialogMallConfirmOrderPromoBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attached: Boolean,
    ): DialogMallConfirmOrderPromoBinding {
        // Inflating with attachToRoot false leaves attaching to the step below. Passing attached
        // as true with a null parent throws through the !! operator.
        val view = inflater.inflate(2131558681, parent, false)
        if (attached) {
            parent!!.addView(view)
        }
        var missingId = 2131361929
        // The Barrier is only checked for presence; the binding does not keep it.
        if (ViewBindings.findChildViewById<Barrier>(view, 2131361929) != null) {
            missingId = 2131361979
            val closeButton = ViewBindings.findChildViewById<FrameLayout>(view, 2131361979)
            if (closeButton != null) {
                missingId = 2131361982
                val confirmButton = ViewBindings.findChildViewById<TextView>(view, 2131361982)
                if (confirmButton != null) {
                    missingId = 2131363149
                    val bottomBar = ViewBindings.findChildViewById<LinearLayout>(view, 2131363149)
                    if (bottomBar != null) {
                        missingId = 2131363175
                        val contentLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131363175)
                        if (contentLayout != null) {
                            // The root is cast before couponList is looked up, so a layout whose
                            // root is not a ConstraintLayout throws ClassCastException instead of
                            // the missing-view error.
                            val root = view as ConstraintLayout
                            missingId = 2131363966
                            val couponList = ViewBindings.findChildViewById<RecyclerView>(view, 2131363966)
                            if (couponList != null) {
                                missingId = 2131364533
                                val emptyView = ViewBindings.findChildViewById<TextView>(view, 2131364533)
                                if (emptyView != null) {
                                    missingId = 2131365113
                                    // This TextView must be present, but it is not passed to the
                                    // binding.
                                    if (ViewBindings.findChildViewById<TextView>(view, 2131365113) != null) {
                                        return DialogMallConfirmOrderPromoBinding(
                                            root,
                                            closeButton,
                                            confirmButton,
                                            bottomBar,
                                            contentLayout,
                                            couponList,
                                            emptyView,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup. Example: if couponList is missing, missingId holds its
        // id, and the lookups after it are never tried.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
