/*
 * Fetches the non-friend messaging limit for a receiver and publishes it as NonFriendLimitUi.
 */
package app.chat2

import app.location2.Logger2 as AppLogger
import com.ixrivel.core.model.Resource

private suspend fun ChatDetailViewModel.fetchNonFriendLimit(receiverId: Long) {
        when (val result = nonFriendLimitRepository.fetchLimit(receiverId)) {
            is Resource.Success -> {
                val payload = result.data
                // Null fields become false, "" or 0, and negative counts are clamped, so a
                // remaining of -3 shows as 0.
                _nonFriendLimit.value = NonFriendLimitUi(
                    payload.isFriend == true,
                    payload.tipText?.trim().orEmpty(),
                    payload.remaining?.coerceAtLeast(0) ?: 0,
                    payload.maxMessages?.coerceAtLeast(0) ?: 0,
                    payload.sentCount?.coerceAtLeast(0) ?: 0
                )
            }

            is Resource.Error -> {
                // On failure the previous limit state is kept and only a warning is logged.
                AppLogger.w(
                    "ChatDetailViewModel",
                    "fetch non-friend limit failed receiverId=$receiverId code=${result.code} msg=${result.msg}"
                )
            }

            // Loading changes nothing.
            Resource.Loading -> Unit
        }
    }
