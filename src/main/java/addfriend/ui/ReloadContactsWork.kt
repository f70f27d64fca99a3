/*
 * Runs a friend sync without forcing it and returns its Resource, or any thrown exception, inside
 * a Result.
 */
package addfriend.ui

import com.ixrivel.core.model.Resource

internal suspend fun reloadContactsWork(controller: GroupListViewModel): Result<Resource<*>> {
    return kotlin.runCatching { controller.friendRepository.syncFriends(force = false) }
}
