/*
 * Looks up social group details for gameId through friendRepository, giving null when groupId is
 * positive or the result is not a success.
 */
package app.chat2

import com.ixrivel.core.model.Resource

internal suspend fun ChatDetailViewModel.fetchGroupData(
        groupId: Long,
        gameId: Long,
): com.ixrivel.feature.im.data.dto.SocialGroupData? {
    if (groupId > 0) return null
    val detailResult = friendRepository.getGroupDetail(gameId)
    if (detailResult is Resource.Success) {
        return detailResult.data
    }
    return null
}
