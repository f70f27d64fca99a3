/*
 * Lists a group's muted members and lets the user add or remove them. initView hands the groupId
 * from the intent to the view model before anything else runs. The toolbar icon opens
 * CreateGroupChatActivity in mute-selection mode; on RESULT_OK, the members extracted from the
 * result are added and the list reloads. A row's action removes that member by id. Two collectors
 * started in initObserver keep the screen in step with the view model.
 */
package com.ixrivel.feature.im.publicspace.group

import app.im.group.GroupMuteListCollector
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.im.R
import com.ixrivel.feature.im.adapter.group.GroupMuteListAdapter
import app.im.group.GroupMuteListBaseActivity
import app.im.group.GroupMuteListCallback
import app.im.group.GroupMuteListViewModel
import kotlinx.coroutines.launch
import app.util3.MutedMemberIntents
import app.location2.InsetsPaddingListener

@Route(path = "/im/group_mute_list_activity")
class GroupMuteListActivity : GroupMuteListBaseActivity() {

    private var groupId: Long = 0L

    val viewModel: GroupMuteListViewModel by viewModels()

    lateinit var adapter: GroupMuteListAdapter

    /**
     * Any result other than RESULT_OK returns without reloading; after RESULT_OK the list reloads
     * even when no members could be extracted.
     */
    private val pickMemberLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != RESULT_OK) {
            return@registerForActivityResult
        }

        val mutedMembers = MutedMemberIntents.extractMutedMembers(result.data, groupId)
        if (mutedMembers.isNotEmpty()) {
            viewModel.addMembers(mutedMembers)
        }
        viewModel.loadMembers()
    }

    override fun initView() {
        setTitleText(R.string.feature_title_group_mute_setting)
        setBackVisible(true)
        setRightIcon(R.drawable.ic_group_add_member) { openPickMember() }

        groupId = intent.getLongExtra("groupId", 0L)
        // The view model needs the group id before any add, remove or load call, so it is set
        // here, ahead of the observers and the picker.
        viewModel.setGroupId(groupId)

        binding.search.searchHint.text = getString(R.string.feature_group_mute_search_hint)

        adapter = GroupMuteListAdapter().apply {
            // The row's member is turned into its long user id before the removal request.
            listener = { member -> viewModel.removeMember(member.resolvedUserIdLong()) }
        }

        binding.rvMuteList.layoutManager = LinearLayoutManager(this)
        binding.rvMuteList.adapter = adapter

        val root = binding.root
        val rvMuteList = binding.rvMuteList
        // The original bottom padding is captured before the insets listener is installed.
        val paddingBottom = rvMuteList.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(root, InsetsPaddingListener(rvMuteList, paddingBottom, 0))
        ViewCompat.requestApplyInsets(root)
    }

    override fun initData() {
        // groupId property is set in initView() and trigger already done
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch {
            // Launched in its own coroutine, because collect suspends for as long as the flow
            // stays active.
            viewModel.uiStateFlow.collect(GroupMuteListCallback(this@GroupMuteListActivity, 0))
        }
        // A separate launch, so this collector runs alongside the state collector instead of
        // waiting behind it.
        lifecycleScope.launch { GroupMuteListCollector(this@GroupMuteListActivity).collect() }
    }

    fun openPickMember() {
        // Without a valid group, the picker is not opened at all.
        if (groupId <= 0L) return
        val intent = Intent(
            this@GroupMuteListActivity,
            CreateGroupChatActivity::class.java
        ).apply {
            putExtra("groupId", groupId)
            putExtra("createGroupMode", "select_mute_members")
        }
        pickMemberLauncher.launch(intent)
    }
}
