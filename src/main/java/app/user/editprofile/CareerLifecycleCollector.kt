/*
 * Runs collectCareerEvents each time the activity reaches STARTED, cancels it when the activity
 * stops, and suspends until the activity is destroyed.
 */
package app.user.editprofile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.user.ui.editprofile.UserEditProfileCareerActivity

/**
 * STARTED の間、[CareerEventsCollector] を繰り返し実行する。
 */
suspend fun collectCareerLifecycle(activity: UserEditProfileCareerActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) { activity.collectCareerEvents() }
}
