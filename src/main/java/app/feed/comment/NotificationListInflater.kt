package app.feed.comment

import android.view.LayoutInflater
import ui.binding.ContentBinding

/**
 * Inflates the view binding of the notification list activity.
 */
internal object NotificationListInflater : Function1<LayoutInflater, ContentBinding> by ContentBinding::inflate
