/*
 * Inflates the change-inviter screen layout without a parent and binds its required views,
 * checking each one only after the previous one was found. The first absent view ends the checks
 * and throws a NullPointerException naming its resource.
 */
package app.mall.invite

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.binding.IncludeTitleBarBinding
import com.ixrivel.feature_mall.R
import com.ixrivel.feature_mall.databinding.ActivityMallChangeInviterBinding

internal object ChangeInviterBindingInflater : kotlin.jvm.functions.Function1<LayoutInflater, ActivityMallChangeInviterBinding> {
  override fun invoke(inflater: LayoutInflater): ActivityMallChangeInviterBinding {
    val root = inflater.inflate(R.layout.activity_mall_change_inviter, null, false)
    // Set before every lookup, so on failure it holds the ID of the view that was not found.
    var missingId = 2131362091
    val startText = ViewBindings.findChildViewById<TextView>(root, 2131362091)
    if (startText != null) {
      missingId = 2131363196
      val contentLayout = ViewBindings.findChildViewById<LinearLayout>(root, 2131363196)
      if (contentLayout != null) {
        missingId = 2131363506
        val titleBar = ViewBindings.findChildViewById<View>(root, 2131363506)
        if (titleBar != null) {
          // Binds the included title bar so its required views are checked too.
          IncludeTitleBarBinding.bind(titleBar)
          missingId = 2131364663
          val endText = ViewBindings.findChildViewById<TextView>(root, 2131364663)
          if (endText != null) {
            // The root must be a LinearLayout or the cast throws; the title bar binding is only
            // checked, not stored in the result.
            return ActivityMallChangeInviterBinding(root as LinearLayout, startText, contentLayout, endText)
          }
        }
      }
    }
    val resourceName = root.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }
}
