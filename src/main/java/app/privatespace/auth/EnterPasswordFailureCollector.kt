/*
 * Collects the view model's eventFlow until cancelled, handing each event to an
 * EnterPasswordEffectHandler built with argument 1, where the state collector uses 0.
 */
package app.privatespace.auth

import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceEnterPasswordActivity
import kotlinx.coroutines.CoroutineScope

/**
 * 持续收集密码页 ViewModel 的失败事件。
 */
class EnterPasswordFailureCollector(val activity: PrivateSpaceEnterPasswordActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.eventFlow.collect(EnterPasswordEffectHandler(activity, 1))
    }
}
