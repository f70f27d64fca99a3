/*
 * Click callback for the admin list: kind 0 opens the picker. Any other kind casts the item to
 * member data and assigns it as admin, but only when both ids are positive and the state allows
 * managing admins.
 */
package app.im.group

import androidx.lifecycle.viewModelScope
import com.ixrivel.feature.im.data.dto.SocialGroupMemberData
import com.ixrivel.feature.im.publicspace.group.GroupAdminListActivity
import kotlinx.coroutines.launch

class GroupAdminClickHandler(
    private val activity: GroupAdminListActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        when (kind) {
            0 -> {
                activity.openPickAdmin()
            }

            else -> {
                val admin = item as SocialGroupMemberData
                val vm = activity.viewModel
                val targetAdminUserId = admin.resolvedUserIdLong()
                val snap = vm.uiState.value
                val groupId = snap.groupId
                if (groupId <= 0L || targetAdminUserId <= 0L || !snap.canManageAdmins) {
                    // Resetting to null first makes the following false a fresh value, so
                    // observers hear about the refusal again.
                    vm.adminResult.value = null
                    vm.adminResult.value = false
                } else {
                    vm.viewModelScope.launch { vm.assignGroupAdmin(groupId, targetAdminUserId) }
                }
            }
        }
    }
}
