/*
 * Inflates the default-home settings layout into a DualItemBinding that holds the root and two
 * HomeRowBinding rows, defaultHome and randomHome. Checks run in the order tableHome,
 * rowDefaultHome, rowRandomHome, txtHintDefault, and the first missing ID throws
 * NullPointerException with its resource name. tableHome and txtHintDefault must exist but are not
 * stored.
 */
package app.settings.ui

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.showcase.DualItemBinding
import app.showcase.HomeRowBinding
import views.ViewFinder

/** 生成 ViewBinding。*/
@Suppress("ClassName")
object DefaultHomeBindingInflater : Function1<LayoutInflater, DualItemBinding> {

    override fun invoke(inflater: LayoutInflater): DualItemBinding {
        val root = inflater.inflate(R.layout.activity_user_default_home, null, false)
        if (ViewFinder.findChildById<LinearLayout>(R.id.tableHome, root) == null) {
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.tableHome)))
        }
        // Because of the nesting, rowRandomHome is looked up only after rowDefaultHome is found
        // and bound.
        val rowDefaultHome = ViewFinder.findChildById<android.view.View>(R.id.rowDefaultHome, root)
        if (rowDefaultHome != null) {
            val defaultHome = HomeRowBinding.bind(rowDefaultHome)
            val rowRandomHome = ViewFinder.findChildById<android.view.View>(R.id.rowRandomHome, root)
            if (rowRandomHome != null) {
                val randomHome = HomeRowBinding.bind(rowRandomHome)
                // let returns from invoke when txtHintDefault is found; a null skips the block and
                // falls through to the throw below, and the root cast requires a LinearLayout.
                ViewFinder.findChildById<TextView>(R.id.txtHintDefault, root)?.let { return DualItemBinding(
                    root as LinearLayout,
                    defaultHome,
                    randomHome
                ) }
                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.txtHintDefault)))
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.rowRandomHome)))
            }
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.rowDefaultHome)))
        }
    }
}
