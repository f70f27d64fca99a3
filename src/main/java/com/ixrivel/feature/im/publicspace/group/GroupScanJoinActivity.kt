/*
 * Shows a group reached by scanning and lets the user join it. initView reads the group's id,
 * name, avatar and member count from the intent. When the id is positive, it writes cleaned values
 * into the view model's state and asks the view model to update the group's state. The join button
 * acts on the state current at tap time. Two collectors, started in initObserver, observe the
 * screen. renderAvatar and formatGroupDisplayName turn state values into what the views show.
 */
package com.ixrivel.feature.im.publicspace.group

import android.graphics.Typeface
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import app.im.group.GroupChatViewModel
import app.im.group.GroupScanJoinBaseActivity
import app.im.group.GroupScanUiState
import app.im.group.GroupScanJoinCollector
import app.im.group.ScanJoinLifecycleCollector
import app.im.group.copy
import app.im.group.joinGroupFromScan
import app.im.group.updateGroupState
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.location2.loadCenterCropImageDefaults

@Route(path = "/im/group_scan_join_activity")
class GroupScanJoinActivity : GroupScanJoinBaseActivity() {

    val viewModel: GroupChatViewModel by viewModels()

    override fun initView() {
        applyTitleStyle()
        setBackVisible(true)

        // With no positive id, nothing is seeded and no group update is launched.
        val groupId = intent.getLongExtra("groupId", 0L)
        val groupName = intent.getStringExtra("groupName").orEmpty()
        val avatar = intent.getStringExtra("groupAvatar").orEmpty()
        val memberCount = intent.getIntExtra("groupMemberCount", 0)
        if (groupId > 0L) {
            viewModel.stateFlow.update {
                // The state gets trimmed strings and a count of at least 0, so -3 becomes 0. The
                // join flag is reset to false.
                it.copy(
                    groupId = groupId,
                    groupName = groupName.trim(),
                    groupAvatar = avatar.trim(),
                    memberCount = memberCount.coerceAtLeast(0),
                    joining = false,
                )
            }
            // Receives the raw intent values: untrimmed name and avatar and the unclamped count.
            viewModel.launch(false, false) { viewModel.updateGroupState(groupId, memberCount, groupName, avatar) }
        }

        binding.btnJoin.setOnClickListener {
            // The snapshot taken here is passed to joinGroupFromScan unchanged.
            val state = viewModel.stateFlow.value
            val id = state.groupId
            // Ignores taps while a join is in flight, so only one join request is sent at a time;
            // a member's tap (the button reads "open chat") opens the chat through the same call.
            if (id > 0L && !state.joining) {
                // When neither applying nor direct joining is allowed, a non-member gets only a
                // toast and no request is made.
                if (!state.inviteAllowed && !state.isAlreadyMember) {
                    viewModel.showToast(viewModel.appContext.getString(R.string.group_scan_join_disabled))
                } else {
                    viewModel.launch(true, false) { viewModel.joinGroupFromScan(id, state) }
                }
            }
        }
    }

    private fun applyTitleStyle() {
        val tvTitle = binding.titleBar.findViewById<TextView>(R.id.tv_common_toolbar_title)
        // If the toolbar has no such title view, the styling is skipped.
        tvTitle?.apply {
            textSize = 16f
            setTextColor(ContextCompat.getColor(this@GroupScanJoinActivity, R.color.black))
            typeface = Typeface.DEFAULT_BOLD
        }
    }

    override fun initData() {}

    override fun initObserver() { registerBaseEvents(viewModel)
        // Each collector runs in its own coroutine, so both observe at the same time.
        lifecycleScope.launch { ScanJoinLifecycleCollector(this@GroupScanJoinActivity).invoke() }
        lifecycleScope.launch { GroupScanJoinCollector(this@GroupScanJoinActivity).collect() } }

    fun renderAvatar(avatarUrl: String) {
        // A blank URL sets the default image directly, without calling the image loader.
        if (avatarUrl.isBlank()) {
            binding.ivGroupAvatar.setImageResource(R.mipmap.default_avatar)
        } else {
            // The default avatar is passed as both fallback images.
            loadCenterCropImageDefaults(this, avatarUrl, binding.ivGroupAvatar, R.mipmap.default_avatar, R.mipmap.default_avatar)
        }
    }

    fun formatGroupDisplayName(state: GroupScanUiState): String {
        val name = state.groupName.ifBlank { getString(R.string.unnamed_group) }
        // With name "Team" and 5 members the formatted title string is used; a count of 0 or less
        // shows just the name.
        return if (state.memberCount > 0) {
            getString(R.string.group_scan_member_count_title, name, state.memberCount)
        } else {
            name
        }
    }
}
