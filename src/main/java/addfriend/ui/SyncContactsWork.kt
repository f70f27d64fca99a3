/*
 * Calls the controller's fetchGroups and turns any thrown exception into a failed Result.
 */
package addfriend.ui

internal suspend fun syncContactsWork(controller: GroupListViewModel): kotlin.Result<Unit> {
    return kotlin.runCatching {
        controller.fetchGroups()
    }
}
