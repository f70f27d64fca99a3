package app.chat2

import com.ixrivel.core.model.Resource

private suspend fun ChatDetailViewModel.fetchNonFriendLimit(receiverId: Long) {
        when (val result = nonFriendLimitRepository.fetchLimit(receiverId)) {
            is Resource.Success -> {
                val payload = result.data
                // Null counts become 0 and negative counts are clamped to 0. A null isFriend is
                // treated as not a friend.
                nonFriendLimitState.value = NonFriendLimitUi(
                    isFriend = payload.isFriend == true,
                    tipText = payload.tipText?.trim().orEmpty(),
                    remaining = payload.remaining?.coerceAtLeast(0) ?: 0,
                    maxMessages = payload.maxMessages?.coerceAtLeast(0) ?: 0,
                    sentCount = payload.sentCount?.coerceAtLeast(0) ?: 0
                )
            }

            is Resource.Error -> {
                // On error the previous state is kept, and the failure is only logged.
                AppLogger.w("ChatDetailViewModel") {
                    "fetch non-friend limit failed receiverId=$receiverId code=${result.code} msg=${result.msg}"
                }
            }

            Resource.Loading -> Unit
        }
    }
