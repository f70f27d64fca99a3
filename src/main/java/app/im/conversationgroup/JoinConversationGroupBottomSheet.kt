package app.im.conversationgroup

import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.im.group2.ImConversationGroupRepository
import app.location2.ToastHelper
import app.profile.UserProfileRepository
import app.ui.sheet.SheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.adapter.home.JoinConversationGroupAdapter
import com.ixrivel.feature.im.data.local.ConversationGroupMembershipStore
import com.ixrivel.feature_im.R
import com.ixrivel.feature_im.databinding.JoinConversationGroupBottomSheetBinding
import com.ixrivel.service.im.api.IImRealtimeService
import com.ixrivel.service.im.protocol.ImConversationIds
import feature.common.ResourceErrorMessages
import javax.inject.Inject
import kotlinx.coroutines.launch

class JoinConversationGroupBottomSheet : GroupMembershipFragmentBase<JoinConversationGroupBottomSheetBinding>(
    JoinConversationGroupBottomSheetBinding::inflate,
) {
    private val adapter = JoinConversationGroupAdapter(0)
    private var pendingUserId: String? = null
    private var isSubmitting = false
    /**
     * Stays empty until initView reads the argument, and stays empty if the argument is absent.
     */
    private var conversationId: String = ""

    @Inject
    lateinit var groupMembershipStore: ConversationGroupMembershipStore

    @Inject
    lateinit var groupRepository: ImConversationGroupRepository

    @Inject
    lateinit var userProfileRepository: UserProfileRepository

    @Inject
    lateinit var imService: IImRealtimeService

    /** 上传头像并更新会话群资料。 */
    private suspend fun uploadAndUpdateProfile(
        activity: FragmentActivity,
        conversationId: String,
        currentMemberName: String,
        avatarUri: Uri,
    ) {
        val uploadRes = userProfileRepository.uploadAvatar(avatarUri)
        when (uploadRes) {
            is Resource.Success -> {
                // A blank URL counts as a failed upload, so the rename is skipped.
                val url = uploadRes.data.trim()
                if (url.isEmpty()) {
                    ToastHelper.showMessage(
                        activity,
                        getString(R.string.im_conversation_group_no_avatar),
                    )
                    return
                }
                val putRes = groupRepository.renameGroup(
                    conversationId = conversationId,
                    actionUserId = currentMemberName,
                    avatar = url,
                )
                when (putRes) {
                    is Resource.Success -> {
                        val folderConvId = ImConversationIds.conversationGroupFolderConversationId(
                            conversationId,
                        )
                        // Updates only the local list entry for the folder conversation. Any
                        // exception is swallowed because the server update has already succeeded.
                        runCatching {
                            imService.updateConversationListProfileLocal(
                                peerConversationId = folderConvId,
                                peerAvatarUrl = url,
                            )
                        }
                    }
                    is Resource.Error ->
                        ToastHelper.showMessage(
                            activity,
                            ResourceErrorMessages.toMessage(activity, putRes),
                        )
                    Resource.Loading -> { }
                }
            }
            is Resource.Error -> {
                // Falls back to the no-avatar text when the error message is null or blank.
                val msg = uploadRes.msg?.trim().orEmpty().ifEmpty {
                    activity.getString(R.string.im_conversation_group_no_avatar)
                }
                ToastHelper.showMessage(activity, msg)
            }
            Resource.Loading -> { }
        }
    }

    override fun initView() {
        conversationId = arguments?.getString("conversation_id") ?: ""

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        adapter.itemClickListener = onItemClick@{ _, _, itemId ->
            if (isSubmitting) return@onItemClick
            pendingUserId = itemId
            updateJoinButton()
        }
        binding.backButton.setOnClickListener { dismissAllowingStateLoss() }
        binding.cancelButton.setOnClickListener { dismissAllowingStateLoss() }
        binding.joinButton.setOnClickListener {
            if (isSubmitting) return@setOnClickListener
            val members = adapter.items()
            if (members.isEmpty()) return@setOnClickListener
            // The target is the explicit pick, else the member flagged currentMemberName, else the
            // first member.
            val selectedId = pendingUserId
                ?: members.firstOrNull { it.currentMemberName }?.memberName
                ?: members.firstOrNull()?.memberName
                ?: return@setOnClickListener

            // Captured before launch so the coroutine never calls requireActivity itself.
            val activity = requireActivity()
            isSubmitting = true // 乐观禁用
            updateJoinButton()
            lifecycleScope.launch {
                when (val res = groupMembershipStore.confirmJoin(conversationId, selectedId)) {
                    is Resource.Success -> {
                        // isSubmitting stays true, so the button remains disabled until the sheet
                        // closes.
                        dismissAllowingStateLoss()
                    }
                    is Resource.Error -> {
                        isSubmitting = false // 失败回滚，恢复按钮
                        updateJoinButton()
                        ToastHelper.showMessage(
                            activity,
                            ResourceErrorMessages.toMessage(activity, res),
                        )
                    }
                    else -> {}
                }
            }
        }
        // Starts disabled because nothing is selected yet.
        updateJoinButton()
        // Loaded asynchronously. Until it arrives the list is empty and join clicks do nothing.
        lifecycleScope.launch {
            adapter.submitList(groupMembershipStore.members(conversationId))
        }
    }

    override fun onConfigureBehavior(behavior: BottomSheetBehavior<*>) {
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onShowBottomSheet(sheetDialog: SheetDialog) {
        super.onShowBottomSheet(sheetDialog)
        // If the sheet view is not found, it keeps its default size.
        val sheet = sheetDialog.findViewById<View>(R.id.design_bottom_sheet) ?: return
        // Height is 85% of the screen, e.g. 2400 px gives 2040 px.
        val height = (resources.displayMetrics.heightPixels * 0.85f).toInt()
        sheet.layoutParams = sheet.layoutParams.apply { this.height = height }
        // Expanded state is reapplied on the shown sheet view.
        BottomSheetBehavior.from(sheet).apply {
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun updateJoinButton() {
        val enabled = pendingUserId != null && !isSubmitting
        binding.joinButton.setBackgroundResource(
            if (enabled) R.drawable.bg_btn_primary
            else R.drawable.bg_btn_primary_disabled,
        )
        // Only the background and clickability change, not isEnabled.
        binding.joinButton.isClickable = enabled
    }

    override fun sheetDimAmount(): Float = 0.5f

    override fun sheetDraggable(): Boolean = false

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
