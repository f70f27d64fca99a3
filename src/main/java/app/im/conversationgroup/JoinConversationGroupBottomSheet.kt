/*
 * A bottom sheet lists conversation groups and moves the conversation named by the conversation_id
 * argument into the group the user taps. Row taps store the group id in pendingUserId and redraw
 * the list with that row selected. updateJoinButton then ties the done button's look and
 * clickability to pendingUserId and isSubmitting. Loading the list, joining and creating a group
 * each run as a coroutine object launched in lifecycleScope. Creating goes through a separate
 * CreateGroupSheet, whose confirm callback starts CreateGroupCoroutine. uploadProfileAndJoin
 * uploads an avatar, renames the group with the returned URL, then updates the local
 * conversation-list avatar, and shows each failure as a toast.
 */
package app.im.conversationgroup

import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.im.group2.ImConversationGroupRepository
import app.location2.ToastHelper
import app.profile.UserProfileRepository
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.adapter.home.JoinConversationGroupAdapter
import com.ixrivel.feature.im.data.local.ConversationGroupMembershipStore
import com.ixrivel.feature_im.R
import com.ixrivel.service.im.api.IImRealtimeService
import com.ixrivel.service.im.protocol.ImConversationIds
import feature.common.ResourceErrorMessages
import javax.inject.Inject
import kotlinx.coroutines.launch

class JoinConversationGroupBottomSheet : GroupMembershipFragmentBase() {
    val adapter = JoinConversationGroupAdapter()
    /** The group picked in the list (its id); null until a row is tapped. */
    var pendingUserId: String? = null
    /**
     * Set by submitJoin before a join launches; while it is true, row taps are ignored and the
     * done button is disabled.
     */
    var isSubmitting = false
    /**
     * Filled from arguments in initView; when it is blank, submitJoin does nothing.
     */
    var conversationId: String = ""

    @Inject
    lateinit var membershipStore: ConversationGroupMembershipStore

    @Inject
    lateinit var groupRepository: ImConversationGroupRepository

    @Inject
    lateinit var userProfileRepository: UserProfileRepository

    @Inject
    lateinit var imService: IImRealtimeService

