/*
 * Inflates a layout and wraps its root LinearLayout and the sound mode RecyclerView into a
 * SettingsBinding, throwing a NullPointerException that names the resource when the list is
 * missing.
 */
package app.settings.ui

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.showcase.SettingsBinding
import views.ViewLookup
import com.ixrivel.feature_user.R

object SoundModeBindingFactory : (LayoutInflater) -> SettingsBinding {

    override fun invoke(inflater: LayoutInflater): SettingsBinding {
        val view = inflater.inflate(2131558621, null, false)
        val soundModeList = ViewLookup.findChildView(R.id.sound_mode_list, view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.sound_mode_list)))
        return SettingsBinding(view as LinearLayout, soundModeList)
    }
}
