/*
 * Fetches private-space group info, returning null for a non-positive group id or for any result
 * that is not Resource.Success.
 */
package app.chat2

import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceGroupInfoDto

suspend fun loadPrivateGroupInfo(viewModel: ChatViewModel2, groupId: Long): PrivateSpaceGroupInfoDto? {
    if (groupId <= 0) return null
    val result = viewModel.privateSpaceRepository.fetchGroupInfo(groupId)
    return (result as? Resource.Success<PrivateSpaceGroupInfoDto>)?.data
}
