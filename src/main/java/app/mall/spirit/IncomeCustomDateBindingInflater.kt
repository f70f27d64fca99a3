/*
 * Inflates the custom-date dialog layout and builds its view binding after confirming that eight
 * required children exist. The lookups run in a fixed order, and each one runs only if the
 * previous one succeeded. missingId is set just before every lookup, so it always holds the ID
 * being searched. If all eight are found, a binding wrapping the root and those views is returned.
 * Otherwise the first missing child's resource name is reported in a NullPointerException.
 */
package app.mall.spirit

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.contrarywind.view.WheelView
import app.binding2.DialogBinding as DialogMallSpiritIncomeCustomDateBinding

internal object IncomeCustomDateBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogMallSpiritIncomeCustomDateBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogMallSpiritIncomeCustomDateBinding {
        // Inflating detached and adding the view by hand afterwards keeps the returned view as the
        // layout's own root, so the LinearLayout cast below applies to it.
        val view = inflater.inflate(2131558705, parent, false)
        // A true attachToParent with a null parent fails here on the non-null assertion, before
        // any lookup runs.
        if (attachToParent) parent!!.addView(view)
        // Each required child is looked up in turn; the first one missing is reported
        var missingId = 2131361982
        val firstTextView = ViewBindings.findChildViewById<TextView>(view, 2131361982)
        if (firstTextView != null) {
            missingId = 2131363149
            val firstLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131363149)
            if (firstLayout != null) {
                missingId = 2131363545
                val secondLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131363545)
                if (secondLayout != null) {
                    missingId = 2131364539
                    val secondTextView = ViewBindings.findChildViewById<TextView>(view, 2131364539)
                    if (secondTextView != null) {
                        missingId = 2131365040
                        val thirdTextView = ViewBindings.findChildViewById<TextView>(view, 2131365040)
                        if (thirdTextView != null) {
                            missingId = 2131365408
                            val firstWheel = ViewBindings.findChildViewById<WheelView>(view, 2131365408)
                            if (firstWheel != null) {
                                missingId = 2131365411
                                val secondWheel = ViewBindings.findChildViewById<WheelView>(view, 2131365411)
                                if (secondWheel != null) {
                                    missingId = 2131365414
                                    val thirdWheel = ViewBindings.findChildViewById<WheelView>(view, 2131365414)
                                    if (thirdWheel != null) {
                                        // Reached only when all eight lookups succeeded; the cast
                                        // throws ClassCastException if the layout root is not a
                                        // LinearLayout.
                                        return DialogMallSpiritIncomeCustomDateBinding(
                                            view as LinearLayout,
                                            firstTextView,
                                            firstLayout,
                                            secondLayout,
                                            secondTextView,
                                            thirdTextView,
                                            firstWheel,
                                            secondWheel,
                                            thirdWheel
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the second wheel is absent, the checks pass through the first wheel and
        // missingId still holds the second wheel's ID, so its resource name goes into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
