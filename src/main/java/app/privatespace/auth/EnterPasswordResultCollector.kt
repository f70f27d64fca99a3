/*
 * Collects the view model's state until cancelled, handing each value to an
 * EnterPasswordEffectHandler built with argument 0, where the failure collector uses 1.
 */
package app.privatespace.auth

import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceEnterPasswordActivity
import kotlinx.coroutines.CoroutineScope

/**
 * 持续收集密码页 ViewModel 的结果状态。
 */
class EnterPasswordResultCollector(val activity: PrivateSpaceEnterPasswordActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.state.collect(EnterPasswordEffectHandler(activity, 0))
    }
}
