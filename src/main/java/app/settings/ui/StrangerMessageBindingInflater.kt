/*
 * Inflates the stranger-message settings layout into a StrangerMessageBinding. It checks every
 * expected view ID in a fixed order and throws NullPointerException with the full resource name of
 * the first one missing. Each of the three option rows, rowAllow, rowBlock and rowNoNewFriends, is
 * bound through MessageRowBinding.bind, and together with viewSpace and the root they form the
 * binding. optCat, tableOptions, layoutTitle, tableCustom, btnCreateCustom and btnConfirm only
 * have to be present.
 */
package app.settings.ui

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.showcase.MessageRowBinding
import app.showcase.StrangerMessageBinding
import views.ViewFinder

@Suppress("ClassName")
object StrangerMessageBindingInflater : Function1<LayoutInflater, StrangerMessageBinding> {

    override fun invoke(inflater: LayoutInflater): StrangerMessageBinding {
        // With a null parent and attachToRoot false, inflate returns the layout's own root, not
        // attached to any parent.
        val root = inflater.inflate(R.layout.activity_user_stranger_message, null, false)
        if (ViewFinder.findChildById<ImageView>(R.id.optCat, root) == null) {
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.optCat)))
        }
        if (ViewFinder.findChildById<LinearLayout>(R.id.tableOptions, root) == null) {
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.tableOptions)))
        }
        // Checks run top to bottom, so a layout missing both rowAllow and rowBlock reports only
        // rowAllow.
        val rowAllow = ViewFinder.findChildById<android.view.View>(R.id.rowAllow, root)
        val allow = if (rowAllow != null) {
            MessageRowBinding.bind(rowAllow)
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.rowAllow)))
        }
        val rowBlock = ViewFinder.findChildById<android.view.View>(R.id.rowBlock, root)
        val block = if (rowBlock != null) {
            MessageRowBinding.bind(rowBlock)
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.rowBlock)))
        }
        val rowNoNewFriends = ViewFinder.findChildById<android.view.View>(R.id.rowNoNewFriends, root)
        val noNewFriends = if (rowNoNewFriends != null) {
            MessageRowBinding.bind(rowNoNewFriends)
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.rowNoNewFriends)))
        }
        // viewSpace is stored for the binding; after the null check below, the compiler treats it
        // as non-null.
        val viewSpace = ViewFinder.findChildById<android.view.View>(R.id.viewSpace, root)
        if (viewSpace == null) {
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.viewSpace)))
        }
        if (ViewFinder.findChildById<RelativeLayout>(R.id.layoutTitle, root) == null) {
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.layoutTitle)))
        }
        if (ViewFinder.findChildById<LinearLayout>(R.id.tableCustom, root) == null) {
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.tableCustom)))
        }
        if (ViewFinder.findChildById<TextView>(R.id.btnCreateCustom, root) == null) {
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.btnCreateCustom)))
        }
        // btnConfirm is looked up only to prove it exists; the return sits inside its non-null
        // branch, so the absent case throws.
        val btnConfirm = ViewFinder.findChildById<TextView>(R.id.btnConfirm, root)
        if (btnConfirm != null) {
            // The root must be a LinearLayout; otherwise this cast throws ClassCastException even
            // though every ID check passed.
            return StrangerMessageBinding(
                root as LinearLayout,
                allow,
                block,
                noNewFriends,
                viewSpace
            )
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.btnConfirm)))
        }
    }
}
