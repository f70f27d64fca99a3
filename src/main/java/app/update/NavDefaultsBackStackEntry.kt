package app.update

import androidx.activity.ComponentActivity
import app.location2.AppHelper
import com.ixrivel.core.model.Resource
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The update check that AppUpdateChecker.checkUpdate launches: asks the server, runs onNetworkFinished, then shows the
 * dialog or runs onFinished. Only a manual check or a forced update shows a version the user chose not to be reminded of.
 */
class NavDefaultsBackStackEntry(
    val checker: AppUpdateChecker,
    val onNetworkFinished: Function0<*>,
    val source: UpdateSource,
    val activity: ComponentActivity,
    val onFinished: Function0<*>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val resource = checker.repository.checkVersion()
        onNetworkFinished.invoke()
        val result = (resource as? Resource.Success)?.data
        val dismissed = AppHelper.prefs?.getInt("app_update_dismissed_version_code", 0)
        if (result == null || !result.hasUpdate ||
            (source != UpdateSource.MANUAL && !result.forceUpdate && dismissed == result.versionCode)
        ) {
            onFinished.invoke()
            return
        }
        checker.showUpdateDialog(activity, result, onFinished)
    }
}
