/*
 * Builds the create-group sheet binding by inflating its layout and looking up twelve required
 * child views in a nested chain. Before each lookup, i is set to that view's id. If any lookup
 * returns null, the chain falls through, and the thrown exception names the first missing id. The
 * root must be a LinearLayout, or the cast fails.
 */
package app.im.conversationgroup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import views.ChildViewFinder
import com.ixrivel.feature_im.R
import com.ixrivel.feature_im.databinding.DialogCreateConversationGroupSheetBinding

/**
 * Implements Function3 so it can be passed as the inflate function to BaseBottomSheetFragment, as
 * CreateGroupSheet does.
 */
object CreateGroupSheetInflater : Function3<LayoutInflater, ViewGroup?, Boolean, DialogCreateConversationGroupSheetBinding> {
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogCreateConversationGroupSheetBinding {
    // Always inflates without attaching; attaching is done separately below when attachToParent is
    // true.
    val root = inflater.inflate(R.layout.dialog_create_conversation_group_sheet, parent, false)
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent!!.addView(root)
    }
    var i = R.id.btn_avatar
    val btnAvatar = ChildViewFinder.find(R.id.btn_avatar, root) as FrameLayout?
    if (btnAvatar != null) {
      i = R.id.btn_cancel
      val btnCancel = ChildViewFinder.find(R.id.btn_cancel, root) as TextView?
      if (btnCancel != null) {
        i = R.id.btn_confirm
        val btnConfirm = ChildViewFinder.find(R.id.btn_confirm, root) as TextView?
        if (btnConfirm != null) {
          i = R.id.et_name
          val etName = ChildViewFinder.find(R.id.et_name, root) as EditText?
          if (etName != null) {
            i = R.id.iv_avatar
            val ivAvatar = ChildViewFinder.find(R.id.iv_avatar, root) as ImageView?
            if (ivAvatar != null) {
              i = R.id.iv_avatar_plus
              val ivAvatarPlus = ChildViewFinder.find(R.id.iv_avatar_plus, root) as ImageView?
              if (ivAvatarPlus != null) {
                i = R.id.iv_clear_name
                val ivClearName = ChildViewFinder.find(R.id.iv_clear_name, root) as ImageView?
                if (ivClearName != null) {
                  i = R.id.layout_footer
                  val layoutFooter = ChildViewFinder.find(R.id.layout_footer, root) as LinearLayout?
                  if (layoutFooter != null) {
                    // The cast happens only after the footer is found, so a root of another type
                    // throws ClassCastException rather than the missing-view error.
                    val rootLayout = root as LinearLayout
                    i = R.id.layout_trailing
                    val layoutTrailing = ChildViewFinder.find(R.id.layout_trailing, root) as LinearLayout?
                    if (layoutTrailing != null) {
                      i = R.id.tv_count
                      val tvCount = ChildViewFinder.find(R.id.tv_count, root) as TextView?
                      if (tvCount != null) {
                        i = R.id.tv_title
                        // tv_title must exist but is not passed to the binding.
                        val tvTitle = ChildViewFinder.find(R.id.tv_title, root) as TextView?
                        if (tvTitle != null) {
                          i = R.id.view_sheet_bottom_anchor
                          val viewSheetBottomAnchor =
                            ChildViewFinder.find<View>(R.id.view_sheet_bottom_anchor, root)
                          if (viewSheetBottomAnchor != null) {
                            return DialogCreateConversationGroupSheetBinding(
                              rootLayout,
                              btnAvatar,
                              btnCancel,
                              btnConfirm,
                              etName,
                              ivAvatar,
                              ivAvatarPlus,
                              ivClearName,
                              layoutFooter,
                              layoutTrailing,
                              tvCount,
                              viewSheetBottomAnchor,
                            )
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null, with i holding that view's id. For example, a
    // missing et_name puts its resource name in the message.
    val name = root.getResources().getResourceName(i)
    throw NullPointerException("Missing required view with ID: " + name)
  }
}
