/*
 * Inflates the verify screen and binds a text view, an edit text and an image view, failing with
 * the name of the first view not found.
 */
package ui.accountcancel

import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.showcase.ActivityUserAccountCancelVerifyBinding

internal object UserAccountCancelVerifyBindingInflater : (LayoutInflater) -> ActivityUserAccountCancelVerifyBinding {
    override fun invoke(inflater: LayoutInflater): ActivityUserAccountCancelVerifyBinding {
        // Inflated with no parent, so the root gets no container layout params.
        val root = inflater.inflate(2131558598, null, false)
        // missingId is updated before each lookup so that it names whichever view is missing.
        var missingId = 2131361982
        val textView = ViewBindings.findChildViewById<TextView>(root, 2131361982)
        if (textView != null) {
            missingId = 2131362364
            val editText = ViewBindings.findChildViewById<EditText>(root, 2131362364)
            if (editText != null) {
                missingId = 2131362995
                val imageView = ViewBindings.findChildViewById<ImageView>(root, 2131362995)
                if (imageView != null) {
                    // Arguments follow the binding constructor's order, not the lookup order, and
                    // the root must be a LinearLayout.
                    return ActivityUserAccountCancelVerifyBinding(editText, imageView, root as LinearLayout, textView)
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
