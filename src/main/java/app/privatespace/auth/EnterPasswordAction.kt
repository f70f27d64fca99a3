/*
 * Wraps one of three actions on the enter-password activity as a no-argument function, chosen by
 * kind. Kinds 0 and 1 run perform, and any other kind returns the six PIN dot views in order.
 */
package app.privatespace.auth

import android.widget.ImageView
import androidx.lifecycle.viewModelScope
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceEnterPasswordActivity
import kotlinx.coroutines.launch

internal class EnterPasswordAction(
    private val activity: PrivateSpaceEnterPasswordActivity,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> perform()
            1 -> perform()
            else -> listOf<ImageView>(activity.binding.pinSection.pinDot1, activity.binding.pinSection.pinDot2, activity.binding.pinSection.pinDot3, activity.binding.pinSection.pinDot4, activity.binding.pinSection.pinDot5, activity.binding.pinSection.pinDot6)
        }
    }

    fun perform() {
        // Kind 0 retries the unlock, and any other kind opens the location page. From invoke, only
        // kind 1 reaches that branch.
        when (kind) {
            0 -> {
                // With no kept password, this only asks the repository to prefetch the session
                // location. Otherwise it reruns unlock with that password in the view model's
                // scope, so the work is not tied to this call.
                if (activity.viewModel.password.isNullOrEmpty()) {
                    activity.viewModel.repository.prefetchAuthSessionLocation(true)
                } else activity.viewModel.password?.let { password ->
                    activity.viewModel.viewModelScope.launch {
                        activity.viewModel.unlock(password)
                    }
                }
            }

            else -> activity.openLocationNeedPage()
        }
    }
}
