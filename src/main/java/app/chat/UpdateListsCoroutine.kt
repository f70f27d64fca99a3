/*
 * Emits the picked id list and recipients together as one forward pick result.
 */
package app.chat

internal suspend fun ChatForwardPickViewModel.updateListsCoroutine(idList: List<String>, extraList: List<ChatForwardRecipient>) {
        pickEvents.emit(
            ChatForwardPickResult(
                idList,
                extraList,
            )
        )
    }
