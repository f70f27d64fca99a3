/*
 * Inflates the auto-lock layout and looks up each required child by ID to build its view binding.
 * A missing child throws NullPointerException naming the resource. The title bar child is wrapped
 * by MediaBinding, and the root must be a LinearLayout.
 */
package privatespace2

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.ixrivel.feature_im.R
import com.ixrivel.feature_im.databinding.ActivityPrivateSpaceAutoLockBinding
import app.ui.binding2.MediaBinding

object AutoLockBindingInflater : (LayoutInflater) -> ActivityPrivateSpaceAutoLockBinding {
    override fun invoke(inflater: LayoutInflater): ActivityPrivateSpaceAutoLockBinding {
        // No parent and attachToRoot false, so the returned view is the layout's own root.
        val rawView = inflater.inflate(R.layout.activity_private_space_auto_lock, null, false)

        val menuItems = ViewBindings.findChildViewById<LinearLayout>(rawView, R.id.menuItems)
            ?: throw NullPointerException("Missing required view with ID: " + rawView.resources.getResourceName(R.id.menuItems))
        val titleBar = ViewBindings.findChildViewById<View>(rawView, R.id.titleBar)
            ?: throw NullPointerException("Missing required view with ID: " + rawView.resources.getResourceName(R.id.titleBar))
        val titleBarBinding = MediaBinding.bind(titleBar)

        return ActivityPrivateSpaceAutoLockBinding(
            rawView as LinearLayout,
            menuItems,
            titleBarBinding
        )
    }
}
