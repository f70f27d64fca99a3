/*
 * Inflates the security-guard dialog layout and builds a SecurityGuardDialogBinding, using the
 * (inflater, parent, attach) signature for views placed in a container. Inflation always defers
 * attachment, and the root is added to the parent by hand when attach is requested. Required views
 * are looked up in a fixed order with id updated before each lookup. A null result falls through
 * to a NullPointerException naming that id. The close and tip2 views are only checked for
 * presence.
 */
package app.mall.spirit

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.binding2.SecurityGuardDialogBinding
import views.ViewLookup
import com.ixrivel.feature_mall.R

class SecurityGuardDialogBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> SecurityGuardDialogBinding {
    override fun invoke(p0: LayoutInflater, p1: ViewGroup?, p2: Boolean): SecurityGuardDialogBinding {
        val inflater: LayoutInflater = p0
        val parent = p1
        val attachToParent = p2
        // Inflating against the parent with attachToRoot false takes layout params from the parent
        // but still returns the layout's own root, not the parent.
        val root = inflater.inflate(R.layout.dialog_mall_spirit_security_guard, parent, false)
        if (attachToParent) {
            // Precondition: attachToParent true needs a non-null parent, or !! throws
            // NullPointerException.
            parent!!.addView(root)
        }
        // Last id looked up; reported when a required view is missing
        var id = R.id.cancel
        val cancel = ViewLookup.findChildView(id, root) as TextView?
        if (cancel != null) {
            id = R.id.confirm
            val confirm = ViewLookup.findChildView(id, root) as TextView?
            if (confirm != null) {
                id = R.id.close
                if (ViewLookup.findChildView(id, root) as ImageView? != null) {
                    id = R.id.offline_info
                    val offlineInfo = ViewLookup.findChildView(id, root) as LinearLayout?
                    if (offlineInfo != null) {
                        id = R.id.tip1
                        val tip1 = ViewLookup.findChildView(id, root) as TextView?
                        if (tip1 != null) {
                            id = R.id.tip2
                            if (ViewLookup.findChildView(id, root) as TextView? != null) {
                                // The root must be a FrameLayout for this cast to succeed.
                                return SecurityGuardDialogBinding(root as FrameLayout, cancel, confirm, offlineInfo, tip1)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    companion object {
        val INSTANCE: SecurityGuardDialogBindingInflater = SecurityGuardDialogBindingInflater()
    }
}
