package user.paypassword

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.user.ui.paypassword.UserForgetPayPasswordActivity

/**
 * Collects the activity's view model events whenever it is at least started.
 */
class ForgetPayPasswordStarter(
    private val activity: UserForgetPayPasswordActivity
) {
    /**
     * Suspends until the activity is destroyed.
     */
    suspend fun start() {
        // Collection stops below STARTED and restarts on the next start, so no events are handled
        // while the activity is stopped.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ForgetPayPasswordEventCollector3(activity)
                .collectEvents()
        }
    }
}
