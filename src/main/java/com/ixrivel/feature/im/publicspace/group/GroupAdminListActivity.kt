/*
 * Shows a group's administrators in a list and lets a user with role-management permission add
 * more through a picker screen. initView reads the group id from the intent, writes it into the
 * view model's state, starts the admin and permission loads, then wires the adapter and the
 * navigation-bar padding. initObserver registers base events and starts a collector bound to this
 * activity in lifecycleScope. When the picker returns RESULT_OK the list is reloaded, and
 * openPickAdmin does nothing until both a valid groupId and the canManageRole flag are present.
 */
package com.ixrivel.feature.im.publicspace.group

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.im.R
import com.ixrivel.feature.im.adapter.group.GroupAdminListAdapter
import app.im.group.GroupAdminListHiltActivity
import app.im.group.ChatRecallUseCase
import app.im.group.GroupAdminClickHandler
import app.im.group.GroupAdminListCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@Route(path = "/im/group_admin_list_activity")
class GroupAdminListActivity : GroupAdminListHiltActivity() {

    lateinit var adapter: GroupAdminListAdapter

    val viewModel: ChatRecallUseCase by viewModels()

    private var groupId = 0L

    /**
     * Receives the picker opened by openPickAdmin; only an OK result triggers loadAdmins, so a
     * cancelled picker leaves the current list as it is.
     */
    private val pickAdminLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.loadAdmins()
        }
    }

    override fun initView() {
        setTitleText(R.string.chat_setup_group_set_admin)
        setBackVisible(true)
        setRightIcon(R.mipmap.icon_add_dark) { openPickAdmin() }
        binding.root.findViewById<ImageView>(R.id.btnMore)?.visibility = View.GONE

        // A missing extra yields 0, which the guard below treats as no group, so nothing is loaded
        // and the add icon stays inert.
        groupId = intent.getLongExtra("groupId", 0L)
        if (groupId > 0L) {
            // The id goes into state before loadAdmins runs, since loadAdmins takes no id
            // argument.
            viewModel.mutableState.update { state -> state.copy(groupId = groupId) }
            viewModel.loadAdmins()
            // The permission load runs in the view model's scope, not lifecycleScope; its
            // canManageRole result gates openPickAdmin.
            viewModel.viewModelScope.launch { viewModel.loadManagePermission(groupId) }
        }

        binding.layoutEmpty.tvCoreEmptyTitle.text = getString(R.string.chat_setup_group_no_admin)

        val listAdapter = GroupAdminListAdapter()
        listAdapter.listener = GroupAdminClickHandler(this, 1)
        adapter = listAdapter

        binding.rvAdminList.apply {
            layoutManager = LinearLayoutManager(this@GroupAdminListActivity)
            adapter = this@GroupAdminListActivity.adapter
        }

        // Keep the list's bottom padding clear of the navigation bar.
        val list = binding.rvAdminList
        // The base padding is read once, so every inset pass adds the bar height to the same base:
        // 16 + 48 gives 64 each time, never 112 on a second pass.
        val paddingBottom = list.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            list.updatePadding(bottom = paddingBottom + navigationBars.bottom)
            insets
        }
        // Asks for an inset dispatch so the listener runs at least once after being attached.
        ViewCompat.requestApplyInsets(binding.root)
    }

    override fun initData() = Unit

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch { GroupAdminListCollector(this@GroupAdminListActivity).collect() }
    }

    fun openPickAdmin() {
        // The add icon fails silently without a valid group or the role permission; no message is
        // shown.
        if (groupId <= 0L || !viewModel.state.value.canManageRole) {
            return
        }
        // The extras are built in a separate Intent and copied over, so the picker receives
        // groupId and the mode "select_set_admins".
        pickAdminLauncher.launch(
            Intent(this, CreateGroupChatActivity::class.java)
                .putExtras(
                    Intent().apply {
                        putExtra("groupId", groupId)
                        putExtra("createGroupMode", "select_set_admins")
                    }
                )
        )
    }

    companion object {
        /**
         * Static accessor that hands out the activity's binding to callers outside the class.
         */
        @JvmStatic fun `access$getBinding`(activity: GroupAdminListActivity) = activity.binding
    }
}
