/*
 * Inflates the user settings layout and builds a UserSettingsBinding from its root, the profile
 * status text and four section views each wrapped as a TabBinding. Lookups run in a fixed order
 * and the first missing child throws a NullPointerException naming its resource, so later views
 * are never checked. The binding receives the general, user info, about and OSS section bindings
 * in that order.
 */
package app.settings.ui

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.showcase.UserSettingsBinding
import app.ui.binding2.TabBinding
import views.ViewLookup
import com.ixrivel.feature_user.R

object UserSettingsBindingFactory : (LayoutInflater) -> UserSettingsBinding {

    override fun invoke(inflater: LayoutInflater): UserSettingsBinding {
        // Inflated without a parent, so the root is unattached; it is later cast to LinearLayout,
        // and any other root type would throw ClassCastException.
        val view = inflater.inflate(2131558628, null, false)
        val userProfileStatus = ViewLookup.findChildView(R.id.user_profile_status, view) as TextView?
        if (userProfileStatus == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.user_profile_status)))
        }

        // Only checked for presence, not kept in the binding
        val logoutButton = ViewLookup.findChildView(R.id.logout_button, view) as TextView?
        if (logoutButton == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.logout_button)))
        }

        // Each section is found as a plain View and null-checked before TabBinding.bind wraps it.
        val sectionGeneral = ViewLookup.findChildView<android.view.View>(R.id.section_general, view)
        if (sectionGeneral == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.section_general)))
        }
        val sectionGeneralBinding = TabBinding.bind(sectionGeneral)

        val sectionUserInfo = ViewLookup.findChildView<android.view.View>(R.id.section_user_info, view)
        if (sectionUserInfo == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.section_user_info)))
        }
        val sectionUserInfoBinding = TabBinding.bind(sectionUserInfo)

        val sectionAbout = ViewLookup.findChildView<android.view.View>(R.id.section_about, view)
        if (sectionAbout == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.section_about)))
        }
        val sectionAboutBinding = TabBinding.bind(sectionAbout)

        val sectionOss = ViewLookup.findChildView<android.view.View>(R.id.section_oss, view)
        if (sectionOss == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.section_oss)))
        }
        val sectionOssBinding = TabBinding.bind(sectionOss)

        // The account section also has to be present for this factory to return a binding.
        val sectionAccount = ViewLookup.findChildView<android.view.View>(R.id.section_account, view)
        if (sectionAccount == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.section_account)))
        }
        TabBinding.bind(sectionAccount)
        return UserSettingsBinding(
            view as LinearLayout,
            userProfileStatus,
            sectionGeneralBinding,
            sectionUserInfoBinding,
            sectionAboutBinding,
            sectionOssBinding
        )
    }
}
