/*
 * Runs one of many small UI actions, chosen by kind, against a target that is cast to the type
 * that kind expects. invoke is the single entry point. It sends most kinds to performAction, which
 * returns Unit, kinds 4 and 27 to resolveText, and kinds 0 and 12 to collectTargets. It handles
 * the rest inline, returning values such as a touch slop, a selected index, a reflected field or a
 * parent view. Each helper selects its branch by the same kind, and its else branch serves the
 * leftover kind routed to it, so kind numbers must stay consistent between invoke and the helpers.
 * A target of the wrong type for its kind throws ClassCastException.
 */
package privatespace2

import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.chat.mention.MentionPickerDialog
import app.chat.ui.ClearMessagesJob
import app.groupmanagement.DissolveGroupCheck
import app.groupmanagement.GroupManagementFeatures
import app.groupmanagement.GroupManagementPresenter
import app.im.conversationgroup.ConversationGroupSyncSuspend
import app.location2.MediaPicker
import app.location2.ToastHelper
import app.mall.invite.InvitationScope
import app.mall.merchant.BizCategoryPickerDialog
import app.mall.order.EvidenceSheet
import app.mall.order.EvidenceUriCallback
import app.mall.order.FreightAppointmentDialog
import app.privatespace2.PrivateSpaceFragment
import app.showcase.MineBinding
import hashing.HashUtils
import com.flyco.tablayout.SlidingTabLayout
import com.ixrivel.feature.im.privatespace.ui.settings.PrivateSpaceSettingsTextEditActivity
import com.ixrivel.feature.im.publicspace.call.ImIncomingCallActivity
import com.ixrivel.feature.im.publicspace.chat.ChatHistorySearchActivity
import com.ixrivel.feature.im.publicspace.chat.ChatInfoActivity
import com.ixrivel.feature.im.publicspace.chat.edit.ChatVideoEditActivity
import com.ixrivel.feature.im.publicspace.chat.report.ChatReportDetailActivity
import com.ixrivel.feature.im.publicspace.home.ConversationGroupSettingsActivity
import com.ixrivel.feature.im.shared.sticker.LocalStickerManageActivity
import com.ixrivel.feature.mall.ui.invite.MallInviteUserActivity
import com.ixrivel.feature.mall.ui.merchant.MallMerchantSoleOnboardActivity
import com.ixrivel.feature.mall.ui.order.MallCommonWebActivity
import com.ixrivel.feature.mall.ui.order.MallOrderAfterSaleApplyActivity
import com.ixrivel.feature.mall.ui.order.MallOrderDeliverDetailActivity
import com.ixrivel.feature.mall.ui.partner.MallPartnerRecruitActivity
import com.ixrivel.feature.mall.ui.spirit.MallSpiritProductPurchaseActivity
import com.ixrivel.feature.mall.ui.wallet.MallWalletWithdrawActivity
import com.ixrivel.feature.user.data.ShopInfo
import com.ixrivel.feature.user.ui.accountcancel.UserAccountCancelVerifyActivity
import com.ixrivel.feature.user.ui.editcover.UserEditCoverActivity
import com.ixrivel.feature.user.ui.editprofile.UserEditProfileRegionActivity
import com.ixrivel.feature.user.ui.friend.FriendUserProfileActivity
import kotlinx.coroutines.launch

/**
 * kind selects the action, and target is the object it acts on; the required type of target
 * depends on kind.
 */
internal class UiActionDispatcher(private val kind: Int, private val target: Any) : Function0<Any?> {
    /**
     * invoke calls this only for kinds 4 and 27. Kind 4 reads the current search query. The else
     * branch, reached by 27, reads the shown profile's avatar, which is null when no profile is
     * loaded.
     */
    fun resolveText(): String? {
        var text: String? = null
        when (kind) {
            4 -> {
                val vm = (target as ChatHistorySearchActivity).viewModel
                text = vm.query.value
            }
            else -> {
                text = (target as FriendUserProfileActivity).currentProfile?.avatar
            }
        }
        return text
    }

