/*
 * Lists the user's group conversations and opens a chat for the tapped group. initView builds the
 * adapter with an item click handler, sets up the empty-state layout, attaches the RecyclerView
 * and keeps its bottom padding clear of the navigation bar. initData asks the view model to load
 * groups, and initObserver registers base events and starts a collector bound to this activity. A
 * tap navigates through ARouter to "/im/chat_detail_activity".
 */
package com.ixrivel.feature.im.publicspace.group

import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.z6_2
import com.ixrivel.feature.im.R
import com.ixrivel.feature.im.adapter.group.GroupChatListAdapter
import app.ui.support.ThemeMode
import app.ui.support.EmptyStateType
import app.im.group.ConversationRejoinManager
import app.im.group.GroupChatListBase
import app.im.group.GroupChatListCollector2
import kotlinx.coroutines.launch
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/im/group_chat_list_activity")
class GroupChatListActivity : GroupChatListBase() {

    lateinit var adapter: GroupChatListAdapter

    val viewModel: ConversationRejoinManager by viewModels()

    override fun initView() {
        setTitleText(R.string.group_chat)
        setBackVisible(true)
        adapter = GroupChatListAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val item = getItem(position) ?: return@setOnItemClickListener
                val groupId = item.resolvedGroupId()
                if (groupId <= 0L) {
                    return@setOnItemClickListener
                }
                // Passes the conversation id, a fixed conversationType of 1, the group id and the
                // display name as the chat screen's extras.
                ARouter.getInstance().build("/im/chat_detail_activity")
                    .withString("conversationId", item.conversationId())
                    .withInt("conversationType", 1)
                    .withLong("groupId", groupId)
                    .withString("userName", item.displayName())
                    .navigation()
            }
        }
        z6_2.c(
            binding.layoutEmpty,
            ThemeMode.LIGHT,
            EmptyStateType.DATA,
            R.string.group_chat_empty_title,
            R.string.group_chat_empty_desc,
            16
        )
        binding.rvGroups.apply {
            layoutManager = LinearLayoutManager(this@GroupChatListActivity)
            adapter = this@GroupChatListActivity.adapter
        }

        // Keep the list's bottom padding clear of the navigation bar.
        val list = binding.rvGroups
        // The base padding is read once, so repeated inset passes add the bar height to the same
        // base instead of stacking.
        val paddingBottom = list.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            list.updatePadding(bottom = paddingBottom + navigationBars.bottom)
            insets
        }
        // Asks for an inset dispatch so the listener runs at least once after being attached.
        ViewCompat.requestApplyInsets(binding.root)
    }

    override fun initData() {
        // Group loading starts from initData, separate from view setup in initView.
        viewModel.launch(false, false) { viewModel.loadGroups() }
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch { GroupChatListCollector2(this@GroupChatListActivity).collect() }
    }
}
