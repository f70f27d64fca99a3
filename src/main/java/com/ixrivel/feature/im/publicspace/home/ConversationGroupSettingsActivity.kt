/*
 * Shows a conversation group's settings, backed by ConversationGroupViewModel3: the avatar, the
 * name row and the dissolve action. The avatar, the name row and the dissolve button each get a
 * SettingsClickListener. The companion holds handlers that open an album/camera sheet, route to
 * the rename screen with the group id, or ask for confirmation before dissolving. A picked image
 * is previewed locally at once, then uploaded with the current group name from uiState, guarded by
 * the view model's isLoading flag. launchSettingsState and launchInfoState run in separate
 * lifecycleScope coroutines.
 */
package com.ixrivel.feature.im.publicspace.home

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.base.CoreBottomActionSheetOption
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.im.R
import common.ActionSheets as CoreBottomActionSheet
import app.util3.GroupAvatarDrawer
import app.util3.Router
import app.im.conversationgroup.ConversationGroupViewModel3 as ConversationGroupDetailViewModel
import app.im.conversationgroup.ConversationGroupSettingsBindingFactory
import app.im.conversationgroup.DissolveGroupSheet
import app.im.conversationgroup.launchInfoState
import app.im.conversationgroup.launchSettingsState
import app.im.conversationgroup.GroupSettingsActivityBase
import app.im.conversationgroup.SettingsClickListener
import kotlinx.coroutines.launch
import app.location2.MediaPicker
import uikit.applyBottomInset as applyBottomMarginInset
import utils.loadImageWithPlaceholder
import feed.discover.spirit.RoundedOutlineProvider

/**
 * 类描述：会话组-设置
 */
@Route(path = "/im/conversation_group_settings_activity")
class ConversationGroupSettingsActivity : GroupSettingsActivityBase(ConversationGroupSettingsBindingFactory) {

    val viewModel by viewModels<ConversationGroupDetailViewModel>()

    override fun initView() {
        setBackVisible(true)
        setTitleText(R.string.group_settings_title)
        binding.root.findViewById<TextView>(R.id.titleTextView)
            ?.setTextColor(ContextCompat.getColor(this, R.color.app_text_primary_light))
        // 头像 ImageView 用 RoundedOutlineProvider 裁剪圆角
        applyAvatarRoundClip(binding.ivAvatar)

        binding.avatarContainer.setOnClickListener(SettingsClickListener(this, 0))
        binding.rowGroupName.setOnClickListener(SettingsClickListener(this, 1))
        binding.btnDissolve.setOnClickListener(SettingsClickListener(this, 2))

        // 底部 inset 由解散按钮承接
        binding.root.applyBottomMarginInset(binding.btnDissolve)
    }

    /** 头像 ImageView 的圆角裁剪。 */
    private fun applyAvatarRoundClip(imageView: ImageView) {
        val radiusPx = resources.getDimension(R.dimen.space_48vp)
        imageView.outlineProvider = RoundedOutlineProvider(radiusPx, 7)
        // The outline clips the drawn image only because clipToOutline is set; without it the
        // provider would shape only the outline.
        imageView.clipToOutline = true
    }

    /**
     * 绑定头像视图：优先加载远程地址；空地址使用群名称生成的占位图。
     */
    fun bindAvatar(groupName: String?, avatarUrl: String?) {
        // The placeholder is generated on every call from groupName. It is shown directly for a
        // missing url and is also handed to the loader otherwise.
        val targetPx = resources.getDimensionPixelSize(R.dimen.space_48vp)
        val textSizePx = resources.getDimensionPixelSize(R.dimen.view_size_24vp)
        val placeholder = GroupAvatarDrawer.createGroupAvatar(this, textSizePx, targetPx, groupName)

        // Null, empty and whitespace-only URLs all end up empty and show the generated placeholder
        // without any load.
        val url = avatarUrl?.trim() ?: ""
        if (url.isEmpty()) {
            binding.ivAvatar.setImageDrawable(placeholder)
        } else {
            loadImageWithPlaceholder(url, binding.ivAvatar, targetPx, placeholder)
        }
    }

    /** 点击头像：选择相册或拍照 */
    private fun showAvatarSourceSheet() {
        val options = listOf(
            CoreBottomActionSheetOption("album", getString(R.string.pick_from_album), 0),
            CoreBottomActionSheetOption("camera", getString(R.string.take_photo), 0)
        )
        // The selection is matched by key; any key other than album or camera does nothing.
        CoreBottomActionSheet.show(
            this,
            options,
            getString(R.string.change_avatar),
            onSelected = { key ->
                when (key) {
                    "album" -> pickAvatarFromAlbum()
                    "camera" -> pickAvatarFromCamera()
                }
            }
        )
    }

    fun pickAvatarFromAlbum() {
        MediaPicker.pickFromAlbum(this) { uri -> onAvatarPicked(uri) }
    }

    fun pickAvatarFromCamera() {
        MediaPicker.pickFromCamera(this) { uri -> onAvatarPicked(uri) }
    }

    /** 先本地预览选中的图片，再上传为群头像 */
    fun onAvatarPicked(uri: Uri) {
        // The preview happens before any checks, so the chosen image shows even when the upload
        // below is skipped.
        val targetPx = resources.getDimensionPixelSize(R.dimen.space_48vp)
        val placeholder = GroupAvatarDrawer.createGroupAvatar(
            this,
            resources.getDimensionPixelSize(R.dimen.view_size_24vp),
            targetPx,
            viewModel.uiState.value.groupName
        )
        loadImageWithPlaceholder(uri, binding.ivAvatar, targetPx, placeholder)

        val vm = viewModel
        // The upload is skipped without feedback when there is no group id or an upload is already
        // marked as running. isLoading is set before launching, so a second pick in the meantime
        // is ignored.
        if (vm.groupId.isNotEmpty() && !vm.isLoading) {
            val groupName = vm.uiState.value.groupName.trim()
            // The upload also takes the trimmed group name, so a blank name stops it with a toast
            // instead.
            if (groupName.isEmpty()) {
                vm.showToast(R.string.group_name_empty)
            } else {
                vm.isLoading = true
                vm.launch(true, false) {
                    vm.uploadAvatar(uri, groupName)
                }
            }
        }
    }

    override fun initData() {}

    override fun initObserver() {
        registerBaseEvents(viewModel)
        // Each collector runs in its own coroutine, and both are cancelled with the activity's
        // lifecycle scope.
        lifecycleScope.launch { launchSettingsState(this@ConversationGroupSettingsActivity) }
        lifecycleScope.launch { launchInfoState(this@ConversationGroupSettingsActivity) }
    }

    companion object {
        @JvmStatic
        fun onAvatarClick(activity: ConversationGroupSettingsActivity, view: View) = activity.showAvatarSourceSheet()

        @JvmStatic
        fun onRenameClick(activity: ConversationGroupSettingsActivity, view: View) {
            // With no group id, nothing is opened.
            if (activity.viewModel.groupId.isEmpty()) return
            // This route matches the @Route of ConversationGroupRenameActivity. The group id
            // travels under the key conversationGroupId.
            Router.navigate(
                "/im/conversation_group_rename_activity",
                bundleOf("conversationGroupId" to activity.viewModel.groupId)
            )
        }

        @JvmStatic
        fun onDissolveClick(activity: ConversationGroupSettingsActivity, view: View) {
            // dissolveGroup runs only from the sheet's callback, not on the tap itself.
            DissolveGroupSheet.show(activity) { activity.viewModel.dissolveGroup() }
        }
    }
}
