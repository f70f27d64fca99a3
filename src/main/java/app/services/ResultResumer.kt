/*
 * Resumes a cancellable continuation with a callback value, casting it according to callbackType.
 * Type 0 expects a Boolean, type 1 a WeChatPayResult, and any other type a nullable
 * LocationResult. It resumes only while the continuation is active, so a call after cancellation
 * or an earlier resume is ignored.
 */
package app.services

import app.payment.WeChatPayResult
import com.ixrivel.core.map.LocationResult
import kotlinx.coroutines.CancellableContinuation

class ResultResumer(val continuation: CancellableContinuation<Any?>, val callbackType: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (callbackType) {
            0 -> {
                // The cast runs before the isActive check, so a value of the wrong type throws
                // even when no resume would follow.
                val result = value as Boolean
                if (continuation.isActive) {
                    continuation.resumeWith(Result.success(result))
                }
            }
            1 -> {
                val payResult = value as WeChatPayResult
                if (continuation.isActive) {
                    continuation.resumeWith(Result.success(payResult))
                }
            }
            else -> {
                val location = value as LocationResult?
                if (continuation.isActive) {
                    continuation.resumeWith(Result.success(location))
                }
            }
        }
    }
}
