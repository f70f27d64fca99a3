/*
 * Shows and edits a group's profile: avatar, name and introduction. initView reads the group id
 * and name from the launching intent, seeds the view model's UI state, and starts a refresh when
 * the id is positive. initObserver then registers base events and starts the profile collection.
 * Name and introduction edits go out to GroupEditFieldActivity and come back through
 * editFieldLauncher, which writes the trimmed value into uiStateFlow. Avatar changes go through an
 * album/camera sheet to onAvatarPicked, and finishWithResult returns the current name, signature
 * and avatar to the caller.
 */
package com.ixrivel.feature.im.publicspace.group

import app.im.group.GroupProfileClickListener
import app.im.group.ProfileActionHandler
import app.base.CoreBottomActionSheetOption
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.activity.addCallback as addBackCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import app.location2.MediaPermissionHelper
import app.location2.MediaPicker
import app.location2.ToastHelper
import app.im.group.GroupConversationUpsert
import app.im.group.GroupInfoEditViewModel
import app.im.group.GroupInfoUiState
import app.im.group.UploadAvatarJob
import app.im.group.startProfileCollection
import app.im.group.GroupProfileBaseActivity
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.util3.UiUtils

@Route(path = "/im/group_profile_activity")
class GroupProfileActivity : GroupProfileBaseActivity() {
    /**
     * Zero until initView reads the intent. Any value not above zero skips the initial refresh and
     * makes openEditField return without opening the editor.
     */
    private var groupId: Long = 0
    /**
     * Starts false, so every edit path shows the no-permission toast until something sets it to
     * true. applyEditVisibility only toggles the arrows and does not change this field.
     */
    var canEdit = false

    val viewModel: GroupInfoEditViewModel by viewModels()

