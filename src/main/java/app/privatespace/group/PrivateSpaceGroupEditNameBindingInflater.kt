/*
 * Inflates the edit-group-name screen, finds the name field, top bar and limit label in turn, and
 * wraps the top bar in a nested binding. If any lookup returns null, it throws with the resource
 * name of the first missing view.
 */
package app.privatespace.group

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrivel.feature_im.R
import com.ixrivel.feature_im.databinding.ActivityPrivateSpaceGroupEditNameBinding
import app.ui.binding2.MediaBinding

import androidx.viewbinding.ViewBindings
object PrivateSpaceGroupEditNameBindingInflater : (LayoutInflater) -> ActivityPrivateSpaceGroupEditNameBinding {
    override fun invoke(inflater: LayoutInflater): ActivityPrivateSpaceGroupEditNameBinding {
        val view = inflater.inflate(R.layout.activity_private_space_group_edit_name, null, false)
        var id = R.id.etGroupName
        val etGroupName = ViewBindings.findChildViewById(view, R.id.etGroupName) as EditText?
        if (etGroupName != null) {
            id = R.id.topBar
            val topBar = ViewBindings.findChildViewById(view, R.id.topBar) as View?
            if (topBar != null) {
                val topBarBinding = MediaBinding.bind(topBar)
                // Here the lookup runs before `id` is updated; the assignment after this block
                // happens only when the label is missing, so the error still names tvLimit.
                val tvLimit = ViewBindings.findChildViewById(view, R.id.tvLimit) as TextView?
                if (tvLimit != null) {
                    return ActivityPrivateSpaceGroupEditNameBinding(view as LinearLayout, etGroupName, topBarBinding, tvLimit)
                }
                id = R.id.tvLimit
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
