/*
 * Applies one group-setting switch change, chosen by kind. It first compares the new value with
 * the presenter's current switch value. It then needs an api and a state with a positive groupId
 * and canManage. If these hold, it updates the view model state at once and launches the matching
 * emit call in viewModelScope. A rejected change instead emits ImActionResult(false, null) on
 * resultEvents. Kinds 0 and 1 also need the api's feature set or canEditMemberSettings to allow
 * them, and the fallback kind needs owner rights.
 */
package app.groupmanagement

import androidx.lifecycle.viewModelScope
import app.im.support.ImActionResult
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * kind selects the setting: 0 allowInvite, 1 allowAddFriend, 2 muteAll, 3 partialMute, and any
 * other value allowAdminRecallOthers.
 */
class SettingToggleLambda(private val viewModel: GroupManagementPresenter, private val kind: Int) :
    Function1<Boolean, Unit> {

    /**
     * Function1 entry point, so an instance can be passed wherever a (Boolean) -> Unit callback is
     * expected.
     */
    override fun invoke(p1: Boolean) {
        applyToggle(p1)
    }

    fun applyToggle(z: Boolean) {
        val result: ImActionResult = when (kind) {
            0 -> {
                // If the value equals the presenter's switch value, nothing happens: no state
                // change, no request and no result event.
                if (z == viewModel.muteSwitch) return
                val vm = viewModel.viewModel
                val api = vm.api
                if (api == null) {
                    ImActionResult(false, null)
                } else {
                    val current = vm.state.value
                    if (current.groupId > 0L && current.canManage) {
                        // With the limited feature set the api has to allow this toggle explicitly.
                        if (api.features != GroupManagementFeatures.NO_DISSOLVE || api.canEditMemberSettings(current)) {
                            // State changes before the request runs, and the request is not
                            // awaited. The launched call gets current, the snapshot taken before
                            // this update.
                            vm.state.update { s -> s.copy(allowInvite = z) }
                            vm.viewModelScope.launch { vm.emitAllowAdminList(current, z) }
                            return
                        }
                        ImActionResult(false, null)
                    } else {
                        ImActionResult(false, null)
                    }
                }
            }

            1 -> {
                if (z == viewModel.adminRecallSwitch) return
                val vm = viewModel.viewModel
                val api = vm.api
                if (api == null) {
                    ImActionResult(false, null)
                } else {
                    val current = vm.state.value
                    if (current.groupId > 0L && current.canManage) {
                        // With the limited feature set the api has to allow this toggle explicitly.
                        if (api.features != GroupManagementFeatures.NO_DISSOLVE || api.canEditMemberSettings(current)) {
                            vm.state.update { s -> s.copy(allowAddFriend = z) }
                            vm.viewModelScope.launch { vm.emitAllowAdminRecall(current, z) }
                            return
                        }
                        ImActionResult(false, null)
                    } else {
                        ImActionResult(false, null)
                    }
                }
            }

            2 -> {
                if (z == viewModel.dissolveSwitch) return
                val vm = viewModel.viewModel
                if (vm.api == null) {
                    ImActionResult(false, null)
                } else {
                    val current = vm.state.value
                    if (current.groupId > 0L && current.canManage) {
                        // Muting everyone switches partial mute off.
                        vm.state.update { s ->
                            s.copy(muteAll = z, partialMute = if (z) false else s.partialMute)
                        }
                        // With z = true, the request still receives current, whose muteAll holds
                        // the value from before the update.
                        vm.viewModelScope.launch { vm.emitAllowDissolve(current, z) }
                        return
                    }
                    ImActionResult(false, null)
                }
            }

            3 -> {
                if (z == viewModel.muteListEnabled) return
                val vm = viewModel.viewModel
                if (vm.api == null) {
                    ImActionResult(false, null)
                } else {
                    val current = vm.state.value
                    if (current.groupId > 0L && current.canManage) {
                        // Partial mute switches muting everyone off.
                        vm.state.update { s ->
                            s.copy(muteAll = if (z) false else s.muteAll, partialMute = z)
                        }
                        vm.viewModelScope.launch { vm.emitMuteList(current, z) }
                        return
                    }
                    ImActionResult(false, null)
                }
            }

            else -> {
                if (z == viewModel.memberChangeSwitch) return
                // The owner check comes first, so a non-owner is rejected even when an api exists
                // and canManage is true.
                val vm = viewModel.viewModel
                // Only the owner may change this setting.
                if (!vm.state.value.isOwner) {
                    ImActionResult(false, null)
                } else if (vm.api == null) {
                    ImActionResult(false, null)
                } else {
                    val current = vm.state.value
                    if (current.groupId > 0L && current.canManage) {
                        vm.state.update { s -> s.copy(allowAdminRecallOthers = z) }
                        vm.viewModelScope.launch { vm.emitAllowMemberChange(current, z) }
                        return
                    }
                    ImActionResult(false, null)
                }
            }
        }
        // Reached only when a change is rejected, because every accepted change returns before
        // this point.
        viewModel.viewModel.resultEvents.tryEmit(result)
    }
}
