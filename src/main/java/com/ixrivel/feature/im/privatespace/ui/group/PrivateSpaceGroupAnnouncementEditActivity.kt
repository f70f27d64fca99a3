/*
 * Edits a group announcement and hands the saved text back to the screen that opened it. initView
 * fills the field from the intent, attaches the watcher and computes the counter and the save
 * button once. saveAnnouncement sends the trimmed text through the view model and remembers it.
 * initObserver then waits for the action result: success finishes with the remembered text, and
 * failure shows a toast and keeps the screen open.
 */
package com.ixrivel.feature.im.privatespace.ui.group

import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.facade.annotation.Route
import insets.applyPrivateSpaceToolbarAndBottomInsets
import kotlinx.coroutines.launch
import app.privatespace.group.AnnouncementEditActivityBase
import app.privatespace.group.AnnouncementTextWatcher
import app.privatespace.group.PrivateSpaceEventViewModel
import app.privatespace.group.saveAnnouncement
import app.im.support.ImActionResult
import app.im.support.ResourceUtilsKt
import app.location2.ToastHelper
import widget.setOnBackClick
import widget.setOnRightActionClick
import widget.setRightActionEnabled
import widget.titleNormal

@Route(path = "/im/private_space_group_announcement_edit_activity")
class PrivateSpaceGroupAnnouncementEditActivity :
    AnnouncementEditActivityBase() {
    val viewModel: PrivateSpaceEventViewModel by viewModels()

    private var labelId: Long = 0L
    /**
     * Kept exactly as received; refreshSaveState trims it each time before comparing.
     */
    private var initialAnnouncement: String = ""
    /**
     * Set just before a save is launched and read when the success event arrives, so the result is
     * the text that was sent even if the field changed in between.
     */
    private var pendingAnnouncement: String = ""

    private val textWatcher = AnnouncementTextWatcher(this)

    /**
     * With no positive label id, it emits a failure result with a null message itself, and the
     * observer turns that into the default save-failed toast. Otherwise it records the trimmed
     * text and launches the save.
     */
    fun saveAnnouncement() {
        val labelId = labelId
        val announcement = binding.content.text?.toString().orEmpty().trim()
        if (labelId <= 0L) {
            viewModel.mutableEvents.tryEmit(ImActionResult(false, null))
        } else {
            pendingAnnouncement = announcement
            viewModel.viewModelScope.launch { viewModel.saveAnnouncement(labelId, announcement) }
        }
    }

    override fun initView() {
        applyPrivateSpaceToolbarAndBottomInsets(binding.toolbar, binding.root)
        labelId = intent.getLongExtra("privateSpaceLabelId", 0L)
        initialAnnouncement = intent.getStringExtra("groupAnnouncement").orEmpty()

        val toolbar = binding.toolbar
        toolbar.setOnBackClick { finish() }
        toolbar.titleNormal(R.string.im_group_announcement)
        toolbar.setOnRightActionClick { saveAnnouncement() }

        // setText runs before the watcher is attached, so prefilling does not trigger it. That is
        // why the counter and save state are refreshed explicitly below.
        binding.content.setText(initialAnnouncement)
        // Places the cursor after the prefilled text.
        binding.content.setSelection(binding.content.text?.length ?: 0)
        binding.content.addTextChangedListener(textWatcher)
        refreshCounter()
        refreshSaveState()
    }

    fun finishWithAnnouncement(announcement: String) {
        setResult(RESULT_OK, Intent().putExtra("groupAnnouncement", announcement))
        finish()
    }

    /**
     * Counts raw characters, spaces included, so "  hi " shows 5 out of MAX_LENGTH.
     */
    fun refreshCounter() {
        val length = binding.content.text?.length ?: 0
        binding.title.text = getString(R.string.im_announcement_edit_count, length, MAX_LENGTH)
    }

    /**
     * Save is enabled only when the trimmed texts differ. With initial "Hello" and the field at
     * "Hello  ", both trim to "Hello" and save stays disabled.
     */
    fun refreshSaveState() {
        val currentText = binding.content.text?.toString().orEmpty().trim()
        val originText = initialAnnouncement.trim()
        val enabled = currentText != originText
        binding.toolbar.setRightActionEnabled(enabled)
    }

    override fun initData() = Unit

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch {
            // Each event is cast to ImActionResult before its success flag is read.
            viewModel.events.collect { result ->
                if ((result as ImActionResult).success) {
                    // The returned value is the trimmed text that was sent for saving.
                    finishWithAnnouncement(pendingAnnouncement)
                } else {
                    // A failure keeps the screen open and says so, as the first-commit
                    // ObserverDispatcher case 14 (left out) does.
                    ToastHelper.show(
                        this@PrivateSpaceGroupAnnouncementEditActivity,
                        ResourceUtilsKt.messageOrDefault(result, getString(R.string.private_space_group_announcement_save_failed)),
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        // The watcher is detached before super.onDestroy so it no longer holds on to this activity
        // through the field.
        binding.content.removeTextChangedListener(textWatcher)
        super.onDestroy()
    }

    companion object {
        /**
         * Used only as the maximum shown in the counter text.
         */
        const val MAX_LENGTH = 200
    }
}
