package app.update

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.location2.UpdateDialog
import com.ixrivel.core.model.AppVersionCheckResult
import kotlinx.coroutines.launch

/**
 * The update button: downloads and installs through the checker's ApkInstaller while the dialog shows the progress.
 * A forced update keeps the dialog open afterwards.
 */
class UpdateDialogHandler(
    val dialog: UpdateDialog,
    val activity: ComponentActivity,
    val checker: AppUpdateChecker,
    val result: AppVersionCheckResult
) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch {
            dialog.setDownloadingState(true)
            val ok = checker.apkInstaller.startUpdate(result, StepCoroutine(dialog, null))
            dialog.setDownloadingState(false)
            if (ok && !result.forceUpdate) dialog.dismiss()
        }
    }
}
