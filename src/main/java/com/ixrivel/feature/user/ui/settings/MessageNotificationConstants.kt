package com.ixrivel.feature.user.ui.settings

/** Sizes of the message-notification screen's toggle row. */
object MessageNotificationConstants {
    /** The toggle thumb's travel, the same 20dp as R.dimen.user_setting_toggle_thumb_travel. */
    const val THUMB_SIZE_DP = 20
}
