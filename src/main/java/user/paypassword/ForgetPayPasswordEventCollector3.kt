package user.paypassword

import com.ixrivel.feature.user.ui.paypassword.UserForgetPayPasswordActivity

/**
 * Collects the pay password view model's events and hands them to the activity's collector.
 */
class ForgetPayPasswordEventCollector3(
    private val activity: UserForgetPayPasswordActivity
) {
    /**
     * Suspends while collecting, so it returns only when the events flow ends or the caller is
     * cancelled.
     */
    suspend fun collectEvents() {
        activity.payPasswordViewModel.events.collect(ForgetPayPasswordEventCollector2(activity))
    }
}
