/*
 * Inflates the new-invite-code dialog layout, optionally adds it to the container, and binds its
 * five required child views in a fixed order. Any view that is absent ends the lookups and throws
 * with that view's resource name.
 */
package app.mall.invite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.ixrivel.feature_mall.R
import com.ixrivel.feature_mall.databinding.DialogMallNewInviteCodeBinding

internal object NewInviteCodeBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogMallNewInviteCodeBinding {
  override fun invoke(
    inflater: LayoutInflater,
    container: ViewGroup?,
    attachToParent: Boolean,
  ): DialogMallNewInviteCodeBinding {
    // Passing false still applies the container's layout params; the view is added by hand below
    // only if asked.
    val root = inflater.inflate(R.layout.dialog_mall_new_invite_code, container, false)
    if (attachToParent) {
      container?.addView(root)
    }
    // Updated before every lookup so that, when a lookup fails, it holds the ID that was not
    // found.
    var missingId = 2131361974
    val cancelButton = ViewBindings.findChildViewById<TextView>(root, 2131361974)
    if (cancelButton != null) {
      missingId = 2131361982
      val confirmButton = ViewBindings.findChildViewById<TextView>(root, 2131361982)
      if (confirmButton != null) {
        missingId = 2131362347
        val codeInput = ViewBindings.findChildViewById<EditText>(root, 2131362347)
        if (codeInput != null) {
          missingId = 2131363052
          val layoutActions = ViewBindings.findChildViewById<LinearLayout>(root, 2131363052)
          if (layoutActions != null) {
            missingId = 2131365249
            val bottomView = ViewBindings.findChildViewById<View>(root, 2131365249)
            if (bottomView != null) {
              // Reached only when every lookup succeeded; the cast needs the layout's top view to
              // be a LinearLayout, or it throws ClassCastException.
              return DialogMallNewInviteCodeBinding(
                root as LinearLayout,
                cancelButton,
                confirmButton,
                codeInput,
                layoutActions,
                bottomView,
              )
            }
          }
        }
      }
    }
    val resourceName = root.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }
}
