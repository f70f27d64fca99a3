package app.chat2

import com.ixrivel.feature.im.shared.model.ChatMessage
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref

// 把一条消息发送到每个目标，最后按成功数量提示结果
internal class MessagePrecheckJob(
    private val texts: List<String>,
    private val host: ChatDetailViewModel,
    private val message: ChatMessage,
) {
    suspend fun run(): Unit {
        var permittedCount = Ref.IntRef()
        var deniedSeen = Ref.BooleanRef()
        var denyText: String? = null
        texts.forEach { body ->
            val allowed = runCatching {
                host.sendMessageByType(body, message)
            }.onFailure { if (it is CancellationException) throw it }.getOrDefault(false)
            if (allowed) {
                permittedCount.element++
            } else if (host.imService.consumeLastPrecheckDenyMessage()?.also { denyText = it } != null) {
                deniedSeen.element = true
            }
        }
        // A refusal is told once, as the plain send tells it (sendWithReply).
        denyText?.let { host.showToast(it) }
        when {
            // Empty texts gives 0 == 0, so the allowed toast is shown.
            permittedCount.element == texts.size -> host.showToast(R.string.chat_check_allowed)
            permittedCount.element > 0 -> host.showToast(R.string.chat_check_allowed)
            // If every send failed and a refusal was told, no failure toast is shown.
            !deniedSeen.element -> host.showToast(R.string.chat_check_failed)
        }
    }
}
