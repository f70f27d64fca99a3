/*
 * Displays a group announcement with its publisher name, avatar and update time, and opens an edit
 * screen when editing is allowed. State lives in the view model's mutableState: initView seeds it
 * with the group id and launches loadGroupChatState, while initObserver re-renders each emission
 * from uiState and caches canEdit for openEditPage. When the edit screen returns OK, the new text
 * is trimmed and stamped with the device's current time. Leaving through the back button or system
 * back always returns RESULT_OK with the current announcement.
 */
package com.ixrivel.feature.im.publicspace.group

import android.app.Activity
import android.content.Intent
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.ixrivel.feature.im.R
import app.ui.binding2.ActivityGroupAnnouncementBinding
import app.im.group.FriendViewModel
import app.im.group.HiltGroupActivityBase
import app.im.group.GroupAnnouncementUiState
import app.im.group.loadGroupChatState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.location2.ToastHelper
import com.bumptech.glide.Glide

@Route(path = "/im/group_announcement_activity")
class GroupAnnouncementActivity : HiltGroupActivityBase() {

    val viewModel: FriendViewModel by viewModels()

    private var groupId = 0L

    var canEdit = false

    /**
     * A cancelled edit or a missing data Intent leaves state unchanged; a missing extra becomes an
     * empty string, which then shows the empty hint.
     */
    private val editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) {
            return@registerForActivityResult
        }
        val data = result.data ?: return@registerForActivityResult
        val announcement = data.getStringExtra("groupAnnouncement").orEmpty()
        // Rebuilds the state through its constructor, carrying every field over except updateTime
        // and announcement; the time is local device time at minute precision, not a server value.
        viewModel.mutableState.update { state ->
            GroupAnnouncementUiState(
                state.groupId, state.publisherName, state.publisherAvatar,
                SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date()),
                announcement.trim(), state.canEdit, state.loading
            )
        }
    }

    override fun initView() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(binding.statusBarView)
            .init()

        groupId = intent.getLongExtra("groupId", 0L)
        if (groupId > 0L) {
            // Only groupId is replaced; all other fields keep their current values.
            viewModel.mutableState.update { state -> GroupAnnouncementUiState(groupId, state.publisherName, state.publisherAvatar, state.updateTime, state.announcement, state.canEdit, state.loading) }
            viewModel.viewModelScope.launch { loadGroupChatState(viewModel, groupId) }
        }

        binding.btnBack.setOnClickListener { finishWithResult() }
        binding.btnEdit.setOnClickListener { openEditPage() }
        // Routes system back and gestures through finishWithResult too, so every exit returns the
        // announcement.
        onBackPressedDispatcher.addCallback(this) { finishWithResult() }
    }

    override fun initData() = Unit

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                canEdit = state.canEdit
                bindGroupInfo(
                    groupName = state.publisherName,
                    groupAvatar = state.publisherAvatar,
                    updateTime = state.updateTime,
                )
                // While loading with no text, the content is shown at 0.45 alpha and the empty
                // hint hidden; once loaded with no text, only the hint shows; any text shows
                // content fully opaque.
                binding.tvEmpty.isVisible = !state.loading && state.announcement.isEmpty()
                binding.scrollContent.isVisible = state.announcement.isNotEmpty() || state.loading
                binding.scrollContent.alpha = if (state.loading && state.announcement.isEmpty()) 0.45f else 1f
                binding.tvContent.text = state.announcement
            }
        }
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    fun finishWithResult() {
        val state = viewModel.uiState.value
        // The result is OK even when nothing was edited, so the caller always receives the current
        // text.
        setResult(Activity.RESULT_OK, Intent().putExtra("groupAnnouncement", state.announcement))
        finish()
    }

    fun bindGroupInfo(groupName: String, groupAvatar: String, updateTime: String) {
        // A blank name falls back to the generic group chat label, and a blank avatar to the
        // default group icon.
        binding.tvTitle.text = if (groupName.isBlank()) getString(R.string.group_chat) else groupName
        if (!groupAvatar.isBlank()) {
            Glide.with(this).load(groupAvatar).into(binding.ivPublisherAvatar)
        }
        else {
            binding.ivPublisherAvatar.setImageResource(R.mipmap.icon_default_group)
        }
        // A blank time shows a dash instead of an empty line.
        binding.tvTime.text = if (updateTime.isBlank()) "—" else updateTime
    }

    private fun openEditPage() {
        // The permission check comes first so a read-only user gets a toast, while an invalid id
        // just returns silently.
        if (!canEdit) {
            ToastHelper.show(this, getString(R.string.toast_group_announcement_read_only))
            return
        }
        if (groupId <= 0L) {
            return
        }
        val announcement = viewModel.uiState.value.announcement
        editLauncher.launch(Intent(this, GroupAnnouncementEditActivity::class.java)
                .putExtra("groupId", groupId)
                .putExtra("groupAnnouncement", announcement)
        )
    }
}
