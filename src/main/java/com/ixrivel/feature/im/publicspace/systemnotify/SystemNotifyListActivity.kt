package com.ixrivel.feature.im.publicspace.systemnotify

import app.util3.AuthSession
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util3.Router
import com.alibaba.android.arouter.facade.annotation.Route
import databinding.ActivityFriendRequestBinding
import emptyview.LayoutEmptyBinding
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.systemnotify.InjectableActivity
import app.systemnotify.SystemNotifyViewModel

@Route(path = "/im/system_notify_list_activity")
class SystemNotifyListActivity :
    InjectableActivity<ActivityFriendRequestBinding>(ActivityFriendRequestBinding::inflate) {

    lateinit var adapter: SystemNotifyListAdapter

    lateinit var emptyBinding: LayoutEmptyBinding

    val viewModel: SystemNotifyViewModel by viewModels()

    override fun initData() {
        val vm = viewModel
        // While a load is running, initData does nothing, so the unread clear below is also
        // skipped.
        if (vm.isLoading) return
        val myId = AuthSession.userId
        // The unread clear runs only for a positive user id and goes through launchSilent.
        if (myId > 0) {
            vm.launchSilent {
                vm.notifyList.operations.clearSystemUnread(myId)
            }
        }
        vm.reset(isReset = true, isRefresh = false)
    }

    override fun initView() {
        setTitleText(R.string.tab_system_notify)
        setBackVisible(true)
        val resBarTitle = binding.root.findViewById<TextView>(R.id.barTitle)
        if (resBarTitle != null) {
            resBarTitle.setTextSize(16F)
            resBarTitle.setTextColor(ContextCompat.getColor(this, R.color.color_text))
        }

        adapter = SystemNotifyListAdapter()
        adapter.itemClickListener = { item ->
            if (item is SystemNotifyActionItem) {
                item.onClick()
            }
        }
        adapter.itemLongClickListener = { item, position ->
            if (item is SystemNotifyActionItem) {
                item.onLongClick(position)
            }
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            val vm = viewModel
            if (!vm.isLoading && vm.hasMore) {
                vm.loadMore(true)
            }
        }

        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.itemAnimator = null
        binding.rvList.adapter = adapter
        binding.rvList.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // The list keeps handling the touch because forwardSwipeRefreshTouch returns
                // false; the refresh layout only sees a copy of the event.
                return forwardSwipeRefreshTouch(rv, e)
            }
        })
        adapter.setNewInstance(arrayListOf())
        emptyBinding = binding.layoutEmpty
        // The empty view is not clickable, so the touch listener below forwards its drags to the
        // refresh layout.
        emptyBinding.root.isClickable = false
        emptyBinding.root.isFocusable = false
        emptyBinding.root.setOnTouchListener { v, event -> forwardSwipeRefreshTouch(v, event) }
        emptyBinding.textView.setText(getString(R.string.text_message_empty))
        applyEmptyState(false)

        binding.swipeRefreshPres.setColorSchemeColors(ContextCompat.getColor(this, R.color.theme_color))
        binding.swipeRefreshPres.setOnRefreshListener { refreshList() }

        setupBackToConversationListIfTaskRoot()

        val root = binding.root
        val rvList = binding.rvList
        // This is captured once, outside the listener, so repeated inset passes start from the
        // same base and never stack.
        val paddingBottom = rvList.paddingBottom
        // Keep the list's own bottom padding and add the system bar inset on top of it
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            rvList.updatePadding(bottom = paddingBottom + bottomInset)
            insets
        }
        ViewCompat.requestApplyInsets(root)
    }

    fun applyEmptyState(isEmpty: Boolean) {
        emptyBinding.root.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.rvList.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    private fun forwardSwipeRefreshTouch(view: View, event: MotionEvent): Boolean {
        binding.swipeRefreshPres.onTouchEvent(event)
        return false
    }

    private fun setupBackToConversationListIfTaskRoot() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // If this is the only activity in its task, PUBLIC_SPACE opens first, so back
                // lands there rather than closing the task.
                if (isTaskRoot) {
                    Router.navigate(RoutePath.PUBLIC_SPACE)
                }
                finish()
            }
        })
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                binding.swipeRefreshPres.isRefreshing = state.isPullRefreshing
                // Every state emission replaces the whole list and recomputes the empty state.
                adapter.setList(state.items)
                applyEmptyState(state.items.isEmpty())
            }
        }
    }

    private fun refreshList() {
        val vm = viewModel
        // A pull refresh during a load is dropped, and the spinner is turned off so it doesn't
        // stay on.
        if (vm.isLoading) {
            vm.uiState.update { it.copy(isPullRefreshing = false) }
            return
        }
        vm.reset(isReset = false, isRefresh = true)
    }
}
