/*
 * Syncs friends through the repository with false and returns its Resource unchanged.
 */
package addfriend.ui

import com.ixrivel.core.model.Resource

internal suspend fun ContactsDiscoverViewModel.reloadContinuation(): Resource<*> =
    friendRepository.syncFriends(false)
