/*
 * Collects the item by id through the repository and shows one toast for each outcome. Loading
 * shows nothing.
 */
package app.chat2

import com.ixrivel.core.model.Resource

// 提交后按结果弹出提示
internal class ResultToastJob(
    private val host: ChatDetailViewModel,
    private val id: Long,
) {
    suspend fun run(): Unit {
        when (val result = host.collectRepository.collect(id)) {
            is Resource.Success -> {
                // True gives the success toast and false gives the already-collected one.
                if (result.data) {
                    host.showToast(R.string.chat_collect_success)
                } else {
                    host.showToast(R.string.chat_collect_already)
                }
            }
            is Resource.Error -> {
                // The localized collect-failed string goes in as the fallback beside the server
                // message, and localizedError decides which of the two is shown.
                val message = ChatDetailViewModel.localizedError(
                    result.msg.orEmpty(),
                    host.appContext.getString(R.string.chat_collect_failed),
                )
                host.showToast(message)
            }
            Resource.Loading -> {}
        }
    }
}
