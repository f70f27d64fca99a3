/*
 * Builds the dissolve-group sheet binding by inflating its layout and requiring four child views,
 * throwing with the first missing id. tv_desc and tv_title are only checked for presence; the
 * binding gets the LinearLayout root and the two buttons.
 */
package app.im.conversationgroup

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import views.ChildViewFinder
import com.ixrivel.feature_im.R
import com.ixrivel.feature_im.databinding.DialogDissolveConversationGroupSheetBinding

object DissolveSheetInflater : Function3<LayoutInflater, ViewGroup?, Boolean, DialogDissolveConversationGroupSheetBinding> {
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogDissolveConversationGroupSheetBinding {
    val root = inflater.inflate(R.layout.dialog_dissolve_conversation_group_sheet, parent, false)
    if (attachToParent) {
      // Inflation never attaches, so attaching happens here and needs a non-null parent.
      parent!!.addView(root)
    }
    var i = R.id.btn_cancel
    val btnCancel = ChildViewFinder.find(R.id.btn_cancel, root) as TextView?
    if (btnCancel != null) {
      i = R.id.btn_commit
      val btnCommit = ChildViewFinder.find(R.id.btn_commit, root) as TextView?
      if (btnCommit != null) {
        i = R.id.tv_desc
        if ((ChildViewFinder.find(R.id.tv_desc, root) as TextView?) != null) {
          i = R.id.tv_title
          if ((ChildViewFinder.find(R.id.tv_title, root) as TextView?) != null) {
            return DialogDissolveConversationGroupSheetBinding(
              root as LinearLayout,
              btnCancel,
              btnCommit,
            )
          }
        }
      }
    }
    // i names the id set just before the failed lookup; for example, it is btn_commit when only
    // that button is absent.
    val name = root.getResources().getResourceName(i)
    throw NullPointerException("Missing required view with ID: " + name)
  }
}
