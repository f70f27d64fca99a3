package app.update

import com.ixrivel.core.model.AppVersionCheckResult

/**
 * Downloads and installs the update's APK, reporting progress steps to [callback]; false when it did not start or failed.
 */
interface ApkInstaller {
    suspend fun startUpdate(result: AppVersionCheckResult, callback: StepCoroutine): Boolean
}
