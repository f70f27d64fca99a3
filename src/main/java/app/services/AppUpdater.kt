/*
 * Checks a version-check result, makes sure the app may install packages, then downloads the APK
 * through UpdateAppManager while the calling coroutine suspends. Two volatile fields bridge the
 * suspension: resultCallback resumes it with a Boolean and dialogAction holds the caller's
 * StepCoroutine. Both are set before the download starts and are cleared on cancellation or after
 * the coroutine resumes.
 */
package app.services

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.widget.Toast
import app.update.ApkInstaller
import app.update.StepCoroutine
import com.vector.update_app.HttpManager
import com.vector.update_app.UpdateAppBean
import com.vector.update_app.UpdateAppManager
import com.ixrivel.core.model.AppVersionCheckResult
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.suspendCancellableCoroutine

class AppUpdater(@JvmField val context: Context, val httpManager: HttpManager) : ApkInstaller {
    @Volatile
    @JvmField
    var dialogAction: Function2<*, *, *>? = null
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    /**
     * Volatile so that a write on one thread is visible to readers on another thread.
     */
    @Volatile
    @JvmField
    var resultCallback: Function1<Boolean, Unit>? = null
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    override suspend fun startUpdate(result: AppVersionCheckResult, callback: StepCoroutine): Boolean {
        val downloadUrl = result.downloadUrl
        val trimmedUrl = if (downloadUrl != null) downloadUrl.trim() else null
        val apkUrl = trimmedUrl ?: ""
        // A null URL or one of only whitespace trims to empty; for example "  " becomes "", and
        // the update stops with a toast.
        if (apkUrl.length == 0) {
            Toast.makeText(context, context.getString(R.string.error_invalid_download_url), Toast.LENGTH_SHORT).show()
            return false
        }
        // On Android 8.0 and later, without install permission, the user is sent to this app's
        // unknown-sources settings page and the call returns false without waiting; runCatching
        // swallows a failure to open that page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !this.context.packageManager.canRequestPackageInstalls()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                intent.data = Uri.parse("package:" + this.context.packageName)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                runCatching {
                    this.context.startActivity(intent)
                }
            }
            return false
        }
        val rawVersionName = result.versionName ?: ""
        // A blank version name falls back to the version code, so a null versionName with
        // versionCode 42 shows "42".
        val versionName = if (rawVersionName.isBlank()) {
            result.versionCode.toString()
        } else {
            rawVersionName
        }
        val absolutePath = context.externalCacheDir?.absolutePath ?: this.context.cacheDir.absolutePath
        val bean = UpdateAppBean()
        bean.setUpdate("Yes")
        bean.setNewVersion(versionName)
        bean.setApkFileUrl(apkUrl)
        bean.setUpdateLog(result.updateContent ?: "")
        bean.setConstraint(result.forceUpdate)
        bean.setHttpManager(this.httpManager)
        bean.setTargetPath(absolutePath)
        // The coroutine stays suspended until the ResultResumer of type 0 is invoked with a
        // Boolean; UpdateDownloadCallback receives this instance.
        val success = suspendCancellableCoroutine<Boolean> { continuation ->
            this.resultCallback = ResultResumer(continuation as CancellableContinuation<Any?>, 0)
            this.dialogAction = callback
            continuation.invokeOnCancellation {
                this.dialogAction = null
                this.resultCallback = null
            }
            UpdateAppManager.download(this.context.applicationContext, bean, UpdateDownloadCallback(this))
        }
        // Cleared once resumed, so neither field outlives this call.
        this.dialogAction = null
        this.resultCallback = null
        if (!success) {
            Toast.makeText(this.context, context.getString(R.string.error_invalid_download_url), Toast.LENGTH_SHORT).show()
        }
        return success
    }
}
