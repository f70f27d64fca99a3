/*
 * Shows the announcement of a private-space group and returns it to the caller when the screen
 * closes. initView reads the label id from the intent, writes it into the view model's state and
 * starts the load, while initObserver renders every state emission and keeps canEdit in step with
 * it. The Edit action stays hidden until the state grants edit rights. It opens the edit screen
 * through editLauncher, whose result rewrites the announcement and its time in the same state.
 * Both back paths send the state's current announcement back with RESULT_OK.
 */
package com.ixrivel.feature.im.privatespace.ui.group

import android.content.Intent
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.facade.annotation.Route
import app.location2.ToastHelper
import common.loadImage
import databinding.PrivateSpaceGroupAnnouncementBinding
import insets.applyPrivateSpaceToolbarAndBottomInsets
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.privatespace.group.AnnouncementActivityBase
import app.privatespace.group.GroupNoticeUiState
import app.privatespace.group.GroupNoticeViewModel
import widget.setOnBackClick
import widget.titleNormal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Route(path = "/im/private_space_group_announcement_activity")
class PrivateSpaceGroupAnnouncementActivity :
    AnnouncementActivityBase<PrivateSpaceGroupAnnouncementBinding>(PrivateSpaceGroupAnnouncementBinding::inflate) {
    /**
     * Owns the state flow that every part of this screen reads; the activity also writes into its
     * mutableState directly, both at start and after an edit.
     */
    val viewModel: GroupNoticeViewModel by viewModels()
    /**
     * Copied from each state emission in initObserver. It stays false until the first emission, so
     * an early tap on Edit only shows the loading toast.
     */
    var canEdit: Boolean = false

    /**
     * Taken from the intent, where 0 stands for a missing extra; with 0 nothing is loaded and
     * openEditPage returns without acting.
     */
    private var labelId: Long = 0L

    /**
     * Ignores a cancelled edit or a result with no data. Otherwise it replaces the announcement
     * with the trimmed returned text, stamps the current local time as "yyyy-MM-dd HH:mm" and
     * copies the other fields unchanged. A missing extra becomes "", which the observer shows as
     * the empty placeholder.
     */
    private val editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != RESULT_OK) {
            return@registerForActivityResult
        }
        val data = result.data ?: return@registerForActivityResult
        val newAnnouncement = data.getStringExtra("groupAnnouncement").orEmpty()
        viewModel.mutableState.update {
            GroupNoticeUiState(
                it.labelId,
                it.publisherName,
                it.publisherAvatar,
                SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date()),
                newAnnouncement.trim(),
                it.canEdit,
                it.loading,
            )
        }
    }

    override fun initView() {
        applyPrivateSpaceToolbarAndBottomInsets(binding.layoutToolbar, binding.root)
        labelId = intent.getLongExtra("privateSpaceLabelId", 0L)

        // The local val pins the value that the state update and the launched load lambda capture.
        val labelId = labelId
        if (labelId > 0L) {
            // Stores the label id in the state before the load starts and keeps the other fields
            // as they are.
            viewModel.mutableState.update { GroupNoticeUiState(labelId, it.publisherName, it.publisherAvatar, it.updateTime, it.announcement, it.canEdit, it.loading) }
            // Runs in viewModelScope, so the load is tied to the view model's lifetime rather than
            // to this activity's lifecycleScope.
            viewModel.viewModelScope.launch { viewModel.loadAnnouncement(labelId) }
        }

        val toolbar = binding.layoutToolbar
        toolbar.setOnBackClick { finishWithResult() }
        toolbar.titleNormal(R.string.im_group_announcement)
        // The toolbar's durationView serves as the Edit action. It starts GONE, and the observer
        // shows it only while canEdit is true.
        toolbar.durationView.apply {
            setText(R.string.im_common_edit)
            setTextColor(ContextCompat.getColor(this@PrivateSpaceGroupAnnouncementActivity, android.R.color.white))
            isEnabled = true
            alpha = 1f
            visibility = View.GONE
            setOnClickListener { openEditPage() }
        }
        // System back goes through the same result path as the toolbar back button, so the caller
        // gets the announcement either way.
        onBackPressedDispatcher.addCallback(this) { finishWithResult() }
    }

    /**
     * Each blank input falls back on its own: the name to the unnamed string, the avatar to the
     * default drawable, and the time to an em dash. The observer passes publisherName and
     * publisherAvatar in here.
     */
    fun bindGroupInfo(groupName: String, groupAvatar: String, updateTime: String) {
        binding.groupName.text = if (groupName.isBlank()) getString(R.string.im_group_unnamed) else groupName
        if (groupAvatar.isNotBlank()) {
            loadImage(groupAvatar, binding.ivPublisherAvatar)
        } else {
            binding.ivPublisherAvatar.setImageResource(R.drawable.bg_avatar_default_male)
        }
        binding.groupNoticeTime.text = if (updateTime.isBlank()) "\u2014" else updateTime
    }

    /**
     * Always reports RESULT_OK with whatever announcement the state holds, even if it is empty or
     * unchanged.
     */
    fun finishWithResult() {
        val state = viewModel.state.value
        val data = Intent().putExtra("groupAnnouncement", state.announcement)
        setResult(RESULT_OK, data)
        finish()
    }

    /**
     * The checks run in order: without edit rights a loading toast appears, and without a positive
     * label id the call returns silently. Only then does it pass the id and the current
     * announcement to the edit screen.
     */
    private fun openEditPage() {
        if (!canEdit) {
            ToastHelper.showMessage(this, getString(R.string.im_common_loading))
            return
        }
        if (labelId <= 0L) {
            return
        }
        val state = viewModel.state.value
        editLauncher.launch(
            Intent(this, PrivateSpaceGroupAnnouncementEditActivity::class.java).apply {
                putExtra("privateSpaceLabelId", labelId)
                putExtra("groupAnnouncement", state.announcement)
            },
        )
    }

    override fun initData() = Unit

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch {
            // Each state emission refreshes the edit permission (and the edit action), the announcement and the header.
            viewModel.state.collect { state ->
                canEdit = state.canEdit
                // Keeps the Edit action's visibility in step with the permission on every
                // emission.
                binding.layoutToolbar.durationView.visibility = if (canEdit) View.VISIBLE else View.GONE
                binding.tvAnnouncement.text = state.announcement.ifBlank { getString(R.string.private_space_group_announcement_empty) }
                // The placeholder shows in the tertiary color, an announcement in white (the left-out ObserverDispatcher case 13).
                binding.tvAnnouncement.setTextColor(ContextCompat.getColor(this@PrivateSpaceGroupAnnouncementActivity, if (state.announcement.isNotBlank()) android.R.color.white else R.color.text_tertiary))
                bindGroupInfo(state.publisherName, state.publisherAvatar, state.updateTime)
            }
        }
    }
}
