package app.peldavan

import android.view.LayoutInflater
import com.ixrivel.feature_feed.databinding.ActivityFeedNotificationListBinding

/**
 * Function object that inflates the notification list binding from the given inflater.
 */
object NotificationListInflater : (LayoutInflater)->ActivityFeedNotificationListBinding {

    override fun invoke(layoutInflater: LayoutInflater): ActivityFeedNotificationListBinding {
        return ActivityFeedNotificationListBinding.inflate(layoutInflater)
    }
}
