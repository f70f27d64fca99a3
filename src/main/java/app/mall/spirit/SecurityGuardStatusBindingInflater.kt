/*
 * Inflates the security-guard status dialog layout and builds its binding after confirming that
 * thirteen children exist, checked in a fixed order. missingId is set to each child's ID just
 * before its lookup. When any lookup returns null, the nested checks fall through, and the
 * NullPointerException names the first missing child. Four of the thirteen are checked only for
 * presence. The binding receives the FrameLayout root plus the other nine views.
 */
package app.mall.spirit

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.ixrivel.feature_mall.databinding.DialogMallSpiritSecurityGuardStatusBinding

internal object SecurityGuardStatusBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogMallSpiritSecurityGuardStatusBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogMallSpiritSecurityGuardStatusBinding {
        // Inflated detached and added by hand only when requested, so the returned view is always
        // the layout root that the FrameLayout cast expects.
        val view = inflater.inflate(2131558715, parent, false)
        // With attachToParent true, parent must be non-null, or the assertion throws before any
        // lookup runs.
        if (attachToParent) parent!!.addView(view)
        // Each required child is looked up in turn; the first one missing is reported
        var missingId = 2131362006
        val firstTextView = ViewBindings.findChildViewById<TextView>(view, 2131362006)
        if (firstTextView != null) {
            missingId = 2131362105
            val secondTextView = ViewBindings.findChildViewById<TextView>(view, 2131362105)
            if (secondTextView != null) {
                missingId = 2131362688
                val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362688)
                if (imageView != null) {
                    missingId = 2131362791
                    // This ImageView is required but not kept. Its absence still aborts the
                    // binding and reports this ID.
                    if (ViewBindings.findChildViewById<ImageView>(view, 2131362791) != null) {
                        missingId = 2131363168
                        val firstLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131363168)
                        if (firstLayout != null) {
                            missingId = 2131363398
                            val secondLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131363398)
                            if (secondLayout != null) {
                                missingId = 2131363471
                                // Required but not kept, like the ImageView above. If it is
                                // missing, the remaining lookups never run.
                                if (ViewBindings.findChildViewById<LinearLayout>(view, 2131363471) != null) {
                                    missingId = 2131364416
                                    val thirdTextView = ViewBindings.findChildViewById<TextView>(view, 2131364416)
                                    if (thirdTextView != null) {
                                        missingId = 2131364498
                                        val fourthTextView = ViewBindings.findChildViewById<TextView>(view, 2131364498)
                                        if (fourthTextView != null) {
                                            missingId = 2131364532
                                            val fifthTextView = ViewBindings.findChildViewById<TextView>(view, 2131364532)
                                            if (fifthTextView != null) {
                                                missingId = 2131364620
                                                val sixthTextView = ViewBindings.findChildViewById<TextView>(view, 2131364620)
                                                if (sixthTextView != null) {
                                                    missingId = 2131364643
                                                    // This TextView and the one checked next are both
                                                    // required only for presence. Neither is passed to
                                                    // the binding.
                                                    if (ViewBindings.findChildViewById<TextView>(view, 2131364643) != null) {
                                                        missingId = 2131365071
                                                        if (ViewBindings.findChildViewById<TextView>(view, 2131365071) != null) {
                                                            // Reached only after all thirteen lookups succeed.
                                                            // The cast throws ClassCastException if the root is
                                                            // not a FrameLayout.
                                                            return DialogMallSpiritSecurityGuardStatusBinding(
                                                                view as FrameLayout,
                                                                firstTextView,
                                                                secondTextView,
                                                                imageView,
                                                                firstLayout,
                                                                secondLayout,
                                                                thirdTextView,
                                                                fourthTextView,
                                                                fifthTextView,
                                                                sixthTextView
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
            }
        }
        // Example: if every view up to the sixth kept TextView exists but the next TextView is
        // absent, missingId holds that next view's ID, and getResourceName turns it into a
        // readable name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
