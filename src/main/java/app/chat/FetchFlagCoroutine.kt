/*
 * Gets a Boolean from the IM session runner, which returns it directly or resumes later, and
 * passes it to the callback.
 */
package app.chat

import app.util3.ImStartupHelpers

internal suspend fun ChatForwardPickViewModel.fetchFlagCoroutine(ids: List<Any>, groupId: String, callback: (Boolean) -> Unit) {
            val ok = kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Boolean> { ImStartupHelpers.runImSession(imService, appContext, ids, groupId, uploadCoordinator, it) }
            callback(ok)
        }
