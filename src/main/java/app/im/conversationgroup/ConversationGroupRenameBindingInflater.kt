package app.im.conversationgroup

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrivel.feature_im.R
import com.ixrivel.feature_im.databinding.ActivityConversationGroupRenameBinding

/** 生成绑定：重命名分组页面布局。 */
internal object ConversationGroupRenameBindingInflater : (LayoutInflater) -> ActivityConversationGroupRenameBinding {
  /**
   * Inflated without a parent, so parent layout params are not applied. The root must be a
   * LinearLayout, or the cast below throws.
   */
  override operator fun invoke(p0: LayoutInflater): ActivityConversationGroupRenameBinding {
    val view = p0.inflate(R.layout.activity_conversation_group_rename, null, false)
    // Each required view that is missing throws at once, with an error that names its resource id.
    val etName = (ViewBindings.findChildViewById<View>(view, R.id.etName) as EditText?)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.etName))
    val vClear = (ViewBindings.findChildViewById<View>(view, R.id.vClear) as ImageView?)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.vClear))
    val tvTextActionBarTitle = (ViewBindings.findChildViewById<View>(view, R.id.tvTextActionBarTitle) as TextView?)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvTextActionBarTitle))
    return ActivityConversationGroupRenameBinding(etName, vClear, view as LinearLayout, tvTextActionBarTitle)
  }
}
