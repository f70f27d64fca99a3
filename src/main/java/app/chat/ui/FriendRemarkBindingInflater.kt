package app.chat.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.binding2.ActivityFriendRemarkBinding

/** Inflates `activity_friend_remark` and binds every child, naming the first one that is missing. */
object FriendRemarkBindingInflater : kotlin.jvm.functions.Function1<LayoutInflater, ActivityFriendRemarkBinding> {
    override fun invoke(inflater: LayoutInflater): ActivityFriendRemarkBinding {
        val root = inflater.inflate(R.layout.activity_friend_remark, null, false)
        val ids = intArrayOf(R.id.status_bar_view, R.id.iv_back, R.id.tv_save, R.id.tv_title, R.id.et_remark, R.id.iv_clear, R.id.tv_counter, R.id.tv_note)
        val views = ids.map { id ->
            ViewBindings.findChildViewById<View>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        }
        return ActivityFriendRemarkBinding(
            root as LinearLayout, views[0], views[1] as ImageView, views[2] as TextView, views[3] as TextView,
            views[4] as EditText, views[5] as ImageView, views[6] as TextView, views[7] as TextView
        )
    }
}
