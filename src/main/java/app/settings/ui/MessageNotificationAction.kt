/*
 * Callback that, by its index, either binds the notification rows or computes a pixel length from
 * dimension resources.
 */
package app.settings.ui

import com.ixrivel.feature.user.ui.settings.UserMessageNotificationActivity

class MessageNotificationAction(
    private val activity: UserMessageNotificationActivity,
    private val index: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (index) {
            // Index 0 returns the result of bindRows(). Every other index returns a Float: row
            // height minus switch size minus 4dp in pixels, e.g. 112 - 48 - 4×2 = 56 at density 2.
            0 -> activity.bindRows()
            else -> activity.resources.getDimension(R.dimen.user_settings_row_height) -
                activity.resources.getDimension(R.dimen.user_settings_row_switch_size) -
                4 * activity.resources.displayMetrics.density
        }
}
