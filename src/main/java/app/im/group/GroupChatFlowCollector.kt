/*
 * Hands every event from viewModel.events to finishWithResult, suspending for as long as the
 * collection keeps running.
 */
package app.im.group

import com.ixrivel.feature.im.publicspace.group.CreateGroupChatActivity
import com.ixrivel.feature.im.publicspace.group.events
import com.ixrivel.feature.im.publicspace.group.finishWithResult

/**
 * 群聊页面 Flow 消费入口。
 */
internal suspend fun CreateGroupChatActivity.collectGroupChatFlow() {
    viewModel.events.collect { finishWithResult(it) }
}
