/*
 * Callback that forwards to the ringtone activity, choosing the handler by index.
 */
package app.settings.ui

import com.ixrivel.feature.user.ui.settings.UserMessageRingtoneActivity
import app.location2.RingtoneItem

class MessageRingtoneCallback(
    private val activity: UserMessageRingtoneActivity,
    private val index: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (index) {
            // Here p1 must be a RingtoneItem or the cast throws. Every other index ignores p1 and
            // calls finishAfterSaveIfNeeded.
            0 -> activity.onRingtoneClick(p1 as RingtoneItem)
            else -> activity.finishAfterSaveIfNeeded()
        }
    }
}
