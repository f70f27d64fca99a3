/*
 * Logs the user out behind a loading indicator: push presence and push registration are torn down
 * first, then the server logout is attempted, and local state is cleared and the login screen
 * opened however that call ends.
 */
package app.settings.ui

import app.location2.AppHelper
import app.location2.ToastHelper
import app.payment.PaymentPushHelper
import app.util3.AuthSession
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.user.ui.settings.UserSettingsActivity

class LogoutCoroutine(private val activity: UserSettingsActivity) {

    suspend fun run() {
        activity.showLoading()
        // Failures while cleaning up push state do not stop the logout
        runCatching {
            activity.imPushPresenceCoordinator.resetPresence()
        }
        runCatching {
            val registrationId = AppHelper.prefs.getString("jpush_registration_id", "")
            activity.imPushRegistrationCoordinator.unbind((registrationId ?: "").trim())
        }
        val result = runCatching {
            activity.userAuthRepository.logout()
        }

        val error = result.exceptionOrNull()
        // A thrown exception becomes a Resource.Error carrying its message, so thrown and returned
        // failures share one toast path.
        val resource = if (error != null) Resource.Error(error.message, null) else result.getOrNull()
        activity.hideLoading()
        if (resource is Resource.Error) {
            var message = resource.msg?.trim() ?: ""
            // A blank or missing error message falls back to a fixed string resource.
            if (message.isEmpty()) {
                message = activity.getString(2131955709)
            }
            ToastHelper.showMessage(activity, message)
        }

        // Cleanup order: realtime IM service, auth session, launcher badge reset to zero, then the
        // OSS session, before navigating to login and finishing this screen.
        activity.imRealtimeService.onUserLoggedOut()
        AuthSession.logout()
        PaymentPushHelper.setLauncherBadge(activity.applicationContext, 0)
        activity.ossSessionCoordinator.clearAll()
        ARouter.getInstance().build("/user/login").withFlags(268468224).navigation(activity)
        activity.finish()
    }
}
