/*
 * Shows the settings of a private space and turns taps into navigation, dialogs and avatar
 * uploads. State, app events and alerts come from the view model through the collectors started in
 * initObserver, and renderState draws a PrivateSpaceSettings into the header, row subtitles,
 * avatar and hide-entrance switch. handleAppEvent sends each event to a picker, an editor or the
 * close-space flow. The text, auto lock and message notification editors are opened through result
 * launchers, and a RESULT_OK from any of them reloads the settings. Closing the space passes
 * through a destructive confirm alert before showCloseSpaceDialog runs.
 */
package com.ixrivel.feature.im.privatespace.ui.settings

import privatespace2.PrivateSpaceSettingsActionLambda
import privatespace2.PrivateSpaceSettingsResultHandler
import privatespace2.SettingsClickListener
import privatespace2.SettingsResultListener
import androidx.activity.result.ActivityResultCallback
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.CoreBottomActionSheetOption
import app.location2.MediaPicker
import app.location2.loadCenterCropImageDefaults
import insets.applyPrivateSpaceToolbarAndBottomInsets
import app.ui.binding2.ActivityPrivateSpaceSettingsBinding
import app.ui.binding2.TitleBinding
import app.util3.CommonUtils
import app.util3.Router
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceAutoLockMinutes
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceMessageNotificationMode
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceSettings
import kotlinx.coroutines.launch
import privatespace2.PrivateSpaceSettingsViewModel
import privatespace2.SettingsHiltActivity
import privatespace2.SettingsAlertLifecycleCollector
import privatespace2.SettingsEventLifecycleCollector
import privatespace2.SettingsStateLifecycleCollector
import privatespace2.showCloseSpaceDialog

@Route(path = "/im/private_space_settings_activity")
class PrivateSpaceSettingsActivity : SettingsHiltActivity() {

    /**
     * Created lazily on first access and scoped to this activity, so it outlives configuration
     * changes.
     */
    val viewModel: PrivateSpaceSettingsViewModel by viewModels()
    @JvmField var hideEntranceChecked = false

