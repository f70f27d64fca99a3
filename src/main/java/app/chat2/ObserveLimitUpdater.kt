/*
 * Fetches the message's recent observe limit on the IO dispatcher. It raises the host's observe
 * mode to that value, capped at 2000, when it is larger. It then reports through onResult whether
 * the lookup returned a value.
 */
package app.chat2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 查询消息对应的最近观察上限，必要时提高观察模式的上限，并回调查询是否成功。
 */
internal class ObserveLimitUpdater(
    private val host: ChatDetailViewModel,
    private val chatId: String,
    private val messageId: String,
    private val onResult: (Boolean) -> Unit,
) {
    suspend fun update() {
        val result = withContext(Dispatchers.IO) {
            host.imService.resolveRecentObserveLimitForMessage(
                chatId,
                host.conversationType,
                messageId,
            )
        } ?: run {
            onResult(false)
            return
        }

        val currentLimit = host.observeMode.value.limit
        // The limit is never lowered. For example, with a current limit of 500, a result of 3000
        // becomes 2000, and a result of 300 leaves 500.
        if (result > currentLimit) {
            // 上限最多为 2000
            val clamped = result.coerceAtMost(2000)
            host.observeMode.value = MessageObserveMode(clamped)
        }

        onResult(true)
    }

}
