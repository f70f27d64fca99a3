/*
 * Inflates the account-cancel screen and builds its binding from three required child views,
 * binding the third as a TabBinding.
 */
package ui.accountcancel

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.showcase.ActivityUserAccountCancelBinding
import app.ui.binding2.TabBinding

internal object UserAccountCancelActivityBindingInflater : (LayoutInflater) -> ActivityUserAccountCancelBinding {
    override fun invoke(inflater: LayoutInflater): ActivityUserAccountCancelBinding {
        // Inflated with no parent, so the root gets no layout params from a container.
        val root = inflater.inflate(2131558597, null, false)
        // missingId is moved ahead before each lookup. When any lookup returns null, it still
        // holds the failed id, and the exception names that view's resource.
        var missingId = 2131362065
        val textView = ViewBindings.findChildViewById<TextView>(root, 2131362065)
        if (textView != null) {
            missingId = 2131363352
            val linearLayout = ViewBindings.findChildViewById<LinearLayout>(root, 2131363352)
            if (linearLayout != null) {
                missingId = 2131364100
                val includedView = ViewBindings.findChildViewById<View>(root, 2131364100)
                if (includedView != null) {
                    val tabBinding = TabBinding.bind(includedView)
                    // Assumes the layout's root is a LinearLayout; any other root type throws
                    // ClassCastException.
                    return ActivityUserAccountCancelBinding(root as LinearLayout, textView, linearLayout, tabBinding)
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
