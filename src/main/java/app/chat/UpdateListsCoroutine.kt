package app.chat

internal suspend fun ChatForwardPickViewModel.updateListsCoroutine(idList: List<Any>, extraList: List<Any>) {
        // Both selections go out unchanged in a single pick event.
        pickEvents.emit(
            ChatForwardPickResult(
                idList,
                extraList,
            )
        )
    }
