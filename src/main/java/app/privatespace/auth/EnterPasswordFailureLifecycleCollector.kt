/*
 * Runs EnterPasswordFailureCollector each time the activity reaches STARTED; repeatOnLifecycle
 * cancels it below STARTED, restarts it on return and suspends until the lifecycle is destroyed.
 */
package app.privatespace.auth

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceEnterPasswordActivity
import kotlinx.coroutines.CoroutineScope

/**
 * 在 STARTED 状态下运行 [EnterPasswordFailureCollector]。
 */
class EnterPasswordFailureLifecycleCollector(val activity: PrivateSpaceEnterPasswordActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, EnterPasswordFailureCollector(activity))
    }
}
