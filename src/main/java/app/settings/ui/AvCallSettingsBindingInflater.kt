/*
 * Inflates the activity_user_av_call_settings layout into an InfoItemBinding whose only child
 * binding is the rowStrangerMessage row, bound through TabBinding.bindTertiary.
 */
package app.settings.ui

import android.view.LayoutInflater
import android.widget.LinearLayout
import app.showcase.InfoItemBinding
import app.ui.binding2.TabBinding
import views.ViewFinder

@Suppress("ClassName")
object AvCallSettingsBindingInflater : Function1<LayoutInflater, InfoItemBinding> {

    override fun invoke(inflater: LayoutInflater): InfoItemBinding {
        val root = inflater.inflate(R.layout.activity_user_av_call_settings, null, false)
        // If rowStrangerMessage is absent, the method throws NullPointerException with its full
        // resource name instead of returning.
        val rowStrangerMessage = ViewFinder.findChildById<android.view.View>(R.id.rowStrangerMessage, root)
        if (rowStrangerMessage != null) {
            val b = TabBinding.bindTertiary(rowStrangerMessage)
            // The root must be a LinearLayout for this cast.
            return InfoItemBinding(root as LinearLayout, b)
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.rowStrangerMessage)))
        }
    }
}
