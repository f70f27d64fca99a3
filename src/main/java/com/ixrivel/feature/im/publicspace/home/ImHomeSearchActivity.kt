/*
 * Searches contacts and groups from the IM home screen. Each text change pushes the keyword into
 * ImHomeSearchViewModel. Every uiState emission replaces the adapter list and toggles the empty
 * layout. A header's "more" tap hands its moreType to MoreTypeFilterHandler. Back, from the button
 * or the system, first returns any non-COMBINED mode to COMBINED and only finishes from there.
 * Tapping a contact or group result opens the chat detail route with a conversation id, a type and
 * a display name.
 */
package com.ixrivel.feature.im.publicspace.home

import app.im.conversationgroup.ImHomeSearchClickListener
import android.view.View
import android.text.format.DateUtils
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.z6_2
import com.gyf.immersionbar.ImmersionBar
import com.ixrivel.feature.im.R
import com.ixrivel.feature.im.adapter.home.ImHomeSearchAdapter
import com.ixrivel.feature.im.data.dto.displayName
import com.ixrivel.feature.im.model.ImHomeSearchItem
import com.ixrivel.service.im.protocol.ImConversationIds
import app.util3.AuthSession
import app.ui.support.EmptyStateType
import app.ui.support.ThemeMode
import app.im.conversationgroup.ImHomeSearchActivityBase
import app.im.conversationgroup.ImHomeSearchBindingInflater
import imhome.ImHomeSearchMode
import app.im.conversationgroup.ImHomeSearchViewModel
import app.im.conversationgroup.MoreTypeFilterHandler
import app.im.conversationgroup.ImHomeSearchUiState
import app.im.conversationgroup.loadSearchData
import app.im.conversationgroup.updateKeyword
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.util3.Router as AppRouter

/** 首页搜索页 */
@Route(path = "/im/home_search_activity")
class ImHomeSearchActivity : ImHomeSearchActivityBase(ImHomeSearchBindingInflater) {

    val viewModel by viewModels<ImHomeSearchViewModel>()
    lateinit var adapter: ImHomeSearchAdapter

    override fun initView() {
        // Makes the status bar transparent with dark icons, and uses statusBarView as the title
        // bar so content sits below the status bar.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .titleBar(binding.statusBarView)
            .init()

        z6_2.c(
            binding.layoutEmpty,
            ThemeMode.LIGHT,
            EmptyStateType.SEARCH,
            R.string.im_home_search_empty_title,
            R.string.im_home_search_empty_desc,
            16
        )

        adapter = ImHomeSearchAdapter().apply {
            // Result timestamps are shown relative to now, for example "5 minutes ago".
            timeFormatter = { ts ->
                DateUtils.getRelativeTimeSpanString(this@ImHomeSearchActivity, ts).toString()
            }
            // Headers without a moreType ignore the tap.
            moreClickListener = { header -> header.moreType?.let(MoreTypeFilterHandler(this@ImHomeSearchActivity)) }
            setOnItemClickListener { _, _, position ->
                val item = getItem(position)
                // Only contact and group rows navigate; any other item type does nothing.
                when (item) {
                    is ImHomeSearchItem.Contact -> openContactChat(item)
                    is ImHomeSearchItem.Group -> openGroupChat(item)
                    else -> {}
                }
            }
        }
        binding.rvSearchResult.layoutManager = LinearLayoutManager(this)
        binding.rvSearchResult.adapter = adapter

        binding.btnBack.setOnClickListener(ImHomeSearchClickListener(this, 0))
        binding.btnClose.setOnClickListener(ImHomeSearchClickListener(this, 1))

        // Every edit, including clearing the field, reaches the view model; null text is sent as
        // an empty keyword.
        binding.etSearch.addTextChangedListener(afterTextChanged = { text ->
            viewModel.updateKeyword(text?.toString().orEmpty())
        })
        // Focus is requested in a posted runnable, so it runs after the view is attached.
        binding.etSearch.post { binding.etSearch.requestFocus() }

        // System back goes through handleBack, so it leaves a non-COMBINED mode before closing the
        // screen.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBack()
                }
            }
        )

        // 列表底部在原有 padding 上留出导航栏高度
        val root = binding.root
        val resultList = binding.rvSearchResult
        // The original padding is read once, outside the listener, so repeated inset dispatches
        // don't stack up. For example, 16px of padding with a 48px navigation bar gives 64px every
        // time.
        val paddingBottom = resultList.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            resultList.updatePadding(bottom = paddingBottom + navigationBars.bottom)
            insets
        }
        // Requests a dispatch so the padding is applied without waiting for the next inset change.
        ViewCompat.requestApplyInsets(root)
    }

    override fun initData() {
        val vm = viewModel
        // Loading is skipped when the retained view model already holds data, for example after
        // the activity is recreated.
        if (!vm.mutableUiState.value.dataLoaded) {
            vm.launch(false, false) {
                vm.loadSearchData()
            }
        }
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                adapter.setList(state.listItems)
                // An empty list always shows the empty-state layout, whatever the mode or keyword.
                binding.layoutEmpty.root.isVisible = state.listItems.isEmpty()
            }
        }
    }

    override fun isImmersionBarEnabled(): Boolean = true

    fun handleBack() {
        if (viewModel.uiState.value.mode != ImHomeSearchMode.COMBINED) {
            val vm = viewModel
            // The state is built twice: first with mode COMBINED so buildItems sees the new mode,
            // then again with the items it returns. The keyword, the loading flags and the loaded
            // friends and groups carry over unchanged.
            vm.mutableUiState.update { current ->
                val combined = ImHomeSearchUiState(ImHomeSearchMode.COMBINED, current.keyword, current.loading, current.loadFailed, current.dataLoaded, current.allFriends, current.allGroups, current.listItems)
                ImHomeSearchUiState(combined.mode, combined.keyword, combined.loading, combined.loadFailed, combined.dataLoaded, combined.allFriends, combined.allGroups, vm.buildItems(combined))
            }
        } else {
            finish()
        }
    }


    private fun openContactChat(item: ImHomeSearchItem.Contact) {
        val friend = item.friend
        // A null or non-positive friend id, or a non-positive id from AuthSession, stops
        // navigation silently.
        val friendUserId = friend.friendUserId ?: return
        if (friendUserId <= 0L) return
        val ownerId = AuthSession.getUserId()
        if (ownerId <= 0L) return

        // 路由协议：conversationId + conversationType + userName
        AppRouter.build("/im/chat_detail_activity")
            .withString("conversationId", ImConversationIds.buildP2p(ownerId, friendUserId))
            .withInt("conversationType", 0)
            .withString("userName", friend.displayName())
            .navigation()
    }

    private fun openGroupChat(item: ImHomeSearchItem.Group) {
        val group = item.group
        val groupId = group.resolvedGroupId()
        // Groups whose resolved id is not positive are not opened.
        if (groupId <= 0L) return

        // 路由协议：conversationId + conversationType + groupId + userName
        AppRouter.build("/im/chat_detail_activity")
            .withString("conversationId", group.conversationId())
            .withInt("conversationType", 1)
            .withLong("groupId", groupId)
            .withString("userName", group.displayName())
            .navigation()
    }

    companion object {
        /**
         * The back button shares handleBack with system back, while close finishes at once from
         * any mode.
         */
        @JvmStatic fun onBackClick(activity: ImHomeSearchActivity, view: View) = activity.handleBack()
        @JvmStatic fun onCloseClick(activity: ImHomeSearchActivity, view: View) = activity.finish()
    }
}
