/*
 * Use case that triggers a non-forced friend sync through the repository.
 */
package app.im.group2

/** 重新同步好友列表（非强制刷新）。 */
class ReloadSuspendAction(private val repository: GroupRepository) {
    suspend operator fun invoke() {
        repository.syncFriends(force = false)
    }
}
