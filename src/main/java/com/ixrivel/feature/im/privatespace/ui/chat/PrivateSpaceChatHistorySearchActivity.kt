/*
 * Searches the message history of one private-space conversation as the user types. initView reads
 * the conversation's id, name, avatar and type from the intent, configures ChatSearchRepository
 * with them and msgScope 1, and calls search on every text change. A coroutine collects the
 * repository's state into the adapter, which highlights matches with the normalized query and
 * shows nothing for a blank query. Tapping a result opens PrivateSpaceChatDetailActivity at that
 * message. The companion holds static handlers that finish the screen or test a key event for
 * Enter.
 */
package com.ixrivel.feature.im.privatespace.ui.chat

import app.privatespace.chat.HistorySearchClickListener
import android.view.View
import android.content.Intent
import android.view.KeyEvent
import android.widget.TextView
import app.privatespace.chat.SearchEditorActionListener
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.ui.ChatSearchRepository
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.im.privatespace.adapter.PrivateSpaceChatHistorySearchAdapter
import com.ixrivel.service.im.protocol.ImConversationIds
import common.PrivateSpaceMedia
import insets.installPrivateSpaceInsets
import kotlinx.coroutines.launch
import app.privatespace.chat.PrivateSpaceChatHistorySearchBaseActivity

@Route(path = "/im/private_space_chat_history_search_activity")
class PrivateSpaceChatHistorySearchActivity :
    PrivateSpaceChatHistorySearchBaseActivity() {

    val viewModel: ChatSearchRepository by viewModels()
    lateinit var adapter: PrivateSpaceChatHistorySearchAdapter

    override fun initData() = Unit

    override fun initView() {
        installPrivateSpaceInsets(overlayTopInsetTargets = { listOf(binding.layoutTopBar) })
        val conversationId = intent.getStringExtra("conversationId").orEmpty()
        val userName = intent.getStringExtra("userName").orEmpty()
        // The group avatar extra is preferred, and the userAvatar extra is used only when it is
        // missing or blank.
        val userAvatar = intent.getStringExtra("groupAvatar").orEmpty()
            .ifBlank { intent.getStringExtra("userAvatar").orEmpty() }
        // A missing type reads as -1, so the decision below falls to the id check.
        val conversationType = intent.getIntExtra("conversationType", -1)
        // Type 0 is a single chat, 1 a group chat; otherwise decide from the id
        val isGroupConversation = when (conversationType) {
            0 -> false
            1 -> true
            else -> ImConversationIds.isGroup(conversationId)
        }
        viewModel.configure(
            conversationId = conversationId,
            title = userName,
            msgScope = 1,
            avatarUrl = userAvatar,
            isGroupConversation = isGroupConversation,
        )
        // Image URLs shown in results are passed through buildSignedUrl before loading.
        adapter = PrivateSpaceChatHistorySearchAdapter {
            PrivateSpaceMedia.buildSignedUrl(it)
        }
        binding.rvResults.layoutManager = LinearLayoutManager(this)
        binding.rvResults.adapter = adapter
        // A result opens the conversation in the private space's scope at the clicked message.
        adapter.onMessageClick = { item ->
            startActivity(
                Intent(this, PrivateSpaceChatDetailActivity::class.java)
                    .putExtra("conversationId", conversationId)
                    .putExtra("userName", userName)
                    .putExtra("target_message_id", item.messageId)
                    .putExtra("msgScope", 1),
            )
        }
        binding.ivBack.setOnClickListener(HistorySearchClickListener(this, 0))
        binding.tvCancel.setOnClickListener(HistorySearchClickListener(this, 1))
        binding.etSearch.doAfterTextChanged { query ->
            viewModel.search(query.toString())
        }
        binding.etSearch.setOnEditorActionListener(SearchEditorActionListener(0))
        lifecycleScope.launch {
            viewModel.state.collect { state ->
                adapter.keyword = state.normalizedQuery
                // A blank query, including whitespace only, clears the list even if the state
                // still holds messages.
                if (state.query.isBlank()) {
                    adapter.submitList(emptyList())
                    return@collect
                }
                adapter.submitList(state.messages)
            }
        }
        // Posted to the view's queue, so focus is requested after the current work on the main
        // thread has run.
        binding.etSearch.post { binding.etSearch.requestFocus() }
    }

    override fun initObserver() = Unit

    companion object {
        @JvmStatic fun onBackClicked(activity: PrivateSpaceChatHistorySearchActivity, view: View) = activity.finish()
        @JvmStatic fun onCancelClicked(activity: PrivateSpaceChatHistorySearchActivity, view: View) = activity.finish()
        /**
         * True only for a non-null event with the Enter key code; an editor action that arrives
         * with a null event returns false.
         */
        @JvmStatic fun onEditorEnterKey(view: TextView, actionId: Int, event: KeyEvent?) = event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
    }
}
