/*
 * Inflates the group announcement screen and looks up each required child view in a fixed order,
 * building the binding only when every one is found. The local `id` always holds the view being
 * looked up, so when a lookup returns null the nested ifs fall through to the throw, which reports
 * that view's resource name. The top bar child is wrapped in its own nested binding before the
 * remaining lookups run.
 */
package app.privatespace.group

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrivel.feature_im.R
import com.ixrivel.feature_im.databinding.ActivityPrivateSpaceGroupAnnouncementBinding
import app.ui.binding2.MediaBinding

import androidx.viewbinding.ViewBindings
object PrivateSpaceGroupAnnouncementBindingInflater : (LayoutInflater) -> ActivityPrivateSpaceGroupAnnouncementBinding {
    override fun invoke(inflater: LayoutInflater): ActivityPrivateSpaceGroupAnnouncementBinding {
        // The parent is null and attachToRoot is false, so the returned root is detached and the
        // caller must attach it, for example with setContentView.
        val view = inflater.inflate(R.layout.activity_private_space_group_announcement, null, false)
        var id = R.id.ivEdit
        val ivEdit = ViewBindings.findChildViewById(view, R.id.ivEdit) as ImageView?
        if (ivEdit != null) {
            id = R.id.layAnnouncement
            val layAnnouncement = ViewBindings.findChildViewById(view, R.id.layAnnouncement) as LinearLayout?
            if (layAnnouncement != null) {
                id = R.id.topBar
                val topBar = ViewBindings.findChildViewById(view, R.id.topBar) as View?
                if (topBar != null) {
                    // The top bar is bound as soon as it is found, so a failure inside
                    // MediaBinding.bind surfaces before any later view is checked.
                    val topBarBinding = MediaBinding.bind(topBar)
                    id = R.id.tvAnnouncement
                    val tvAnnouncement = ViewBindings.findChildViewById(view, R.id.tvAnnouncement) as TextView?
                    if (tvAnnouncement != null) {
                        id = R.id.tvContent
                        val tvContent = ViewBindings.findChildViewById(view, R.id.tvContent) as TextView?
                        if (tvContent != null) {
                            id = R.id.tvEmpty
                            val tvEmpty = ViewBindings.findChildViewById(view, R.id.tvEmpty) as TextView?
                            if (tvEmpty != null) {
                                id = R.id.viewDivider
                                val viewDivider = ViewBindings.findChildViewById(view, R.id.viewDivider) as View?
                                if (viewDivider != null) {
                                    // The root is cast to LinearLayout, so a layout whose root is
                                    // another type throws ClassCastException here, not the
                                    // NullPointerException below.
                                    return ActivityPrivateSpaceGroupAnnouncementBinding(view as LinearLayout, ivEdit, layAnnouncement, topBarBinding, tvAnnouncement, tvContent, tvEmpty, viewDivider)
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its "package:type/name" form, so the error
        // message names the view rather than a bare integer.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
