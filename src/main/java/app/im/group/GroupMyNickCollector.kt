/*
 * Passes each saveResult emission to handleEvent until the collection is cancelled.
 */
package app.im.group

import com.ixrivel.feature.im.publicspace.group.GroupMyNickActivity

/**
 * 我的群昵称页 Flow 消费入口。
 */
internal suspend fun GroupMyNickActivity.collectGroupMyNick() {
    viewModel.saveResult.collect { handleEvent(it) }
}
