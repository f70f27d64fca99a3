package app.chat.ui

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.ixrivel.feature_im.databinding.ActivityFriendRemarkBinding

/**
 * Inflates the friend remark screen and binds its views; a missing view throws, naming its id.
 */
object FriendRemarkBindingInflater : (LayoutInflater) -> ActivityFriendRemarkBinding {
    override fun invoke(inflater: LayoutInflater): ActivityFriendRemarkBinding {
        val root = inflater.inflate(R.layout.activity_friend_remark, null, false)
        val ids = intArrayOf(R.id.statusBarView, R.id.ivBack, R.id.tvSave, R.id.tvTitle, R.id.etRemark, R.id.ivClear, R.id.tvCounter, R.id.tvNote)
        val views = ids.map { id ->
            ViewBindings.findChildViewById<android.view.View>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        }
        return ActivityFriendRemarkBinding(root as LinearLayout, views[0], views[1] as android.widget.ImageView, views[2] as android.widget.TextView,
            views[3] as android.widget.TextView, views[4] as android.widget.EditText, views[5] as android.widget.ImageView,
            views[6] as android.widget.TextView, views[7] as android.widget.TextView)
    }
}
