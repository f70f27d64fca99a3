package app.im.group

import android.view.LayoutInflater
import com.ixrivel.feature_im.databinding.ActivityGroupAnnouncementEditBinding

/**
 * GroupAnnouncementEditBindingInflater
 *
 * 填充 [ActivityGroupAnnouncementEditBinding]。
 */
object GroupAnnouncementEditBindingInflater {
    operator fun invoke(inflater: LayoutInflater): ActivityGroupAnnouncementEditBinding {
        // Inflated with no parent view, so the root's layout params are not resolved until
        // attached.
        val binding = ActivityGroupAnnouncementEditBinding.inflate(inflater)
        return binding
    }
}
