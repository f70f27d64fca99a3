package app.chat2

import com.ixrivel.feature.im.shared.model.ChatMessage
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref

// 对每个目标逐条发送消息，最后按成功数量提示结果
internal class ChatMessageCheckJob(
    private val texts: List<String>,
    private val host: ChatDetailViewModel,
    private val messages: List<ChatMessage>,
) {
    suspend fun run(): Unit {
        var permittedCount = Ref.IntRef()
        var sentCount = Ref.IntRef()
        var deniedSeen = Ref.BooleanRef()
        var denyText: String? = null
        texts.forEach { body ->
            messages.forEach { target ->
                sentCount.element++
                val allowed = runCatching {
                    host.sendMessageByType(body, target)
                }.onFailure { if (it is CancellationException) throw it }.getOrDefault(false)
                if (allowed) {
                    permittedCount.element++
                } else if (host.imService.consumeLastPrecheckDenyMessage()?.also { denyText = it } != null) {
                    deniedSeen.element = true
                }
            }
        }
        // Selection is cleared before any toast, whatever the outcome.
        host.clearSelection()
        // A refusal is told once, as the plain send tells it (sendWithReply).
        denyText?.let { host.showToast(it) }
        when {
            // Empty input gives 0 == 0 and the allowed toast; if all failed and a refusal was
            // told, no failure toast is shown.
            permittedCount.element == sentCount.element -> host.showToast(R.string.chat_check_allowed)
            permittedCount.element > 0 -> host.showToast(R.string.chat_check_allowed)
            !deniedSeen.element -> host.showToast(R.string.chat_check_failed)
        }
    }
}
