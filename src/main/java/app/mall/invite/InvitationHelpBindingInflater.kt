/*
 * Inflates the invitation help dialog layout and wraps its one required view in a binding,
 * throwing if that view is absent.
 */
package app.mall.invite

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.ixrivel.feature_mall.R
import com.ixrivel.feature_mall.databinding.DialogMallInvitationHelpBinding

internal object InvitationHelpBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogMallInvitationHelpBinding {
  override fun invoke(
    inflater: LayoutInflater,
    container: ViewGroup?,
    attachToParent: Boolean,
  ): DialogMallInvitationHelpBinding {
    // Inflating with false still applies the container's layout params, and the view is added to
    // the container below only when asked, so it is added at most once.
    val root = inflater.inflate(R.layout.dialog_mall_invitation_help, container, false)
    if (attachToParent) {
      container?.addView(root)
    }
    val confirmButton = ViewBindings.findChildViewById<TextView>(root, 2131361982)
    if (confirmButton == null) {
      // The message uses the resource name so the absent view can be traced to its layout entry.
      val resourceName = root.resources.getResourceName(2131361982)
      throw NullPointerException("Missing required view with ID: $resourceName")
    }
    return DialogMallInvitationHelpBinding(root as LinearLayout, confirmButton)
  }
}
