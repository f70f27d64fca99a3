/*
 * Calls refresh(false) on every memberDataRevision emission except the first, and suspends for as
 * long as collection runs.
 */
package privatespace

import kotlinx.coroutines.flow.drop

internal suspend fun observeMemberDataRevision(receiver: PrivateSpaceViewModel3) {
    receiver.spaceRepository.memberDataRevision
        // 跳过第一次发射，只响应之后的变化
        .drop(1)
        .collect { receiver.refresh(false) }
}
