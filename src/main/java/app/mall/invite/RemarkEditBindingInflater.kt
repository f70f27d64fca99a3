/*
 * Inflates the remark-edit dialog layout and binds its cancel and confirm buttons, remark field,
 * action row and bottom view, checking them one at a time. The first view that is missing stops
 * the checks and raises a NullPointerException naming its resource.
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
import com.ixrivel.feature_mall.databinding.DialogMallInviteRemarkEditBinding

internal object RemarkEditBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogMallInviteRemarkEditBinding {
  override fun invoke(
    inflater: LayoutInflater,
    container: ViewGroup?,
    attachToParent: Boolean,
  ): DialogMallInviteRemarkEditBinding {
    val root = inflater.inflate(R.layout.dialog_mall_invite_remark_edit, container, false)
    // Adding here rather than passing true to inflate keeps the returned view the layout root
    // instead of the container.
    if (attachToParent) {
      container?.addView(root)
    }
    // Tracks the ID under test so the failure path below reports the first absent view, not the
    // last one checked.
    var missingId = 2131361974
    val cancelButton = ViewBindings.findChildViewById<TextView>(root, 2131361974)
    if (cancelButton != null) {
      missingId = 2131361982
      val confirmButton = ViewBindings.findChildViewById<TextView>(root, 2131361982)
      if (confirmButton != null) {
        missingId = 2131362373
        val remarkInput = ViewBindings.findChildViewById<EditText>(root, 2131362373)
        if (remarkInput != null) {
          missingId = 2131363052
          val layoutActions = ViewBindings.findChildViewById<LinearLayout>(root, 2131363052)
          if (layoutActions != null) {
            missingId = 2131365249
            val bottomView = ViewBindings.findChildViewById<View>(root, 2131365249)
            if (bottomView != null) {
              return DialogMallInviteRemarkEditBinding(
                root as LinearLayout,
                cancelButton,
                confirmButton,
                remarkInput,
                layoutActions,
                bottomView,
              )
            }
          }
        }
      }
    }
    // getResourceName gives the package, type and entry name, so the message points at the layout
    // entry.
    val resourceName = root.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }
}
