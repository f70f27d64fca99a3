/*
 * Inflates the system notification list layout and builds its binding from three required child
 * views. It fails with a NullPointerException that names the resource of any missing ID. The
 * object works as a function from LayoutInflater to binding.
 */
package app.systemnotify

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import views.ViewFinder
import app.ui.binding.EmptyStateBinding
import com.ixrivel.feature_im.R
import com.ixrivel.feature_im.databinding.ActivityImSystemNotifyListBinding

internal object SystemNotifyListInflater : (LayoutInflater) -> ActivityImSystemNotifyListBinding {
  override fun invoke(inflater: LayoutInflater): ActivityImSystemNotifyListBinding {
    // The layout is inflated with no parent and not attached, so the caller must attach the
    // binding root itself.
    val root = inflater.inflate(R.layout.activity_im_system_notify_list, null, false)
    // The state_feedback child is bound as its own EmptyStateBinding rather than kept as a plain
    // view.
    val stateFeedback = ViewFinder.findChild<View>(R.id.state_feedback, root)?.let(EmptyStateBinding::bind) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.state_feedback)))
    val recyclerViewSystemNotify = ViewFinder.findChild(R.id.recycler_view_system_notify, root) as RecyclerView? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.recycler_view_system_notify)))
    val swipeRefreshLayout = ViewFinder.findChild(R.id.swipe_refresh_layout, root) as SwipeRefreshLayout? ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.swipe_refresh_layout)))
    // The root view must be a LinearLayout, or this cast throws.
    return ActivityImSystemNotifyListBinding(root as LinearLayout, stateFeedback, recyclerViewSystemNotify, swipeRefreshLayout)
  }
}
