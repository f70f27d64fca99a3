/*
 * Inflates the message notification layout into a binding of its root and one included tab.
 */
package app.settings.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding2.TabBinding
import com.ixrivel.feature_user.databinding.ActivityUserMessageNotificationBinding

/**
 * The included view is required, or NullPointerException is thrown with its resource name. It is
 * bound through TabBinding.bind, and the root must be a LinearLayout.
 */
val MessageNotificationBindingInflater = { inflater: LayoutInflater ->
    val root = inflater.inflate(R.layout.activity_user_message_notification, null, false)
    val includedView = ViewBindings.findChildViewById<View>(root, 2131364105)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131364105))
    val included = TabBinding.bind(includedView)
    ActivityUserMessageNotificationBinding(root as LinearLayout, included)
}
