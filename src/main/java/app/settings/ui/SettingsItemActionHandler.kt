/*
 * Dispatches a settings click to an activity method chosen by kind, or, for kinds outside 0..8,
 * returns a pixel measurement computed from two dimension resources.
 */
package app.settings.ui

import com.ixrivel.feature.user.ui.settings.UserSettingsActivity

class SettingsItemActionHandler(private val activity: UserSettingsActivity, private val kind: Int) : Function0<Any> {

    override fun invoke(): Any {
        // Kinds 0 to 8 run an action and return Unit; any other kind yields the first dimension
        // minus the second minus 4dp in pixels, e.g. at density 2.0 that last term is 8 px.
        if (kind in 0..8) {
            runAction()
            return Unit
        }
        return activity.resources.getDimension(2131167394) - activity.resources.getDimension(2131167392) - (4.0f * activity.resources.displayMetrics.density)
    }

    fun runAction() {
        when (kind) {
            0 -> activity.checkAppUpdate()
            1 -> activity.confirmClearCache()
            2 -> activity.onLoginPasswordClick()
            3 -> activity.onPayPasswordClick()
            4 -> activity.onRealNameAuthClick()
            5 -> {
                activity.hideLoading()
                activity.checkingUpdate = false
            }
            6 -> activity.refreshVersionStatus()
            7 -> activity.performClearCache()
            else -> activity.performSessionExit()
        }
    }
}
