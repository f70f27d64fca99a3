/*
 * Acts as the callback for launchWithResult, with kind choosing the action: kind 0 treats the
 * value as an error message and launches ErrorMessageCoroutine, while any other kind launches
 * OnboardStateWaiter, both in viewModelScope.
 */
package app.privatespace.auth

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ViewModelCallback(
    private val viewModel: ChangePasswordViewModel,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if kind 0 receives anything but a String,
                // null included.
                val message = value as String
                viewModel.viewModelScope.launch { ErrorMessageCoroutine(viewModel, message).run() }
            }

            else -> viewModel.viewModelScope.launch { OnboardStateWaiter(viewModel)(this) }
        }
    }
}
