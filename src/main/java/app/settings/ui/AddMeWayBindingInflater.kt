/*
 * Inflates the add-me-way settings layout into an AddMeWayBinding and fails fast when the layout
 * lacks any view the screen expects. Views are looked up one at a time in a fixed order, and the
 * first missing ID aborts with a NullPointerException that names it. Each of the five option rows
 * is wrapped by AddMeRowBinding.bind. These rows, the spacer and the root become the binding's
 * fields, and the other looked-up views only have to be present.
 */
package app.settings.ui

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.showcase.AddMeRowBinding
import app.showcase.AddMeWayBinding
import views.ViewFinder

@Suppress("ClassName")
object AddMeWayBindingInflater : Function1<LayoutInflater, AddMeWayBinding> {

    override fun invoke(inflater: LayoutInflater): AddMeWayBinding {
        // With a null parent and attachToRoot false, inflate returns the layout's own root view,
        // unattached, so the caller decides where it goes.
        val root = inflater.inflate(R.layout.activity_user_add_me_way, null, false)
        // The message uses getResourceName, which gives the full package:id/entry name, so a
        // missing optCat is reported by that name rather than by the raw int.
        if (ViewFinder.findChildById<ImageView>(R.id.optCat, root) == null) {
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.optCat)))
        }
        if (ViewFinder.findChildById<LinearLayout>(R.id.tableOptions, root) == null) {
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.tableOptions)))
        }
        // Each row lookup yields either a bound row or an exception, so persistentQr through
        // oneTimeDefault are all non-null once the five checks pass.
        val rowPersistentQr = ViewFinder.findChildById<android.view.View>(R.id.rowPersistentQr, root)
        val persistentQr = if (rowPersistentQr != null) {
            AddMeRowBinding.bind(rowPersistentQr)
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.rowPersistentQr)))
        }
        val rowPreset = ViewFinder.findChildById<android.view.View>(R.id.rowPreset, root)
        val preset = if (rowPreset != null) {
            AddMeRowBinding.bind(rowPreset)
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.rowPreset)))
        }
        val rowOneTimeNoCredit = ViewFinder.findChildById<android.view.View>(R.id.rowOneTimeNoCredit, root)
        val oneTimeNoCredit = if (rowOneTimeNoCredit != null) {
            AddMeRowBinding.bind(rowOneTimeNoCredit)
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.rowOneTimeNoCredit)))
        }
        val rowOneTimeRecharge = ViewFinder.findChildById<android.view.View>(R.id.rowOneTimeRecharge, root)
        val oneTimeRecharge = if (rowOneTimeRecharge != null) {
            AddMeRowBinding.bind(rowOneTimeRecharge)
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.rowOneTimeRecharge)))
        }
        val rowOneTimeDefault = ViewFinder.findChildById<android.view.View>(R.id.rowOneTimeDefault, root)
        val oneTimeDefault = if (rowOneTimeDefault != null) {
            AddMeRowBinding.bind(rowOneTimeDefault)
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.rowOneTimeDefault)))
        }
        // viewSpace is kept as a non-null value and passed to the binding, unlike the earlier
        // optCat and tableOptions checks.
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
        // btnConfirm is checked last, so a layout missing both viewSpace and btnConfirm reports
        // viewSpace, the earlier one.
        val btnConfirm = ViewFinder.findChildById<TextView>(R.id.btnConfirm, root)
        if (btnConfirm != null) {
            // The root must be a LinearLayout; any other root type makes this cast throw
            // ClassCastException after all ID checks have passed.
            return AddMeWayBinding(
                root as LinearLayout,
                persistentQr,
                preset,
                oneTimeNoCredit,
                oneTimeRecharge,
                oneTimeDefault,
                viewSpace
            )
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.btnConfirm)))
        }
    }
}
