/*
 * Inflates the message ringtone layout into a binding of its root and a RecyclerView.
 */
package app.settings.ui

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.ixrivel.feature_user.databinding.ActivityUserMessageRingtoneBinding

/**
 * Inflates without a parent. A missing RecyclerView throws NullPointerException naming the
 * resource, and a root that is not a LinearLayout throws ClassCastException.
 */
val MessageRingtoneBindingInflater = { inflater: LayoutInflater ->
    val root = inflater.inflate(R.layout.activity_user_message_ringtone, null, false)
    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, 2131364022)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131364022))
    ActivityUserMessageRingtoneBinding(root as LinearLayout, recyclerView)
}
