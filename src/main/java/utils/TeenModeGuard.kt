package utils

import androidx.fragment.app.FragmentActivity
import app.format.TeenModeDialogs
import app.format.TeenModeUtils

/** The mine tab's teen-mode notice: the current restriction, shown for the "/user/mine" page. */
object TeenModeGuard {
    fun showRestriction(activity: FragmentActivity) {
        val reason = TeenModeUtils.currentRestriction() ?: return
        TeenModeDialogs.showRestriction(activity, reason, "/user/mine")
    }
}
