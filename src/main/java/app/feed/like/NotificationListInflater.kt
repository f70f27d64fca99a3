package app.feed.like

import android.view.LayoutInflater
import com.ixrivel.feature_feed.databinding.ActivityFeedNotificationListBinding

/** Inflates the feed notification list layout. */
internal val NotificationListInflater: (LayoutInflater) -> ActivityFeedNotificationListBinding = { inflater ->
    ActivityFeedNotificationListBinding.inflate(inflater)
}
