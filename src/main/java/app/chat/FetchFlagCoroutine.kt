package app.chat

import app.util3.ImStartupHelpers

internal suspend fun ChatForwardPickViewModel.fetchFlagCoroutine(ids: List<Any>, groupId: String, callback: (Boolean) -> Unit) {
            val ok = ImStartupHelpers.runImSession(imService, appContext, ids, groupId, uploadCoordinator)
            // If runImSession throws, the callback is skipped.
            callback(ok)
        }
