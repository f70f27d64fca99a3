/*
 * Picks a label id, stores it in the view model state, then starts at most one member-loading job
 * on the view model, chosen by the action URL. The label id is the constructor's delay value when
 * positive, otherwise the view model fetches it for the group. Each branch starts its loader only
 * when the ids it needs are positive. Any other action URL leaves only the state update.
 */
package app.privatespace.group

import app.im.group.copy
import kotlinx.coroutines.flow.update

class ApplyMuteDurationTask(
    private val delayMiillis: Long,
    private val viewModel: PrivateSpaceGroupViewModel,
    private val groupId: Long,
    private val actionUrl: String,
) {

    suspend fun run() {
        val labelId =
            if (delayMiillis > 0L) {
                // A positive delay value is used as the label id as it stands, so nothing is
                // fetched.
                delayMiillis
            } else {
                viewModel.fetchGroupLabelId(groupId)
            }
        // The label id is stored even when no branch below starts a loader.
        viewModel.state.update { it.copy(labelId = labelId) }
        when (actionUrl) {
            "select_mute_members" -> {
                if (groupId > 0L) {
                    viewModel.launch(true, false, block = { GroupMembersLoader2(viewModel, groupId).load() })
                }
            }
            "select_invite_friends" -> {
                if (labelId > 0L) {
                    viewModel.launch(
                        true,
                        false,
                        block = { viewModel.loadGroupMembersAction(labelId) },
                    )
                }
            }
            "select_remove_members" -> {
                if (groupId > 0L && labelId > 0L) {
                    viewModel.launch(
                        true,
                        false,
                        block = {
                            EligibleMembersLoader(viewModel, groupId, labelId).load()
                        },
                    )
                }
            }
        }
    }
}
