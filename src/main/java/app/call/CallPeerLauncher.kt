/*
 * Listens for call-end events while the call screen is at least STARTED, and then closes the
 * screen. For network failures and unanswered outgoing calls, it first shows an end hint for a
 * short time. Collection restarts each time the activity returns to STARTED and is cancelled when
 * the activity drops below that state.
 */
package app.call

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.call2.CallEndEvent
import com.ixrivel.feature.im.publicspace.call.ImCallActivity
import java.util.Locale
import kotlinx.coroutines.delay

internal class CallPeerLauncher(
    private val activity: ImCallActivity,
) {
    suspend fun launchCollector() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A missing or non-positive extra turns off the peer filter, so events for any peer
            // are handled.
            val callPeerUserId = activity.intent.getLongExtra("callPeerUserId", 0L)
            activity.viewModel.callEndedEvents.collect { e -> val event = e as CallEndEvent
                if (callPeerUserId > 0L && event.peerUserId != callPeerUserId) return@collect

                // Events are ignored unless the activity either finishes on end or is still
                // bootstrapping an outgoing call.
                if (!activity.finishOnEnded && !activity.outgoingCallBootstrapping) return@collect

                val reason = event.endReason
                val reasonLower = reason.trim().lowercase(Locale.ROOT)
                val isNetworkReason = reasonLower == "ice_failed" ||
                    reasonLower == "network_disconnect" ||
                    reasonLower == "app_background" ||
                    reasonLower == "network"
                val timeoutReason = reason.trim().toString().lowercase(Locale.ROOT)
                val isTimeoutReason = timeoutReason == "timeout" ||
                    timeoutReason == "no_answer" ||
                    timeoutReason == "timeout"
                // Incoming timeouts skip the hint and close at once, while network reasons get a
                // hint for calls in either direction.
                if (isNetworkReason || (event.isOutgoing && isTimeoutReason)) {
                    // Prefer the server-provided message; otherwise derive a hint from the end reason
                    val hint = event.userMessage.trim().toString().ifEmpty {
                        // Unknown reasons map to an empty string, which leaves the hint blank, so
                        // the screen closes with no delay.
                        when (reason.trim().toString().lowercase(Locale.ROOT)) {
                            "busy" -> activity.getString(2131952377)
                            "cancelled", "caller_cancel" -> activity.getString(2131952378)
                            "rejected", "callee_reject" -> activity.getString(2131952380)
                            "timeout", "no_answer" -> {
                                if (event.isOutgoing) activity.getString(2131952382)
                                else activity.getString(2131952381)
                            }
                            "ice_failed", "network_disconnect", "app_background", "network" -> activity.getString(2131952379)
                            else -> ""
                        }
                    }
                    if (!hint.isBlank()) {
                        // The flag is raised before the delay and is not reset here.
                        activity.holdingNetworkEndHint = true
                        activity.binding.tvNetworkHint.text = hint
                        activity.binding.tvNetworkHint.visibility = View.VISIBLE
                        activity.binding.root.bringChildToFront(activity.binding.tvNetworkHint)
                        // Keep the hint visible briefly before closing the call screen
                        delay(1800L)
                    }
                }
                // Cleared on every event that gets this far, so later events pass the filter above
                // only when finishOnEnded is set.
                activity.outgoingCallBootstrapping = false
                // Skips closing when the activity already reports that it is closing, so
                // closeCallScreen runs once even if several events arrive.
                if (!activity.isClosing) {
                    activity.closeCallScreen()
                }
            }
        }
    }
}
