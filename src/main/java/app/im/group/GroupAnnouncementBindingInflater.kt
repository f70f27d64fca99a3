package app.im.group

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.ui.binding2.ActivityGroupAnnouncementBinding

/**
 * Inflates activity_group_announcement and checks every bound view; the first missing one throws
 * with its resource name.
 */
object GroupAnnouncementBindingInflater : (LayoutInflater) -> ActivityGroupAnnouncementBinding {
    override fun invoke(inflater: LayoutInflater): ActivityGroupAnnouncementBinding {
        val view = inflater.inflate(R.layout.activity_group_announcement, null, false)
        fun <T : View> required(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        return ActivityGroupAnnouncementBinding(
            view as LinearLayout,
            required<ImageView>(R.id.btnBack),
            required<TextView>(R.id.btnEdit),
            required<ImageView>(R.id.ivPublisherAvatar),
            required<NestedScrollView>(R.id.scrollContent),
            required<View>(R.id.statusBarView),
            required<TextView>(R.id.tvContent),
            required<TextView>(R.id.tvEmpty),
            required<TextView>(R.id.tvTime),
            required<TextView>(R.id.tvTitle),
        )
    }
}
