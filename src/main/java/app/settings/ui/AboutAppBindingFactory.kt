/*
 * Inflates a layout and assembles a BadgeItemBinding from its root, the settings icon and a
 * section view wrapped as a TabBinding. Each lookup throws a NullPointerException naming the
 * missing resource when the child is absent. The object is itself the inflater-to-binding
 * function, so it can be passed wherever a (LayoutInflater) -> BadgeItemBinding is expected.
 */
package app.settings.ui

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.showcase.BadgeItemBinding
import app.ui.binding2.TabBinding
import views.ViewLookup
import com.ixrivel.feature_user.R

object AboutAppBindingFactory : (LayoutInflater) -> BadgeItemBinding {

    override fun invoke(inflater: LayoutInflater): BadgeItemBinding {
        // No parent is passed and nothing is attached, so the returned view is the layout's own
        // root, later cast to LinearLayout.
        val view = inflater.inflate(2131558596, null, false)
        val settingsIcon = ViewLookup.findChildView(R.id.settings_icon, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.settings_icon)))
        val section = ViewLookup.findChildView<android.view.View>(R.id.about_app_section, view)
        if (section == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.about_app_section)))
        }
        val sectionBinding = TabBinding.bind(section)
        val title = ViewLookup.findChildView(R.id.title, view) as TextView?

        if (title == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.title)))
        } else return BadgeItemBinding(view as LinearLayout, settingsIcon, sectionBinding)
    }
}
