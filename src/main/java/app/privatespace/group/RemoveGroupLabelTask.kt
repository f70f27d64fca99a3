/*
 * Asks the repository to remove the group's label. Only a Success resource counts as success. On
 * success it syncs local private-space data for the label key, then it reports the outcome on the
 * member channel.
 */
package app.privatespace.group

import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceLocalDataSync

class RemoveGroupLabelTask(
    private val viewModel: PrivateSpaceInviteViewModel,
    private val groupId: Long,
    private val labelKey: String,
) {
    suspend fun run() {
        val resource = viewModel.privateSpaceRepository.removeGroupLabel(groupId)
        val ok =
            when (resource) {
                is Resource.Success -> true
                is Resource.Error, Resource.Loading -> false
                else -> throw NoWhenBranchMatchedException()
            }
        if (ok) {
            PrivateSpaceLocalDataSync.syncAfterPrivateLabelRemoved(
                viewModel.imService,
                labelKey,
            )
        }
        // Emitted on both outcomes, after any sync call has returned.
        viewModel.memberChannel.emit(ok)
    }
}
