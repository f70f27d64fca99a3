/*
 * Builds the announcement-edit view binding from a LayoutInflater by inflating the layout and
 * looking up its required child views in a fixed order: content field, toolbar, title. If any of
 * them is absent, inflation ends with a NullPointerException naming that view's resource ID, so a
 * binding is returned only when all three views are present.
 */
package app.privatespace.group

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding2.MediaBinding
import com.ixrivel.feature_im.R
import com.ixrivel.feature_im.databinding.ActivityPrivateSpaceGroupAnnouncementEditBinding

object AnnouncementEditInflater : Function1<LayoutInflater, ActivityPrivateSpaceGroupAnnouncementEditBinding> {

    override fun invoke(p1: LayoutInflater): ActivityPrivateSpaceGroupAnnouncementEditBinding {
        // Inflated with no parent and attachToRoot false, so the caller must attach the returned
        // root itself.
        val root = p1.inflate(R.layout.activity_private_space_group_announcement_edit, null as ViewGroup?, false)
        val content = root.findViewById<EditText>(R.id.edtContent)
        if (content != null) {
            val toolbar = root.findViewById<View>(R.id.toolbarPrivateGroupEdit)
            if (toolbar != null) {
                val toolbarBinding = MediaBinding.bind(toolbar)
                val title = root.findViewById<TextView>(R.id.tvTitle)
                return if (title != null) {
                    // The cast requires the layout root to be a LinearLayout; any other root type
                    // throws ClassCastException here.
                    ActivityPrivateSpaceGroupAnnouncementEditBinding(root as LinearLayout, content, toolbarBinding, title)
                } else {
                    val titleName = root.resources.getResourceName(R.id.tvTitle)
                    throw NullPointerException("Missing required view with ID: ".plus(titleName))
                }
            }
            val resourceName = root.resources.getResourceName(R.id.toolbarPrivateGroupEdit)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        val contentName = root.resources.getResourceName(R.id.edtContent)
        throw NullPointerException("Missing required view with ID: ".plus(contentName))
    }
}
