/*
 * Inflates a layout and builds a PrivacySettingsBinding from its root LinearLayout, a
 * NestedScrollView and a section view wrapped as a TabBinding. Either child missing raises a
 * NullPointerException naming the absent resource, with the scroll view checked before the
 * section.
 */
package app.settings.ui

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import app.showcase.PrivacySettingsBinding
import app.ui.binding2.TabBinding
import views.ViewLookup
import com.ixrivel.feature_user.R

object PrivacySettingsBindingFactory : (LayoutInflater) -> PrivacySettingsBinding {

    override fun invoke(inflater: LayoutInflater): PrivacySettingsBinding {
        // No parent is passed, so the inflated root comes back unattached.
        val view = inflater.inflate(2131558625, null, false)
        val privacySettingsScroll = ViewLookup.findChildView(R.id.privacy_settings_scroll, view) as NestedScrollView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.privacy_settings_scroll)))
        val section = ViewLookup.findChildView<android.view.View>(R.id.section, view)
        if (section == null) throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.section)))
        else return PrivacySettingsBinding(view as LinearLayout, privacySettingsScroll, TabBinding.bind(section))
    }
}
