/*
 * Shows the message notification settings as two card rows: a switch that enables notifications
 * and a navigation row showing the current message sound. bindRows reads the settings again from
 * AppHelper and rebuilds both rows. It runs in initView, in every onResume, so a sound chosen on
 * another screen is shown on return, and after each switch toggle. IM startup runs whenever the
 * window gains focus.
 */
package com.ixrivel.feature.user.ui.settings

import android.media.RingtoneManager
import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.user.R
import app.location2.AppHelper
import app.location2.SoundMode
import com.ixrivel.feature_user.databinding.ActivityUserMessageNotificationBinding
import app.settings.ui.MessageNotificationActivityBase
import app.settings.ui.Nav
import app.settings.ui.NavItem
import app.settings.ui.SectionRowItem
import settings.SwitchRowItem
import settings.SwitchRow
import app.settings.ui.UserRouteNavigator
import app.util3.CardRowBinder
import app.im.notification.NotificationSettingsUtil
import app.util3.ImStartupHelpers

// region Activity
@Route(path = "/user/message_notification")
class UserMessageNotificationActivity :
    MessageNotificationActivityBase<ActivityUserMessageNotificationBinding>(ActivityUserMessageNotificationBinding::inflate) {

    override fun initView() {
        setTitleText(R.string.common_settings_message_notification_1)
        setBackVisible(true)
        bindRows()
    }

    override fun initData() = Unit

    override fun initObserver() = Unit

    override fun onResume() {
        super.onResume()
        bindRows()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // This runs on every focus gain, not only the first, and is skipped once the activity is
        // finishing or destroyed.
        if (hasFocus && !isFinishing && !isDestroyed) {
            ImStartupHelpers.bootstrapImOnActivity(this)
        }
    }

    /**
     * The property is lazy so that displayMetrics is read only after the activity has resources.
     * The two 2dp terms cancel, leaving the thumb size in pixels; for example, a 20dp thumb at
     * density 3 gives 60.
     */
    private val thumbTravelPx by lazy {
        dpToPx(2f) + dpToPx(MessageNotificationConstants.THUMB_SIZE_DP.toFloat()) - dpToPx(2f)
    }

    private fun dpToPx(dp: Float): Float = dp * resources.displayMetrics.density

    fun bindRows() {
        // Notifications count as enabled when the preference has never been written.
        val enabled = AppHelper.prefs.getBoolean("im_message_notification_enabled", true)
        // For a custom sound, the subtitle falls back to the silent label when no URI is stored,
        // and to the custom label when the ringtone has no usable title.
        val soundText = when (AppHelper.getMessageSoundMode()) {
            SoundMode.SYSTEM_DEFAULT -> getString(2131951877)
            SoundMode.SILENT -> getString(R.string.common_settings_message_ringtone_silent_1)
            SoundMode.CUSTOM -> {
                val u = AppHelper.getCustomSoundUri(this)
                if (u == null) {
                    getString(R.string.common_settings_message_ringtone_silent_1)
                } else {
                    RingtoneManager.getRingtone(this, u)?.getTitle(this)?.trim().orEmpty()
                        .ifBlank { getString(R.string.common_settings_message_ringtone_custom_1) }
                }
            }
        }
        // The toggle saves the preference asynchronously with apply. Turning the switch off
        // rebuilds the rows at once, while turning it on passes bindRows to
        // NotificationSettingsUtil.runIfNotificationsEnabled.
        val rows = buildList<SectionRowItem> {
            add(
                SwitchRow(
                    item = SwitchRowItem(
                        titleText = getString(R.string.common_settings_allow_notification_1),
                        initiallyEnabled = enabled,
                        onToggledListener = { checked ->
                            AppHelper.prefs.edit().putBoolean("im_message_notification_enabled", checked).apply()
                            if (checked) NotificationSettingsUtil.runIfNotificationsEnabled({ bindRows() }, this@UserMessageNotificationActivity) else bindRows()
                        },
                    ),
                ),
            )
            add(
                Nav(
                    NavItem(getString(R.string.common_settings_message_ringtone_1), soundText, null, null, true, false, UserRouteNavigator.MESSAGE_SOUND),
                ),
            )
        }
        CardRowBinder.bindCardRows(binding.sectionNotification, "", rows, LayoutInflater.from(this), thumbTravelPx)
        // The rows are bound with an empty label, and the label view is then hidden.
        binding.sectionNotification.labelView.visibility = View.GONE
    }
}

// endregion
