/*
 * Saves the trimmed nickname, so " bob " is stored as "bob". It then emits true on the events
 * channel only for a Success resource.
 */
package app.privatespace.group

import com.ixrivel.core.model.Resource

class SetGroupNickTask(
    private val viewModel: PrivateSpaceViewModel,
    private val groupId: Long,
    private val nick: String,
) {
    suspend fun run() {
        val resource = viewModel.repository.setGroupNick(
            groupId,
            nick.trim(),
        )
        viewModel._events.emit(resource is Resource.Success<*>)
    }
}
