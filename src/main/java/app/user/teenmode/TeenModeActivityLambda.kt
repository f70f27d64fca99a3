/*
 * Callback for the teen-mode screen. Mode 0 takes a Boolean toggle and asks the activity to start
 * enabling or disabling. Any other mode takes an entered PIN: mode 1 checks it against the stored
 * SHA-256 hash to turn teen mode off, and the remaining modes save its hash and turn teen mode on.
 */
package app.user.teenmode

import app.location2.AppHelper
import app.location2.ToastHelper
import app.util3.TeenModeHelper
import com.ixrivel.feature.user.ui.teen.UserTeenModeActivity
import com.ixrivel.feature_user.R

internal class TeenModeActivityLambda(private val activity: UserTeenModeActivity, private val mode: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (mode) {
            // The value's type must match the mode, Boolean for 0 and String otherwise, or the
            // cast throws.
            0 -> if (value as Boolean) activity.requestEnableTeenMode() else activity.requestDisableTeenMode()
            else -> onPinEntered(value as String)
        }
    }

    private fun onPinEntered(pin: String) {
        if (mode == 1) {
            val storedHash = AppHelper.prefs.getString("teen_mode_pin_hash", "") ?: ""
            // A missing stored hash counts as a wrong PIN.
            if (storedHash.length == 0 || storedHash != TeenModeHelper.sha256Hex(pin)) {
                ToastHelper.showMessage(activity, activity.getString(R.string.teen_mode_pin_fail))
                activity.bindToggleRow()
                return
            }
            TeenModeHelper.setTeenModeEnabled(false)
            ToastHelper.showMessage(activity, activity.getString(R.string.teen_mode_disabled_toast))
            activity.bindToggleRow()
            activity.refreshStatusUi()
            return
        }
        val hash = TeenModeHelper.sha256Hex(pin)
        // Overwrites any earlier hash, and apply writes it asynchronously.
        AppHelper.prefs.edit().putString("teen_mode_pin_hash", hash).apply()
        TeenModeHelper.setTeenModeEnabled(true)
        ToastHelper.showMessage(activity, activity.getString(R.string.teen_mode_enabled_toast))
        activity.bindToggleRow()
        activity.refreshStatusUi()
    }
}
