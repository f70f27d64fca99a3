/*
 * Inflates the my-nickname screen layout with no parent and builds its binding by checking each
 * required child view in turn. The first missing view ends inflation with a NullPointerException
 * that names its resource.
 */
package app.im.group

import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import androidx.viewbinding.ViewBindings
import com.ixrivel.feature_im.R
import app.ui.binding2.ActivityGroupMyNickBinding

class ActivityGroupMyNickBindingInflater : (LayoutInflater) -> ActivityGroupMyNickBinding {
    override fun invoke(p0: LayoutInflater): ActivityGroupMyNickBinding {
        // With a null parent and no attach, the layout's own root layout params are not applied,
        // so whoever uses the root as content sets its sizing.
        val root = p0.inflate(R.layout.activity_group_my_nick, null, false)
        // Lookups run in a fixed order, so when several IDs are missing only the first is
        // reported.
        val nickEt = ViewBindings.findChildViewById<EditText>(root, R.id.nickEt)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.nickEt)))

        val clearView = ViewBindings.findChildViewById<ImageView>(root, R.id.clearView)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.clearView)))

        // settings is fetched as a plain View, so its concrete type in the layout can change
        // freely.
        val settings = ViewBindings.findChildViewById<View>(root, R.id.settings)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.settings)))

        val title = ViewBindings.findChildViewById<TextView>(root, R.id.title)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.title)))

        val tvTimes = ViewBindings.findChildViewById<TextView>(root, R.id.tvTimes)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.tvTimes)))

        // 该视图必须存在，但不放入绑定对象
        ViewBindings.findChildViewById<TextView>(root, R.id.tvViolation)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.tvViolation)))

        // The cast needs a LinearLayout at the layout root; any other root type fails here with a
        // ClassCastException after every lookup has passed.
        return ActivityGroupMyNickBinding(root as LinearLayout,nickEt,clearView,settings,title,tvTimes)
    }
}
