package app.feed.comment

import android.view.LayoutInflater
import com.ixrivel.feature_feed.databinding.ActivityFeedNotificationListBinding

/**
 * Inflates the view binding of the notification list activity.
 */
internal object NotificationListInflater : Function1<LayoutInflater, ActivityFeedNotificationListBinding> by ActivityFeedNotificationListBinding::inflate
