/*
 * Lists muted conversations in a swipe-to-refresh RecyclerView with an empty state. While the
 * activity is at least STARTED, initObserver mirrors the view model's loading flow onto the
 * refresh spinner and runs collectMutedConversationsState alongside it. initData does nothing, so
 * this class starts no load during setup, and pulling to refresh launches loadMutedConversations.
 * Tapping a row first registers a callback that reloads the view model, then opens that
 * conversation.
 */
package com.ixrivel.feature.im.publicspace.contact

import addfriend.ui.collectMutedConversationsState
import addfriend.ui.GroupListViewModel
import addfriend.ui.MutedConversationsActivityBase
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding2.ActivityMutedConversationsBinding
import app.ui.support.ThemeMode
import app.ui.support.EmptyStateType
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.z6_2
import app.util3.ConversationRouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.im.R
import com.ixrivel.feature.im.adapter.contact.MutedConversationsAdapter
import com.ixrivel.feature.im.model.ImMessage
import kotlinx.coroutines.launch

@Route(path = "/im/muted_conversations_activity")
class MutedConversationsActivity :
    MutedConversationsActivityBase() {

    val viewModel: GroupListViewModel by viewModels()
    lateinit var adapter: MutedConversationsAdapter

    override fun initView() {
        setTitleText(R.string.im_muted_conversations_title)
        setBackVisible(true)
        adapter = MutedConversationsAdapter().apply {
            // Row timestamps are formatted by the view model's formatListTime.
            timeFormatter = viewModel::formatListTime
            setOnItemClickListener { _, _, position ->
                openChat(getItem(position) ?: return@setOnItemClickListener)
            }
        }
        // The empty view is not clickable or focusable and its touch listener returns false, so
        // touches pass through while still reaching the refresh layout.
        binding.emptyState.root.isClickable = false
        binding.emptyState.root.isFocusable = false
        binding.emptyState.root.setOnTouchListener { view, event ->
            forwardSwipeRefreshTouch(view, event)
        }
        z6_2.c(
            binding.emptyState,
            ThemeMode.LIGHT,
            EmptyStateType.DATA,
            R.string.im_muted_conversations_empty_title,
            R.string.im_empty_muted_chats_subtitle,
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.swipeRefreshLayout.setColorSchemeColors(
            ContextCompat.getColor(this, R.color.im_swipe_refresh_accent),
        )
        binding.swipeRefreshLayout.setOnRefreshListener {
            reloadMutedConversations()
        }
        val listView: View = binding.recyclerView
        // Read once before the listener, so repeated inset dispatches add to the layout's own
        // padding rather than to padding already grown by an earlier inset.
        val paddingBottom = listView.paddingBottom
        // Keep the list's own bottom padding and add the system bar inset on top of it.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            listView.setPadding(
                listView.paddingLeft,
                listView.paddingTop,
                listView.paddingRight,
                paddingBottom + systemBars.bottom,
            )
            insets
        }
        ViewCompat.requestApplyInsets(binding.root)
    }

    override fun initData() = Unit

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch {
            // Both collectors are cancelled when the activity drops below STARTED and restarted
            // when it returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.loading.collect { binding.swipeRefreshLayout.isRefreshing = it }
                }
                launch { collectMutedConversationsState(this@MutedConversationsActivity) }
            }
        }
    }

    private fun openChat(item: ImMessage) {
        // Registered before the chat opens; its two arguments are ignored and it only reloads the
        // view model.
        ConversationRouter.notifyConversations(item) { _, _ ->
            viewModel.reload()
        }
        ConversationRouter.openConversation(this, item)
    }

    private fun reloadMutedConversations() {
        if (viewModel.loading.value) {
            // During a load, only the flag is cleared, which the loading collector turns into
            // hiding the spinner; nothing new is requested.
            viewModel.loading.value = false
        } else {
            // The load runs in viewModelScope, so stopping or destroying this activity does not
            // cancel it; only clearing the view model does.
            viewModel.viewModelScope.launch {
                viewModel.loadMutedConversations()
            }
        }
    }

    private fun forwardSwipeRefreshTouch(
        view: View,
        event: MotionEvent,
    ): Boolean {
        binding.swipeRefreshLayout.onTouchEvent(event)
        // Returns false so the event is not consumed.
        return false
    }
}