    /**
     * invoke calls this for twenty kinds. The else branch at the end serves kind 28, the only
     * routed kind without its own case.
     */
    fun performAction() {
        when (kind) {
            25 -> {
                (target as UserEditCoverActivity).pickCoverFromAlbum()
                return
            }
            26 -> {
                (target as UserEditProfileRegionActivity).clearSearch()
                return
            }
            1 -> {
                (target as PrivateSpaceSettingsTextEditActivity).finish()
                return
            }
            21 -> {
                (target as MallSpiritProductPurchaseActivity).refreshCartBadge()
                return
            }
            22 -> {
                (target as MallWalletWithdrawActivity).viewModel.unbindAccount()
                return
            }
            2 -> {
                (target as PrivateSpaceFragment).showCreateAlbumDialog()
                return
            }
            20 -> {
                // The cached picker data, the region tree and the preparing flag are reset before
                // preloadPickerData, so the preload starts from an empty state. Kind 14 does the
                // same for the onboarding activity.
                val activity16 = target as MallPartnerRecruitActivity
                activity16.cachedPickerData = null
                activity16.regionTree = emptyList()
                activity16.pickerPreparing = false
                activity16.preloadPickerData()
                return
            }
            18 -> {
                (target as MallOrderDeliverDetailActivity).viewModel.toggleTimelineExpanded()
                return
            }
            17 -> {
                (target as MallOrderAfterSaleApplyActivity).pickEvidence()
                return
            }
            14 -> {
                val activity12 = target as MallMerchantSoleOnboardActivity
                activity12.cachedPickerData = null
                activity12.regionTree = emptyList()
                activity12.pickerPreparing = false
                activity12.preloadPickerData()
                return
            }
            3 -> {
                val activity2 = target as ImIncomingCallActivity
                val permissionHandler = activity2.viewModel.permissionHandler
                permissionHandler.onIncomingCallPermissionsGranted()
                // pendingAnswerAfterPermission is cleared before answering, so a repeated grant
                // callback does not answer the call a second time.
                if (activity2.pendingAnswerAfterPermission) {
                    activity2.pendingAnswerAfterPermission = false
                    activity2.answerAndNavigate()
                }
                return
            }
            5 -> {
                val activity3 = target as ChatInfoActivity
                val vm = activity3.viewModel
                val targetId = activity3.conversationId
                val trimmedId = targetId.trim().toString()
                // A conversation id that trims to empty, such as three spaces, sends false on
                // clearMessagesEvent instead of launching the clear job. Otherwise the job
                // receives the trimmed id.
                if (trimmedId.isEmpty()) {
                    vm.clearMessagesEvent.trySend(false)
                } else {
                    vm.viewModelScope.launch(block = ClearMessagesJob(vm, trimmedId))
                }
                return
            }
            7 -> {
                (target as ChatReportDetailActivity).pickEvidenceImages()
                return
            }
            8 -> {
                val activity5 = target as ConversationGroupSettingsActivity
                val vm = activity5.viewModel
                // The sync is launched only for a non-empty group id; otherwise this kind does
                // nothing.
                if (vm.groupId.isNotEmpty()) {
                    vm.viewModelScope.launch(block = ConversationGroupSyncSuspend(vm))
                }
                return
            }
            10 -> {
                val activity6 = target as GroupManagementPresenter
                val viewModel = activity6.viewModel
                val groupId = viewModel.dissolveState.value.groupId
                // Dissolving is checked only when the group id is positive and the session
                // features allow it. A missing session falls back to NO_DISSOLVE.
                if (groupId > 0) {
                    val features = viewModel.groupSession?.features
                        ?: GroupManagementFeatures.NO_DISSOLVE
                    if (features.allowDissolve) {
                        viewModel.viewModelScope.launch(block = DissolveGroupCheck(viewModel, groupId))
                        // Returning here skips the false event below, which every rejected case
                        // reaches.
                        return
                    }
                }
                viewModel.dissolveEvents.trySend(false)
                return
            }
            11 -> {
                (target as LocalStickerManageActivity).performDeleteSelected()
                return
            }
            13 -> {
                val fragment = target as BizCategoryPickerDialog
                // Shows the category limit message, with 5 passed as the format argument.
                ToastHelper.showMessage(
                    fragment.requireContext(),
                    fragment.getString(R.string.biz_cat_limit, 5),
                )
                return
            }
            15 -> {
                val sheet = target as EvidenceSheet
                // At most three evidence images are allowed. For example, with one already chosen,
                // remaining is 2 and the picker is limited to two more. With three or more,
                // nothing opens. Nothing opens either when the sheet's activity is not a
                // FragmentActivity.
                val remaining = 3 - sheet.evidenceUris.size
                if (remaining > 0) {
                    val activity = sheet.activity as? FragmentActivity
                    if (activity != null) {
                        MediaPicker.pickImages(activity, remaining, EvidenceUriCallback(sheet, 1))
                    }
                }
                return
            }
            24 -> {
                (target as UserAccountCancelVerifyActivity).exitToLoginAfterCancel()
                return
            }
            else -> {
                val shopInfo = target as ShopInfo
                // This is reached by kind 28. It navigates to the shop home route with shop_id
                // only for a positive shop id, and does nothing otherwise.
                if (shopInfo.shopId > 0) {
                    HashUtils.buildRoute("/mall/shop_home")
                        .withLong("shop_id", shopInfo.shopId)
                        .navigation()
                }
                return
            }
        }
    }

