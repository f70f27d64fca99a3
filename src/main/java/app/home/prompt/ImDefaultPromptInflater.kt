/*
 * Inflates the IM home prompt layout and attaches it to the parent only when asked. It then checks
 * that four text views exist, in order: title, subtitle, message and header. It returns a binding
 * holding the root, title and subtitle, or throws naming the first missing view.
 */
package app.home.prompt

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrivel.app.databinding.DialogImDefaultHomePromptBinding
import views.ViewFinder

object ImDefaultPromptInflater : Function3<LayoutInflater, ViewGroup?, Boolean, DialogImDefaultHomePromptBinding> {
    public override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogImDefaultHomePromptBinding {
        // The view is always inflated detached and added by hand afterwards, so attachment depends
        // only on attachToParent.
        val view = inflater.inflate(R.layout.dialog_im_default_home_prompt, parent, false)
        if (attachToParent) {
            // If parent is null, the view stays detached even when attachToParent is true.
            parent?.addView(view)
        }

        var missingId = R.id.title
        val title = ViewFinder.findChild(R.id.title, view) as TextView?
        if (title != null) {
            missingId = R.id.subtitle
            val subtitle = ViewFinder.findChild(R.id.subtitle, view) as TextView?
            if (subtitle != null) {
                missingId = R.id.tvPromptMessage
                // The message and header views are checked only for presence and are not kept in
                // the binding.
                if ((ViewFinder.findChild(R.id.tvPromptMessage, view) as TextView?) != null) {
                    missingId = R.id.tvPromptHeader
                    if ((ViewFinder.findChild(R.id.tvPromptHeader, view) as TextView?) != null) {
                        return DialogImDefaultHomePromptBinding(view as LinearLayout, title, subtitle)
                    }
                }
            }
        }
        // getResourceName turns the id of the first failed lookup into a readable name for the
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
