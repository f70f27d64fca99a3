/*
 * Starts chat info loading by handing the view model's peer id and name to resolveChatInfo.
 */
package app.privatespace.chat

/**
 * 加载净界聊天数据入口
 */
class LoadPrivateSpaceDataAction(private val viewModel: ChatInfoViewModel) {
    suspend operator fun invoke() {
        ChatInfoViewModel.resolveChatInfo(viewModel.peerId, viewModel, viewModel.peerName)
    }
}