    // 编辑字段（名称/简介）的启动器
    private val editFieldLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != RESULT_OK) return@registerForActivityResult
        // A result with RESULT_OK but no data is ignored. The groupFieldType extra decides which
        // field is updated; a missing or unknown type changes nothing.
        val data = result.data ?: return@registerForActivityResult
        when (data.getStringExtra("groupFieldType")) {
            "groupSignature" -> {
                // A missing extra becomes an empty string, so the introduction can be cleared.
                // Surrounding whitespace is trimmed before the value reaches uiStateFlow.
                val newSignature = data.getStringExtra("groupSignature").orEmpty().trim()
                viewModel.uiStateFlow.update { GroupInfoUiState.`copy$default`(it, 0L, null, null, newSignature, false, false, 55) }
            }

            "groupName" -> {
                val newName = data.getStringExtra("groupName").orEmpty().trim()
                // The name is written both to the view model field and into uiStateFlow before the
                // conversation upsert is launched.
                viewModel.groupName = newName
                viewModel.uiStateFlow.update { GroupInfoUiState.`copy$default`(it, 0L, newName, null, null, false, false, 61) }

                // The id comes from the UI state seeded in initView, not from the groupId field.
                // When it is zero or negative, for example on a screen opened without a groupId
                // extra, the upsert is skipped.
                val gid = viewModel.uiState.value.groupId
                if (gid > 0L) {
                    // Launched in viewModelScope, so the upsert is not cancelled by a
                    // configuration change of this activity.
                    viewModel.viewModelScope.launch {
                        GroupConversationUpsert(this, viewModel, gid, newName).upsert()
                    }
                }
            }
        }
    }

    override fun isImmersionBarEnabled(): Boolean = true

    override fun initView() {
        val titleBarView = binding.statusBarView
        ImmersionBar
            .with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(titleBarView)
            .init()

        // A missing extra leaves 0, which disables both the refresh below and openEditField.
        groupId = intent.getLongExtra("groupId", 0L)
        val targetGroupName = intent.getStringExtra("groupName").orEmpty()
        val avatarView = binding.ivGroupAvatar
        // The placeholder stays until the refresh or a picked image replaces it.
        avatarView.setImageResource(R.drawable.group_profile_avatar_placeholder)

        if (groupId > 0L) {
            val nameForRoot = targetGroupName.trim()
            // The view model's name and avatar URL are cleared before the refresh, so values from
            // an earlier load do not linger. The trimmed intent name seeds the UI state in the
            // meantime.
            viewModel.groupName = ""
            viewModel.groupAvatarUrl = ""
            viewModel.uiStateFlow.update {
                GroupInfoUiState.`copy$default`(it, groupId, nameForRoot, null, null, false, false, 60)
            }

            viewModel.viewModelScope.launch {
                viewModel.refreshGroupInfo(
                    groupId = groupId,
                    groupNameForRoot = nameForRoot,
                )
            }
        }

        binding.ivBack.setOnClickListener(GroupProfileClickListener(this, 0))
        binding.layoutGroupAvatar.setOnClickListener(GroupProfileClickListener(this, 1))
        binding.layoutGroupName.setOnClickListener(GroupProfileClickListener(this, 2))
        // The arrow's parent row gets its own listener, separate from the arrow and the text, so a
        // tap anywhere on the row is handled.
        binding.ivIntroductionArrow.parent.let { (it as View).setOnClickListener(GroupProfileClickListener(this, 3)) }
        binding.ivIntroductionArrow.setOnClickListener(GroupProfileClickListener(this, 4))
        binding.tvGroupIntroduction.setOnClickListener(GroupProfileClickListener(this, 5))

        // Registering this enabled callback takes over back presses from the default finish,
        // routing them to ProfileActionHandler.
        onBackPressedDispatcher.addBackCallback(this, onBackPressed = ProfileActionHandler(0, this))
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        // lifecycleScope cancels the collection when the activity is destroyed.
        lifecycleScope.launch { startProfileCollection() }
    }

    override fun initData() = Unit

    fun finishWithResult() {
        // Reads the latest state at call time, so values applied by editFieldLauncher are
        // included. RESULT_OK is returned even when nothing was changed.
        val state = viewModel.uiStateFlow.value
        setResult(
            RESULT_OK,
            Intent()
                .putExtra("groupName", state.groupName)
                .putExtra("groupSignature", state.groupSignature)
                .putExtra("groupAvatar", state.groupAvatar)
        )
        finish()
    }

    /**
     * The parameter shadows the canEdit field. Only arrow visibility changes here; the permission
     * itself is untouched.
     */
    fun applyEditVisibility(canEdit: Boolean) {
        binding.ivAvatarArrow.visibility =
            if (canEdit) View.VISIBLE else View.GONE
        binding.ivNameArrow.visibility =
            if (canEdit) View.VISIBLE else View.GONE

        // 简介展示：非可编辑时隐藏
        binding.ivIntroductionArrow.visibility =
            if (canEdit) View.VISIBLE else View.GONE
    }

    private fun onEditAvatarClick() {
        if (!canEdit) {
            ToastHelper.showMessage(this, getString(R.string.im_public_group_stamp_no_permission))
            return
        }
        showAvatarSourceSheet()
    }

    private fun onEditIntroductionClick() {
        openEditField("groupSignature")
    }

    private fun openEditField(fieldType: String) {
        if (!canEdit) {
            ToastHelper.showMessage(this, getString(R.string.im_public_group_stamp_no_permission))
            return
        }
        // After the permission check passes, a non-positive id returns without any message.
        if (groupId <= 0L) return
        val state = viewModel.uiStateFlow.value
        // The current name and signature are sent along so the editor opens with them.
        // groupFieldType is echoed back and selects the branch in editFieldLauncher.
        val intent =
            Intent(this, GroupEditFieldActivity::class.java)
                .putExtra("groupId", groupId)
                .putExtra("msgScope", 0)
                .putExtra("groupFieldType", fieldType)
                .putExtra("groupName", state.groupName)
                .putExtra("groupSignature", state.groupSignature)
        editFieldLauncher.launch(intent)
    }

    private fun showAvatarSourceSheet() {
        val options = listOf(
            CoreBottomActionSheetOption("album", getString(R.string.main_album_handle), 0),
            CoreBottomActionSheetOption("camera", getString(R.string.main_camera_handle), 0),
        )
        // The sheet offers the "album" and "camera" keys; the chosen option is handled by
        // ProfileActionHandler(1, this).
        UiUtils.showOptionSheet(
            this, options, getString(R.string.cancel), "CoreBottomActionSheetDialog", null, getString(R.string.change_avatar), null,
            ProfileActionHandler(1, this),
        )
    }

    fun pickAvatarFromAlbum() {
        MediaPicker.pickFromAlbum(this) { onAvatarPicked(it) }
    }

    fun pickAvatarFromCamera() {
        MediaPicker.pickFromCamera(this) { onAvatarPicked(it) }
    }

    fun onAvatarPicked(uri: Uri) {
        // The preview is shown from the local URI right away, whether or not an upload starts.
        MediaPermissionHelper.loadCenterCropImage(this, uri, binding.ivGroupAvatar, R.drawable.group_profile_avatar_placeholder, R.drawable.group_profile_avatar_placeholder, false)
        val gid = viewModel.uiState.value.groupId
        // isLoading blocks a second upload while one is running. A pick during that time still
        // updates the preview but uploads nothing.
        if (gid <= 0L || viewModel.isLoading) return
        viewModel.isLoading = true
        viewModel.launch(true, false) {
            UploadAvatarJob(viewModel, uri, gid)
        }
    }


    /**
     * Static entry points that take the activity and the clicked view, ignore the view, and
     * forward to a single action. All three introduction handlers open the same introduction
     * editor.
     */
    companion object {
        @JvmStatic fun handleFinishClick(activity: GroupProfileActivity, view: View) = activity.finishWithResult()
        @JvmStatic fun onAvatarEditTap(activity: GroupProfileActivity, view: View) = activity.onEditAvatarClick()
        @JvmStatic fun onEditNameClick(activity: GroupProfileActivity, view: View) = activity.openEditField("groupName")
        @JvmStatic fun onIntroRowClick(activity: GroupProfileActivity, view: View) = activity.onEditIntroductionClick()
        @JvmStatic fun onIntroPanelClick(activity: GroupProfileActivity, view: View) = activity.onEditIntroductionClick()
        @JvmStatic fun onIntroBlockClick(activity: GroupProfileActivity, view: View) = activity.onEditIntroductionClick()
    }
}
