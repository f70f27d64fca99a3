package app.chat2

import com.ixrivel.service.im.api.OutboundRetryResult
import kotlin.coroutines.cancellation.CancellationException

/**
 * Retries sending the outbound message [clientMsgId] and reports the outcome to the user.
 *
 * A failed IM call is treated as [OutboundRetryResult.UPLOAD_FAILED].
 * [OutboundRetryResult.NOT_FOUND] and [OutboundRetryResult.NOT_RETRYABLE] are only logged.
 */
internal suspend fun ChatDetailViewModel.retryOutboundSuspend(clientMsgId: String) {
    // Any Throwable from the IM call other than cancellation is reported as UPLOAD_FAILED, so the
    // user sees the default error.
    val result = try {
        imService.retryOutbound(clientMsgId)
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Throwable) {
        OutboundRetryResult.UPLOAD_FAILED
    }
    // Results without a branch here show nothing to the user.
    when (result) {
        OutboundRetryResult.UPLOAD_FAILED -> {
            showDefaultError()
        }
        OutboundRetryResult.LOCAL_FILE_MISSING -> {
            showToast(R.string.chat_error_media_missing)
        }
        // Not connected shows the current connection status text rather than a fixed message.
        OutboundRetryResult.NOT_CONNECTED ->
            showToast(connectionStatusText())
        OutboundRetryResult.NOT_FOUND,
        OutboundRetryResult.NOT_RETRYABLE -> {
            com.ixrivel.core.logging.Logx.d(
                "retryOutbound \u5ffd\u7565 result=$result clientMsgId=$clientMsgId",
            )
        }
        else -> Unit
    }
}
