/*
 * As an object implementing (LayoutInflater) -> binding, it can be passed wherever that function
 * type is expected. It inflates the announcement-edit layout without a parent view.
 */
package app.im.group

import android.view.LayoutInflater
import app.ui.binding2.ActivityGroupAnnouncementEditBinding

/**
 * GroupAnnouncementEditBindingInflater
 *
 * 填充 [ActivityGroupAnnouncementEditBinding]。
 */
object GroupAnnouncementEditBindingInflater : (LayoutInflater) -> ActivityGroupAnnouncementEditBinding {
    override operator fun invoke(inflater: LayoutInflater): ActivityGroupAnnouncementEditBinding {
        val binding = ActivityGroupAnnouncementEditBinding.inflate(inflater)
        return binding
    }
}
