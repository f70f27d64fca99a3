/*
 * Routes one callback value by kind. Kind 0 treats the value as a message and calls saveTextToast
 * with it and the stored position inside the auto-lock view model's scope. Any other kind passes a
 * string list to allMessageSpannable.
 */
package privatespace2

import androidx.lifecycle.viewModelScope
import app.chat2.ChatDetailHost
import kotlinx.coroutines.launch

private class ResultDispatcher(
    private val target: Any,
    private val position: Int,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // A value of the wrong type for the kind throws ClassCastException at these casts.
                val message = p1 as String
                (target as AutoLockViewModel).viewModelScope.launch {
                    target.saveTextToast(message, position)
                }
            }

            else -> {
                val targets = p1 as List<String>
                var chatfrogment = target as ChatDetailHost
                chatfrogment.allMessageSpannable(position, targets)
            }
        }
    }
}
