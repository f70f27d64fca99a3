/*
 * Inflates the message-notification settings layout without a parent and builds its typed binding
 * from a title bar bound as MediaBinding and two rows bound as ItemRowBinding. Lookups run in a
 * fixed order, and the first one that comes back null ends the search with an exception naming
 * that view's resource.
 */
package privatespace2

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.ui.binding2.ItemRowBinding
import app.ui.binding2.MediaBinding
import app.ui.binding2.ActivityPrivateSpaceMessageNotificationBinding
import androidx.viewbinding.ViewBindings
import com.ixrivel.feature_im.R

object MessageNotificationBindingInflater : (LayoutInflater) -> ActivityPrivateSpaceMessageNotificationBinding {

    public override fun invoke(inflater: LayoutInflater): ActivityPrivateSpaceMessageNotificationBinding {
        val rootView: View = inflater.inflate(R.layout.ps_activity_settings_message_notification, null, false)
        // i always holds the ID being looked up, so the error names the first missing view; for
        // example, if titleBar is found but item_row_off is absent, i is left at item_row_off.
        var i: Int = R.id.titleBar
        val viewB: View? = ViewBindings.findChildViewById(rootView, R.id.titleBar)
        if (viewB != null) {
            val binding0: MediaBinding = MediaBinding.bind(viewB)
            i = R.id.item_row_off
            val viewC: View? = ViewBindings.findChildViewById(rootView, R.id.item_row_off)
            if (viewC != null) {
                val binding1: ItemRowBinding = ItemRowBinding.bind(viewC)
                i = R.id.item_row_on
                val viewD: View? = ViewBindings.findChildViewById(rootView, R.id.item_row_on)
                if (viewD != null) {
                    val binding2: ItemRowBinding = ItemRowBinding.bind(viewD)
                    return ActivityPrivateSpaceMessageNotificationBinding(rootView as LinearLayout, binding0, binding1, binding2)
                }
            }
        }
        val resourceName: String = rootView.getResources().getResourceName(i)
        throw NullPointerException((("Missing required view with ID: ") + (resourceName)))
    }
}
