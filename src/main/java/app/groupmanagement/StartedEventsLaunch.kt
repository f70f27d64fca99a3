/*
 * Runs the events collector while the activity is at least STARTED, restarting it after each stop.
 */
package app.groupmanagement

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun startedEventsLaunch(owner: GroupManagementPresenter) {
    owner.activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectEventsEffect(owner)
    }
}
