/*
 * Shows a private-space group's profile (name, introduction, avatar) and lets an admin edit it.
 * initView reads the group and label ids from the launching intent, seeds the view model's state
 * and starts loading the group info. initObserver then redraws the rows from each state emission
 * and copies the admin flag into canEdit, which every edit entry point checks first. Name and
 * introduction edits open separate editor activities whose results come back through
 * editFieldLauncher into the view model's state, while avatar edits go through an album/camera
 * sheet into onAvatarPicked. Leaving by system back or the toolbar returns the current name,
 * introduction and avatar as the result.
 */
package com.ixrivel.feature.im.privatespace.ui.group

import app.privatespace.group.ProfileClickListener
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.facade.annotation.Route
import common.ImageLoader
import app.location2.MediaPicker
import app.location2.ToastHelper
import databinding.ActivityPrivateSpaceGroupProfileBinding
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.back.BackHandlers
import app.privatespace.group.GroupProfileActivityBase
import app.privatespace.group.PrivateSpaceGroupSettingsViewModel
import app.base.CoreBottomActionSheetOption
import common.ActionSheets
import app.privatespace.group.copy
import insets.applyPrivateSpaceToolbarAndBottomInsets

@Route(path = "/im/private_space_group_profile_activity")
class PrivateSpaceGroupProfileActivity :
    GroupProfileActivityBase<ActivityPrivateSpaceGroupProfileBinding>(ActivityPrivateSpaceGroupProfileBinding::inflate) {
    val viewModel by viewModels<PrivateSpaceGroupSettingsViewModel> { defaultViewModelProviderFactory }
    /**
     * Read from the intent in initView; 0 means no group was given, which stops loading and makes
     * openEditField return without launching.
     */
    private var groupId: Long = 0L
    private var labelId: Long = 0L
    /**
     * Holds the latest state's admin flag; false until the first emission, so an edit tapped
     * before then only shows the admin-only toast.
     */
    var canEdit: Boolean = false

    private val editFieldLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        // A cancelled result, or one without data, changes nothing.
        if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val data = it.data ?: return@registerForActivityResult
        // groupFieldType names the editor that answered; any other value is ignored.
        when (data.getStringExtra("groupFieldType")) {
            "groupName" -> {
                // The trimmed name goes into pendingGroupName and into state so the row updates at
                // once; the rename is requested only when state already holds a positive group id.
                val name = data.getStringExtra("groupName").orEmpty().trim()
                viewModel.pendingGroupName = name
                viewModel.mutableState.update { state -> state.copy(groupName = name) }
                val state = viewModel.mutableState.value
                if (state.groupId > 0L) {
                    viewModel.viewModelScope.launch {
                        viewModel.renameGroup(state, name)
                    }
                }
            }

            "groupSignature" -> {
                val signature = data.getStringExtra("groupSignature").orEmpty()
                // A signature edit only updates state here; this callback starts no request for
                // it.
                viewModel.mutableState.update { state -> state.copy(groupSignature = signature.trim()) }
            }
        }
    }

    override fun initView() {
        applyPrivateSpaceToolbarAndBottomInsets(binding.layoutToolbar, binding.root)

        // Missing extras default to 0, which the check below treats as no group.
        groupId = intent.getLongExtra("groupId", 0L)
        labelId = intent.getLongExtra("privateSpaceLabelId", 0L)
        val groupNameFromIntent = intent.getStringExtra("groupName").orEmpty()

        // Placeholder shown until the first state emission binds the real avatar or its default.
        binding.ivGroupAvatar.setImageResource(R.drawable.core_ui_ic_default_square_avatar_placeholder)

        // Local copies, so the state-update lambda and the coroutine below use the values read
        // from this intent.
        val groupId = this.groupId
        val labelId = this.labelId
        // Without a positive group id no info is loaded and the state keeps its defaults.
        if (groupId > 0L) {
            val name = groupNameFromIntent.trim()
            // Pending edits are cleared before the load, so none are left over from an earlier
            // group.
            viewModel.pendingGroupName = ""
            viewModel.pendingGroupSignature = ""
            viewModel.mutableState.update { state ->
                state.copy(groupId = groupId, labelId = labelId, groupName = name)
            }
            viewModel.viewModelScope.launch {
                viewModel.loadGroupInfo(labelId, groupId, name)
            }
        }

        binding.layoutGroupAvatar.setOnClickListener(ProfileClickListener(this, 0))
        binding.layoutGroupName.setOnClickListener(ProfileClickListener(this, 1))
        // The whole introduction row opens the editor, not only the arrow.
        (binding.ivIntroductionArrow.parent as View).setOnClickListener(ProfileClickListener(this, 2))
        binding.ivIntroductionArrow.setOnClickListener(ProfileClickListener(this, 3))
        binding.tvGroupIntroduction.setOnClickListener(ProfileClickListener(this, 4))

        // System back also finishes through finishWithResult, so the caller gets the latest values
        // whichever way the user leaves.
        BackHandlers.registerBackHandler(onBackPressedDispatcher, this) {
            finishWithResult()
        }
    }

    override fun initData() {
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)

        lifecycleScope.launch {
            // A blank name or introduction shows a default string instead of an empty row.
            viewModel.state.collect { state ->
                canEdit = state.isCurrentUserAdmin
                // Name, introduction and avatar, as the left-out ObserverDispatcher case 19 (launchProfileState) shows them.
                binding.tvGroupName.text = state.groupName.ifBlank { getString(R.string.private_space_group_default_name) }
                binding.tvGroupIntroduction.text = state.groupSignature.ifBlank { getString(R.string.private_space_group_notice_empty) }
                // A non-blank avatar is loaded with the default avatar as both placeholder and
                // error image; a blank one sets the default directly.
                if (state.groupAvatar.isNotBlank()) {
                    ImageLoader.load(this@PrivateSpaceGroupProfileActivity, state.groupAvatar, binding.ivGroupAvatar, R.drawable.private_space_group_default_avatar, R.drawable.private_space_group_default_avatar)
                } else {
                    binding.ivGroupAvatar.setImageResource(R.drawable.private_space_group_default_avatar)
                }
                applyEditVisibility(state.isCurrentUserAdmin)
            }
        }
    }

    /**
     * Hides the edit arrows for non-admins; the rows stay clickable, and their handlers show the
     * admin-only toast instead of opening an editor.
     */
    fun applyEditVisibility(canEdit: Boolean) {
        val vis = if (canEdit) View.VISIBLE else View.GONE
        binding.ivAvatarArrow.visibility = vis
        binding.ivNameArrow.visibility = vis
        binding.ivIntroductionArrow.visibility = if (canEdit) View.VISIBLE else View.GONE
    }

    /**
     * The picked image is shown at once from the local uri; the upload is started only when both
     * ids are positive and no upload is already marked as running.
     */
    fun onAvatarPicked(uri: Uri) {
        ImageLoader.loadUri(this, uri, binding.ivGroupAvatar)
        val state = viewModel.mutableState.value
        if (state.groupId > 0L && state.labelId > 0L && !viewModel.isUploadingAvatar) {
            // The flag is set before launching, so a second pick during an upload only changes the
            // preview.
            viewModel.isUploadingAvatar = true
            viewModel.launch(true, false) {
                viewModel.uploadGroupAvatar(uri, state)
            }
        }
    }

    /**
     * Checks admin status before the group id, so a non-admin gets the toast even when no group
     * was given; an unknown fieldType returns without launching.
     */
    private fun openEditField(fieldType: String) {
        if (!canEdit) {
            ToastHelper.show(this, getString(R.string.private_space_group_edit_admin_only))
            return
        }
        if (groupId <= 0L) return
        val state = viewModel.state.value
        val target = when (fieldType) {
            "groupName" -> PrivateSpaceGroupEditNameActivity::class.java
            "groupSignature" -> PrivateSpaceGroupIntroductionActivity::class.java
            else -> return
        }
        val intent = Intent(this, target)
        intent.putExtra("groupId", groupId)
        intent.putExtra("privateSpaceLabelId", state.labelId)
        intent.putExtra("msgScope", 1)
        // Each editor receives only its own current value, taken from state, beside the shared
        // ids.
        if (fieldType == "groupName") {
            intent.putExtra("groupName", state.groupName)
        } else if (fieldType == "groupSignature") {
            intent.putExtra("groupSignature", state.groupSignature)
        }
        editFieldLauncher.launch(intent)
    }

    /**
     * Each option's key is matched in the callback to choose album or camera; any other key does
     * nothing.
     */
    private fun showAvatarSourceSheet() {
        val options = listOf(
            CoreBottomActionSheetOption("album", getString(R.string.select_from_album), 0),
            CoreBottomActionSheetOption("camera", getString(R.string.take_photo), 0),
        )
        ActionSheets.show(this, options, getString(R.string.change_group_avatar)) { key ->
            when (key) {
                "album" -> pickAvatarFromAlbum()
                "camera" -> pickAvatarFromCamera()
            }
        }
    }

    private fun onEditAvatarClick() {
        if (!canEdit) {
            ToastHelper.show(this, getString(R.string.private_space_group_edit_admin_only))
            return
        }
        showAvatarSourceSheet()
    }

    private fun onEditIntroductionClick() {
        openEditField("groupSignature")
    }

    fun pickAvatarFromAlbum() {
        MediaPicker.pickFromAlbum(this) { uri -> onAvatarPicked(uri) }
    }

    fun pickAvatarFromCamera() {
        MediaPicker.pickFromCamera(this) { uri -> onAvatarPicked(uri) }
    }

    /**
     * Always reports RESULT_OK with the state's values at that moment, even if nothing was edited.
     */
    fun finishWithResult() {
        val state = viewModel.state.value
        setResult(
            Activity.RESULT_OK,
            Intent()
                .putExtra("groupName", state.groupName)
                .putExtra("groupSignature", state.groupSignature)
                .putExtra("groupAvatar", state.groupAvatar),
        )
        finish()
    }

    /**
     * The toolbar back arrow gets its own ProfileClickListener, with index 5.
     */
    override fun initTitleBar() {
        binding.layoutToolbar.ivBack.setOnClickListener(ProfileClickListener(this, 5))
        binding.layoutToolbar.tvTitle.setText(R.string.private_space_group_profile_title)
    }

    companion object {
        /**
         * Static handlers that take the activity explicitly; onThirdClick, onFourthClick and
         * onFifthClick all open the introduction editor, and onDefaultClick finishes with the
         * result.
         */
        @JvmStatic fun onFirstClick(activity: PrivateSpaceGroupProfileActivity, view: View) = activity.onEditAvatarClick()
        @JvmStatic fun onSecondClick(activity: PrivateSpaceGroupProfileActivity, view: View) = activity.openEditField("groupName")
        @JvmStatic fun onThirdClick(activity: PrivateSpaceGroupProfileActivity, view: View) = activity.onEditIntroductionClick()
        @JvmStatic fun onFourthClick(activity: PrivateSpaceGroupProfileActivity, view: View) = activity.onEditIntroductionClick()
        @JvmStatic fun onFifthClick(activity: PrivateSpaceGroupProfileActivity, view: View) = activity.onEditIntroductionClick()
        @JvmStatic fun onDefaultClick(activity: PrivateSpaceGroupProfileActivity, view: View) = activity.finishWithResult()
    }
}