    /** 上传头像并更新会话群资料。 */
    suspend fun uploadProfileAndJoin(
        activity: FragmentActivity,
        userId: String,
        groupName: String,
        avatarUri: Uri,
    ) {
        // The group is updated only after the upload succeeds and returns a non-blank URL.
        val uploadRes = userProfileRepository.uploadAvatar(avatarUri)
        when (uploadRes) {
            is Resource.Success -> {
                val url = uploadRes.data.trim()
                // A blank URL counts as no avatar, so a toast is shown and renameGroup is never
                // called.
                if (url.isEmpty()) {
                    ToastHelper.showMessage(
                        activity,
                        getString(R.string.im_conversation_group_no_avatar),
                    )
                    return
                }
                val putRes = groupRepository.renameGroup(
                    groupId = userId,
                    name = groupName,
                    cover = url,
                )
                when (putRes) {
                    is Resource.Success -> {
                        // The group id gives the id of its folder conversation, whose locally
                        // stored avatar is then pointed at the new URL.
                        val folderConvId = ImConversationIds.conversationGroupFolderConversationId(
                            userId,
                        )
                        // Any exception from the local update is swallowed, so it neither reports
                        // nor undoes the rename that already succeeded.
                        runCatching {
                            imService.updateConversationListProfileLocal(
                                conversationId = folderConvId,
                                avatar = url,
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
                // A null or blank error message falls back to the no-avatar string.
                val msg = uploadRes.msg?.trim().orEmpty().ifEmpty {
                    activity.getString(R.string.im_conversation_group_no_avatar)
                }
                ToastHelper.showMessage(activity, msg)
            }
            Resource.Loading -> { }
        }
    }

    override fun initView() {
        // A missing argument becomes "", which submitJoin treats as blank.
        conversationId = arguments?.getString("conversation_id") ?: ""

        binding.joinGroupRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.joinGroupRecycler.adapter = adapter
        adapter.itemClickListener = onItemClick@{ item, _ ->
            if (isSubmitting) return@onItemClick
            pendingUserId = item.id
            // Only the picked row shows as selected.
            adapter.setList(adapter.data.map { it.copy(selected = it.id == item.id) }.toMutableList())
            updateJoinButton()
        }
        binding.createGroupButton.setOnClickListener { openCreateGroupSheet() }
        binding.doneButton.setOnClickListener { submitJoin() }
        updateJoinButton()
        // The load runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch { LoadGroupListCoroutine(this@JoinConversationGroupBottomSheet)(this) }
    }

    override fun onConfigureBehavior(behavior: BottomSheetBehavior<*>) {
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onShowBottomSheet(sheetDialog: BottomSheetDialog) {
        super.onShowBottomSheet(sheetDialog)
        // If the dialog has no standard bottom-sheet view, the height and behavior are left as
        // they are.
        val sheet = sheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        // The sheet is sized to 85% of the screen height; on a 2000px screen that is 1700px.
        val height = (resources.displayMetrics.heightPixels * 0.85f).toInt()
        sheet.layoutParams = sheet.layoutParams.apply { this.height = height }
        // Expanded, skip-collapsed behavior is applied again on the sheet view whose height was
        // just set.
        BottomSheetBehavior.from(sheet).apply {
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /** Opens the create-group sheet once; a confirmed name (and avatar) creates the group. */
    private fun openCreateGroupSheet() {
        val activity = activity ?: return
        val fragmentManager = activity.supportFragmentManager
        // The tag check stops repeated taps from stacking a second create sheet.
        if (fragmentManager.findFragmentByTag("CreateConversationGroupSheet") != null) return
        val createSheet = CreateGroupSheet()
        // The confirm callback passes the host activity into CreateGroupCoroutine, which runs in
        // this sheet's lifecycleScope.
        createSheet.onConfirm = { name, avatarUri ->
            lifecycleScope.launch { CreateGroupCoroutine(this@JoinConversationGroupBottomSheet, name, avatarUri, activity)(this) }
        }
        createSheet.show(fragmentManager, "CreateConversationGroupSheet")
    }

    /**
     * Moves the conversation into the picked group. Needs a picked group and a non-blank
     * conversationId; taps that miss either, or come while a join runs, are ignored.
     */
    private fun submitJoin() {
        val groupId = pendingUserId ?: return
        if (conversationId.isBlank() || isSubmitting) return
        // Set before launching, so a second tap returns early while the join runs.
        isSubmitting = true
        lifecycleScope.launch { JoinGroupCoroutine(this@JoinConversationGroupBottomSheet, groupId)(this) }
    }

    /**
     * The button is enabled only when a group is picked and no join is running; the example state
     * "picked, submitting" gives disabled.
     */
    fun updateJoinButton() {
        val enabled = pendingUserId != null && !isSubmitting
        binding.doneButton.setBackgroundResource(
            if (enabled) R.drawable.bg_btn_primary
            else R.drawable.bg_btn_primary_disabled,
        )
        // initView calls this after setOnClickListener, because setting a listener makes the view
        // clickable again.
        binding.doneButton.isClickable = enabled
    }

    override fun sheetDimAmount(): Float = 0.5f

    /**
     * The sheet cannot be dragged and sits over a background dimmed by half.
     */
    override fun sheetDraggable(): Boolean = false

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * A static entry point that delegates unchanged to the sheet's uploadProfileAndJoin.
         */
        @JvmStatic suspend fun processData(sheet: JoinConversationGroupBottomSheet, activity: FragmentActivity, userId: String, groupName: String, avatarUri: Uri) =
            sheet.uploadProfileAndJoin(activity, userId, groupName, avatarUri)
    }
}
