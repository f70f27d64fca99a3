/*
 * Shows the muted members of a group and lets the user add more. The toolbar's add action opens
 * PrivateSpaceSelectMuteMembersActivity in mute mode for the group id from the intent. A RESULT_OK
 * reply is turned into muted members, added through GroupMuteListViewModel, and followed by a
 * reload. Unmute taps go to a MuteListClickHandler, and two separately launched collectors consume
 * the view model's output. The companion gives outside code access to the activity's binding.
 */
package com.ixrivel.feature.im.privatespace.ui.group

import app.privatespace.group.MuteListClickHandler
import app.privatespace.group.MuteListStartedCollector
import app.privatespace.group.MuteListLifecycleCollector
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.im.R
import com.ixrivel.feature.im.privatespace.adapter.PrivateSpaceGroupMuteListAdapter
import common.extractMutedMembers
import common.setOnBackClick
import common.setRightAction
import common.setToolbarTitle
import insets.applyPrivateSpaceToolbarAndBottomInsets
import kotlinx.coroutines.launch
import app.im.group.GroupMuteListViewModel
import app.im.group.isEmpty
import app.im.group.members
import app.privatespace.group.GroupMuteListActivityBase

@Route(path = "/im/private_space_group_mute_list_activity")
class PrivateSpaceGroupMuteListActivity : GroupMuteListActivityBase() {
    /**
     * Assigned in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: PrivateSpaceGroupMuteListAdapter
    private var groupId: Long = 0L
    val viewModel by viewModels<GroupMuteListViewModel>()

    private val pickMemberLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != RESULT_OK) return@registerForActivityResult
        // An empty extraction skips addMembers, but loadMembers still runs for every RESULT_OK.
        result.data.extractMutedMembers(groupId)
            .takeIf { it.isNotEmpty() }
            ?.let(viewModel::addMembers)
        viewModel.loadMembers()
    }

    fun openPickMember() {
        // A missing or non-positive group id disables the add action.
        if (groupId <= 0L) return
        val intent = Intent(this, PrivateSpaceSelectMuteMembersActivity::class.java)
        // The label id is passed as 0 here.
        intent.putExtras(PrivateSpaceSelectMuteMembersActivity.createExtras(groupId, 0L, "select_mute_members"))
        pickMemberLauncher.launch(intent)
    }

    override fun initView() {
        applyPrivateSpaceToolbarAndBottomInsets(binding.layoutToolbar, binding.root)
        val toolbar = binding.layoutToolbar
        toolbar.setOnBackClick { finish() }
        toolbar.setToolbarTitle(R.string.im_mute_list)
        toolbar.setRightAction(R.drawable.ic_add_mute_member, R.string.im_add_mute_member) { openPickMember() }
        groupId = intent.getLongExtra("groupId", 0L)
        // The view model gets the group id in initView, before initObserver starts the collectors.
        viewModel.setGroupId(groupId)
        val listAdapter = PrivateSpaceGroupMuteListAdapter()
        listAdapter.onUnmuteClick = MuteListClickHandler(this, 1)
        adapter = listAdapter
        binding.muteList.layoutManager = LinearLayoutManager(this)
        binding.muteList.adapter = adapter
    }

    override fun initData() {
        // No-op.
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)

        // Each collector runs in its own coroutine, because a collect that suspends indefinitely
        // would block anything placed after it in the same coroutine.
        lifecycleScope.launch { MuteListStartedCollector(this@PrivateSpaceGroupMuteListActivity).collect() }
        lifecycleScope.launch { MuteListLifecycleCollector(this@PrivateSpaceGroupMuteListActivity).collect() }
    }

    companion object {
        @JvmStatic fun `access$getBinding`(activity: PrivateSpaceGroupMuteListActivity) = activity.binding
    }
}
