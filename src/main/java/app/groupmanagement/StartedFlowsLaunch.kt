/*
 * Runs the dissolveState collector while the activity is at least STARTED, restarting it after
 * each stop.
 */
package app.groupmanagement

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun startedFlowsLaunch(owner: GroupManagementPresenter) {
    owner.activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectSettingsEffect(owner)
    }
}