    /**
     * The launchers are registered as property initializers, so registration happens at
     * construction, before the activity reaches STARTED, which registerForActivityResult requires.
     */
    val textEditLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SettingsResultListener(this, 0) as ActivityResultCallback<ActivityResult>)
    val messageNotificationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SettingsResultListener(this, 1) as ActivityResultCallback<ActivityResult>)
    val autoLockLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SettingsResultListener(this, 2) as ActivityResultCallback<ActivityResult>)

    /**
     * Binds the toolbar's back image to a click listener and sets the toolbar text.
     */
    override fun initTitleBar() {
        binding.layoutToolbar.imageView.setOnClickListener(SettingsClickListener(this, 0))
        binding.layoutToolbar.durationView.setText(R.string.private_space_close_space_title)
    }

    /**
     * Each launch runs in lifecycleScope and is cancelled when the activity is destroyed; appEvent
     * and alert are collected directly here as well as through the collector objects.
     */
    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch {
            SettingsStateLifecycleCollector(this@PrivateSpaceSettingsActivity).collect()
        }
        lifecycleScope.launch {
            viewModel.appEvent.collect { handleAppEvent(it) }
        }
        lifecycleScope.launch {
            viewModel.alert.collect { handleAlert(it) }
        }
        lifecycleScope.launch {
            SettingsEventLifecycleCollector(this@PrivateSpaceSettingsActivity).collect()
        }
        lifecycleScope.launch {
            SettingsAlertLifecycleCollector(this@PrivateSpaceSettingsActivity).collect()
        }
    }

    /**
     * The rows passed true show the current value in their subtitle (name, remark, auto lock,
     * notification); change password and agreement show only a title.
     */
    override fun initView() {
        applyPrivateSpaceToolbarAndBottomInsets(binding.layoutToolbar, binding.root)
        bindNavRow(binding.rowSpaceName, getString(R.string.private_space_settings_space_name), true, PrivateSpaceSettingsActionLambda(0, this))
        bindNavRow(binding.rowSpaceRemark, getString(R.string.private_space_settings_remark), true, PrivateSpaceSettingsActionLambda(1, this))
        bindNavRow(binding.rowChangePassword, getString(R.string.private_space_settings_change_password), false, PrivateSpaceSettingsActionLambda(2, this))
        bindNavRow(binding.rowAutoLock, getString(R.string.private_space_settings_auto_lock), true, PrivateSpaceSettingsActionLambda(3, this))
        bindNavRow(binding.rowMessageNotification, getString(R.string.private_space_settings_message_notification), true, PrivateSpaceSettingsActionLambda(4, this))
        bindNavRow(binding.rowAgreement, getString(R.string.private_space_settings_agreement), false, PrivateSpaceSettingsActionLambda(5, this))
        binding.avatarContainer.setOnClickListener(SettingsClickListener(this, 1))
        // Turning the hidden entrance on asks first in the hide-entrance guide sheet; turning it off saves at once.
        binding.hideEntranceSwitch.onCheckedChangeListener = PrivateSpaceSettingsResultHandler(0, this)
        binding.closeSpaceButton.setOnClickListener(SettingsClickListener(this, 2))
    }

    override fun initData() {}

    /**
     * A false showValue sets the subtitle to GONE, so it takes no space, and the whole row becomes
     * the click target.
     */
    private fun bindNavRow(
        row: TitleBinding,
        title: String,
        showValue: Boolean,
        onClick: () -> Unit
    ) {
        row.titleView.text = title
        row.subtitleView.visibility = if (showValue) View.VISIBLE else View.GONE
        row.root.setOnClickListener { onClick() }
    }

    /**
     * The space name appears twice, in the header and in the name row's subtitle, and a blank
     * remark, including whitespace only, shows the placeholder text.
     */
    fun renderState(state: PrivateSpaceSettings) {
        binding.spaceNameView.text = state.spaceName
        binding.rowSpaceName.subtitleView.text = state.spaceName
        binding.rowSpaceRemark.subtitleView.text =
            state.spaceRemark.ifBlank { getString(R.string.private_space_settings_remark_placeholder) }
        // The normalized value is matched against -1, 0, 1, 5 and 30; any other value falls back
        // to the same text as 0. For example, a normalized 10 shows "immediately".
        binding.rowAutoLock.subtitleView.text = when (PrivateSpaceAutoLockMinutes.normalize(state.autoLockMinutes)) {
            -1 -> getString(R.string.private_space_auto_lock_off)
            0 -> getString(R.string.private_space_auto_lock_immediately)
            1 -> getString(R.string.private_space_help_auto_lock_minutes, 1)
            5 -> getString(R.string.private_space_help_auto_lock_minutes, 5)
            30 -> getString(R.string.private_space_help_auto_lock_minutes, 30)
            else -> getString(R.string.private_space_auto_lock_immediately)
        }
        // Used as an expression, this when must cover every mode, so a new mode needs its own
        // branch here.
        binding.rowMessageNotification.subtitleView.text = when (state.messageNotificationMode) {
            PrivateSpaceMessageNotificationMode.OFF -> getString(R.string.private_space_notify_off)
            PrivateSpaceMessageNotificationMode.MASKED -> getString(R.string.private_space_notify_masked)
        }
        renderAvatar(state.avatarUrl)
        // The field and the switch are both updated from the same state so they stay in step.
        hideEntranceChecked = state.hideEntrance
        binding.hideEntranceSwitch.checked = state.hideEntrance
    }

    /**
     * CloseSpace follows the same path as the ConfirmCloseSpace alert, so both reach the
     * close-space confirm.
     */
    private fun handleAppEvent(event: PrivateSpaceSettingsAppEvent) {
        when (event) {
            PrivateSpaceSettingsAppEvent.Back -> finish()
            PrivateSpaceSettingsAppEvent.PickFromAlbum -> pickAvatarFromAlbum()
            PrivateSpaceSettingsAppEvent.PickFromCamera -> pickAvatarFromCamera()
            PrivateSpaceSettingsAppEvent.ChangePassword -> openChangePassword()
            PrivateSpaceSettingsAppEvent.AutoLock -> openAutoLock()
            PrivateSpaceSettingsAppEvent.MessageNotification -> openMessageNotification()
            PrivateSpaceSettingsAppEvent.Agreement -> openAgreement()
            PrivateSpaceSettingsAppEvent.CloseSpace -> handleCloseSpace()
            is PrivateSpaceSettingsAppEvent.OpenTextEdit -> openTextEdit(event.fieldType, event.fieldValue)
        }
    }

    private fun handleAlert(alert: PrivateSpaceSettingsAlert) {
        when (alert) {
            PrivateSpaceSettingsAlert.ConfirmCloseSpace -> handleCloseSpace()
        }
    }

    /**
     * Only RESULT_OK reloads; a cancelled or backed-out editor leaves the shown state unchanged.
     */
    private fun handleTextEditResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            viewModel.loadSettings()
        }
    }

    /**
     * Same rule as the text editor: reload only on RESULT_OK.
     */
    private fun handleMessageNotificationResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            viewModel.loadSettings()
        }
    }

    /**
     * Same rule again: reload only on RESULT_OK.
     */
    private fun handleAutoLockResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            viewModel.loadSettings()
        }
    }

    /**
     * showCloseSpaceAlert is a suspend function, so it needs a coroutine; the launch is tied to
     * the activity's lifecycle.
     */
    private fun handleCloseSpace() {
        lifecycleScope.launch {
            showCloseSpaceAlert()
        }
    }

    /**
     * Each option carries a key, "album" or "camera", and the sheet reports the choice to the
     * handler passed last.
     */
    private fun showAvatarSourceSheet() {
        val options = listOf(
            CoreBottomActionSheetOption(AVATAR_SOURCE_ALBUM, getString(R.string.common_album), 0),
            CoreBottomActionSheetOption(AVATAR_SOURCE_CAMERA, getString(R.string.common_camera), 0)
        )
        CommonUtils.showPrivateSpaceActionSheet(
            this,
            options,
            getString(R.string.common_select),
            PrivateSpaceSettingsResultHandler(2, this)
        )
    }

    fun pickAvatarFromAlbum() {
        MediaPicker.pickFromAlbum(this, ::onAvatarPicked)
    }

    /**
     * The picked image is shown in the avatar view straight away, before any upload. A pick made
     * while an upload is running updates only this preview and does not start a second upload.
     */
    fun onAvatarPicked(uri: Uri) {
        loadCenterCropImageDefaults(this, uri, binding.ivAvatar, R.drawable.ic_avatar_default, R.drawable.ic_avatar_default)
        // Only one avatar upload runs at a time
        if (!viewModel.avatarUploading) {
            viewModel.avatarUploading = true
            viewModel.launch(true, false) {
                viewModel.uploadAvatar(uri)
            }
        }
    }

    fun pickAvatarFromCamera() {
        MediaPicker.pickFromCamera(this, ::onAvatarPicked)
    }

    /**
     * A blank URL shows the default drawable without a load; otherwise the default drawable is
     * given for both fallback images while the URL loads.
     */
    fun renderAvatar(avatarUrl: String) {
        if (avatarUrl.isBlank()) {
            binding.ivAvatar.setImageResource(R.drawable.ic_avatar_default)
        } else {
            loadCenterCropImageDefaults(this, avatarUrl, binding.ivAvatar, R.drawable.ic_avatar_default, R.drawable.ic_avatar_default)
        }
    }

    /**
     * The extra keys must match the ones PrivateSpaceSettingsTextEditActivity.initView reads; its
     * result comes back through textEditLauncher.
     */
    private fun openTextEdit(fieldType: String, fieldValue: String) {
        val intent = Intent(this, PrivateSpaceSettingsTextEditActivity::class.java)
            .putExtra("settingsFieldType", fieldType)
            .putExtra("settingsFieldValue", fieldValue)
        textEditLauncher.launch(intent)
    }

    private fun openMessageNotification() {
        val intent = Intent(this, PrivateSpaceMessageNotificationActivity::class.java)
        messageNotificationLauncher.launch(intent)
    }

    private fun openAutoLock() {
        val intent = Intent(this, PrivateSpaceAutoLockActivity::class.java)
        autoLockLauncher.launch(intent)
    }

    /**
     * Opened with startActivity, not a launcher, so returning from it does not reload the
     * settings.
     */
    private fun openChangePassword() {
        startActivity(Router.providePrivateSpaceChangePasswordActivityIntent(this))
    }

    fun openAgreement() {
        Router.openLegalDocument(6)
    }

    /**
     * The alert's confirm button is styled as destructive. onConfirm starts its own coroutine in
     * lifecycleScope to run showCloseSpaceDialog.
     */
    private suspend fun showCloseSpaceAlert() {
        showAlert(
            title = getString(R.string.common_alert_title),
            message = getString(R.string.private_space_close_space_message),
            confirmText = getString(R.string.private_space_close_confirm),
            cancelText = getString(R.string.common_cancel),
            destructiveConfirm = true,
            onConfirm = {
                // The password sheet closes the space once the user confirms.
                lifecycleScope.launch { showCloseSpaceDialog() }
            }
        )
    }

    /**
     * Static bridges that take the activity as an argument and forward to its members, some of
     * them private, so code outside the class can reach those members.
     */
    companion object {
        @JvmStatic fun onTitleBarBackClick(activity: PrivateSpaceSettingsActivity, view: View) = activity.finish()
        @JvmStatic fun onAvatarClick(activity: PrivateSpaceSettingsActivity, view: View) = activity.showAvatarSourceSheet()
        @JvmStatic fun onSpaceActionClick(activity: PrivateSpaceSettingsActivity, view: View) = activity.handleCloseSpace()
        @JvmStatic fun onTextEditResult(activity: PrivateSpaceSettingsActivity, result: ActivityResult) = activity.handleTextEditResult(result)
        @JvmStatic fun onMessageNotificationResult(activity: PrivateSpaceSettingsActivity, result: ActivityResult) = activity.handleMessageNotificationResult(result)
        @JvmStatic fun onAutoLockResult(activity: PrivateSpaceSettingsActivity, result: ActivityResult) = activity.handleAutoLockResult(result)
        /**
         * Keys for the avatar source sheet options.
         */
        private const val AVATAR_SOURCE_ALBUM = "album"
        private const val AVATAR_SOURCE_CAMERA = "camera"
    }

}