    /**
     * invoke calls this for kinds 0 and 12. Kind 0 lists the six dot views of the close-space
     * sheet, in order dot1 to dot6. The else branch, reached by 12, pairs each invite tab with its
     * InvitationScope.
     */
    fun collectTargets(): List<Any?> {
        val list: List<Any?>
        when (kind) {
            0 -> {
                val binding = (target as CloseSpaceSheet).binding
                list = listOf(
                    binding.multiLayout.dot1,
                    binding.multiLayout.dot2 as ImageView,
                    binding.multiLayout.dot3 as ImageView,
                    binding.multiLayout.dot4 as ImageView,
                    binding.multiLayout.dot5 as ImageView,
                    binding.multiLayout.dot6 as ImageView,
                )
            }
            else -> {
                val binding = (target as MallInviteUserActivity).binding
                list = listOf(
                    Pair(binding.allTab, InvitationScope.ALL),
                    Pair(binding.ordinaryTab, InvitationScope.ORDINARY),
                    Pair(binding.spiritTab, InvitationScope.SPIRIT),
                    Pair(binding.merchantTab, InvitationScope.MERCHANT),
                )
            }
        }
        return list
    }

    /**
     * The return type is Any? so each kind can hand back a different value. Callers must cast the
     * result to whatever that kind produces.
     */
    override fun invoke(): Any? {
        when (kind) {
            1, 2, 3, 5, 7, 8, 10, 11, 13, 14, 15, 17, 18, 20, 21, 22, 24, 25, 26, 28 -> {
                // performAction returns Unit, so each of these kinds yields Unit.
                return performAction()
            }
            4, 27 -> {
                return resolveText()
            }
            6 -> {
                // Kind 6 returns the touch slop as a Float, while kind 16 returns it as an Int.
                // The activity serves as the context in both.
                return ViewConfiguration.get((target as ChatVideoEditActivity)).scaledTouchSlop.toFloat()
            }
            9 -> {
                // Returns true when the input is empty and the last selection was marked or removed.
                val dialog = target as MentionPickerDialog
                var handled = true
                val text = dialog.binding.searchInput.text
                if (!text.isNullOrEmpty()) {
                    // When the input holds text, any pending mark is cleared and redrawn, and the
                    // press is left unhandled.
                    if (dialog.pendingRemovalId != null) {
                        dialog.pendingRemovalId = null
                        dialog.renderPendingRemoval()
                    }
                    handled = false
                } else if (dialog.multiSelect) {
                    val selectedIds = dialog.selectedIds
                    if (selectedIds.isNotEmpty()) {
                        // In multi-select mode with an empty input, the first press marks the last
                        // selected id and a second press on the same id removes it. For example,
                        // with selections [a, b], the first press sets pendingRemovalId to b. The
                        // second press removes b, clears the mark and refreshes the list, the
                        // selected users and the confirm state.
                        val lastId = selectedIds.last()
                        val pendingId = dialog.pendingRemovalId
                        if (pendingId == null || pendingId != lastId) {
                            dialog.pendingRemovalId = lastId
                            dialog.renderPendingRemoval()
                        } else {
                            selectedIds.remove(lastId)
                            dialog.pendingRemovalId = null
                            dialog.refreshList(false)
                            dialog.renderSelectedUsers()
                            dialog.updateConfirmState()
                        }
                    } else {
                        // With no selections, or outside multi-select mode, the press is left
                        // unhandled.
                        handled = false
                    }
                } else {
                    handled = false
                }
                return handled
            }
            0, 12 -> {
                return collectTargets()
            }
            16 -> {
                return ViewConfiguration.get(target as MallCommonWebActivity).scaledTouchSlop
            }
            19 -> {
                // Kind 19 returns the dialog's selected day index unchanged.
                return (target as FreightAppointmentDialog).selectedDayIndex
            }
            23 -> {
                try {
                    // Looks up SlidingTabLayout's declared mCurrentPositionOffset field, makes it
                    // accessible and returns the Field itself. Any failure, such as the field not
                    // existing, yields null instead of throwing.
                    val field = SlidingTabLayout::class.java.getDeclaredField("mCurrentPositionOffset")
                    field.isAccessible = true
                    return field
                } catch (e: Throwable) {
                    return null
                }
            }
            else -> {
                // Any kind outside 0 to 28 lands here. It returns the pager's parent when that
                // parent is a View, and null otherwise.
                val binding = (target as MineBinding).pager
                return binding.parent as? View
            }
        }
    }
}
