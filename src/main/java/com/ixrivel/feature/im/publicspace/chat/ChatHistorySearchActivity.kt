package com.ixrivel.feature.im.publicspace.chat

import android.view.KeyEvent
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.ui.BaseChatHistorySearchActivity
import app.chat.ui.ChatHistorySearchBindingInflater
import app.chat.ui.ChatHistorySearchLifecycleCollector
import app.chat.ui.ChatSearchRepository
import app.ui.binding2.ActivityChatHistorySearchBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.im.adapter.chat.ChatHistorySearchAdapter
import com.ixrivel.service.im.protocol.ImConversationIds
import hashing.HashUtils
import kotlinx.coroutines.launch

@Route(path = "/im/chat_history_search_activity")
class ChatHistorySearchActivity :
    BaseChatHistorySearchActivity<ActivityChatHistorySearchBinding>(ChatHistorySearchBindingInflater.INFLATE) {

    val viewModel: ChatSearchRepository by viewModels()
    private val adapter = ChatHistorySearchAdapter { viewModel.state.value.normalizedQuery }

    override fun initView() {
        val conversationId = intent.getStringExtra("conversationId").orEmpty()
        val userName = intent.getStringExtra("userName").orEmpty()
        val msgScope = intent.getIntExtra("msgScope", 0)
        val isGroup = when (intent.getIntExtra("conversationType", -1)) {
            0 -> false
            1 -> true
            else -> ImConversationIds.isGroup(conversationId)
        }
        val avatar = intent.getStringExtra("groupAvatar").orEmpty().ifBlank { intent.getStringExtra("userAvatar").orEmpty() }
        viewModel.configure(conversationId, userName, msgScope, avatar, isGroup)
        binding.tvTitle.text = userName
        binding.rvChatHistorySearch.layoutManager = LinearLayoutManager(this)
        binding.rvChatHistorySearch.adapter = adapter
        adapter.itemClickListener = { item ->
            HashUtils.buildRoute(if (msgScope == 1) "/im/private_space_chat_detail_activity" else "/im/chat_detail_activity")
                .withString("conversationId", conversationId).withString("userName", userName)
                .withString("target_message_id", item.messageId).withInt("msgScope", msgScope).navigation()
            finish()
        }
        binding.etSearch.doAfterTextChanged { viewModel.search(it.toString()) }
    }

    override fun initData() = Unit

    override fun initObserver() {
        lifecycleScope.launch { ChatHistorySearchLifecycleCollector(this@ChatHistorySearchActivity) }
    }

    fun render(state: ChatSearchRepository.SearchState) {
        adapter.setNewDataCompat(if (state.query.isBlank()) emptyList() else state.messages)
    }

    companion object {
        /** Consumes only the Enter key, as the private-space search does. */
        @JvmStatic fun onEditorEnterKey(view: TextView, actionId: Int, event: KeyEvent?) = event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
    }
}
