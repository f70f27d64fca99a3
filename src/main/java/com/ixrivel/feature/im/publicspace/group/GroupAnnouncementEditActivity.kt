/*
 * Edits a group announcement, enabling Save only when the trimmed text differs from the text
 * passed in and showing a counter against MAX_LENGTH. initView fills the field from the
 * "groupAnnouncement" extra, attaches click listeners and a text watcher, then computes the
 * counter and save state once. Saving trims the text, records it in pendingAnnouncement and
 * launches updateAnnouncement in the view model's scope; with no valid group id it emits a failed
 * ImActionResult to saveResult instead. A collector bound to this activity starts in initObserver,
 * and finishWithAnnouncement returns text with RESULT_OK.
 */
package com.ixrivel.feature.im.publicspace.group

import app.im.group.GroupAnnouncementEditLifecycleCollector
import app.im.group.GroupAnnouncementClickListener
import android.view.View
import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.im.support.ImActionResult
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.ixrivel.feature.im.R
import app.im.group.GroupAnnouncementEditBase
import app.im.group.saveResult
import app.im.group.updateAnnouncement
import app.im.group.GroupAnnouncementTextWatcher
import app.im.group.GroupInviteViewModel
import kotlinx.coroutines.launch

@Route(path = "/im/group_announcement_edit_activity")
class GroupAnnouncementEditActivity : GroupAnnouncementEditBase() {

    private var groupId = 0L

    val viewModel: GroupInviteViewModel by viewModels()

    private var initialAnnouncement = ""

    var pendingAnnouncement = ""

    private val textWatcher = GroupAnnouncementTextWatcher(this)

    override fun initView() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(binding.statusBarView)
            .init()

        groupId = intent.getLongExtra("groupId", 0L)
        initialAnnouncement = intent.getStringExtra("groupAnnouncement").orEmpty()

        binding.btnBack.setOnClickListener(GroupAnnouncementClickListener(this, 0))
        binding.btnSave.setOnClickListener(GroupAnnouncementClickListener(this, 1))
        binding.etAnnouncement.setText(initialAnnouncement)
        // Places the cursor after the prefilled text.
        binding.etAnnouncement.setSelection(binding.etAnnouncement.text?.length ?: 0)
        // The watcher is attached after setText, so the prefill does not notify it.
        binding.etAnnouncement.addTextChangedListener(textWatcher)

        // Both refreshes run here by hand because the watcher missed the prefill.
        refreshCounter()
        refreshSaveState()
    }

    override fun initData() = Unit

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch { GroupAnnouncementEditLifecycleCollector(this@GroupAnnouncementEditActivity).collect() }
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    private fun saveAnnouncement() {
        val announcement = binding.etAnnouncement.text?.toString().orEmpty().trim()
        if (groupId <= 0L) {
            viewModel.saveResult.tryEmit(ImActionResult(false, null))
        } else {
            // pendingAnnouncement holds the submitted trimmed text before the request starts, so
            // it is set by the time the request completes.
            pendingAnnouncement = announcement
            viewModel.viewModelScope.launch { viewModel.updateAnnouncement(groupId, announcement) }
        }
    }

    fun finishWithAnnouncement(announcement: String) {
        setResult(Activity.RESULT_OK, Intent().putExtra("groupAnnouncement", announcement))
        finish()
    }

    fun refreshCounter() {
        val length = binding.etAnnouncement.text?.length ?: 0
        // Counts the untrimmed text, so "hi " shows 3 of 100; MAX_LENGTH is only shown here, not
        // enforced.
        binding.tvCounter.text = getString(R.string.group_announcement_counter, length, MAX_LENGTH)
    }

    fun refreshSaveState() {
        val current = binding.etAnnouncement.text?.toString().orEmpty().trim()
        // Both sides are trimmed, so an initial "abc" against a current "abc  " counts as
        // unchanged and Save stays disabled at 0.45 alpha.
        val changed = current != initialAnnouncement.trim()
        binding.btnSave.isEnabled = changed
        binding.btnSave.alpha = if (changed) 1f else 0.45f
    }

    override fun onDestroy() {
        // Removes the watcher before teardown so no text events reach the destroyed activity.
        binding.etAnnouncement.removeTextChangedListener(textWatcher)
        super.onDestroy()
    }

    companion object {
        /**
         * Cancel finishes without setResult, so the caller gets RESULT_CANCELED and keeps its
         * text; the view argument is unused.
         */
        @JvmStatic fun onCancelClick(activity: GroupAnnouncementEditActivity, view: View) = activity.finish()
        @JvmStatic fun onSaveClick(activity: GroupAnnouncementEditActivity, view: View) = activity.saveAnnouncement()

        const val MAX_LENGTH = 100
    }
}
