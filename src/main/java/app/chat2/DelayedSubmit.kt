/*
 * Waits 400 ms, then sends the given text through the fragment's view model.
 */
package app.chat2

import kotlinx.coroutines.delay

// 等待 400ms 后发送文本
internal class DelayedSubmit(
    private val owner: ChatFragment,
    private val text: String,
) {
    suspend fun run(): Unit {
        delay(400L)
        owner.viewModel.sendTextMessage(text)
    }
}
