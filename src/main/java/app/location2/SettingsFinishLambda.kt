/*
 * Runs one of three actions on an activity. A value of 0 opens this app's system details settings
 * page, and 1 finishes the activity unless it is already finishing. Any other value sets RESULT_OK
 * and then finishes.
 */
package app.location2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function0

class SettingsFinishLambda(
    val activity: FragmentActivity,
    val action: Int,
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        when (action) {
            0 -> {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", activity.packageName, null)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // runCatching discards any failure to launch settings, for example when no
                // activity handles the intent.
                runCatching { activity.startActivity(intent) }
            }
            1 -> if (!activity.isFinishing) activity.finish()
            else -> { activity.setResult(Activity.RESULT_OK); activity.finish() }
        }
    }
}
