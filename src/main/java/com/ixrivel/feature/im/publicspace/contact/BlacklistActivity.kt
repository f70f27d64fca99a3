/*
 * Lists blocked users with pull-to-refresh. Tapping a row removes that user, and the header's
 * right action opens a friend picker to add users. FriendsViewModel.refresh loads the list into
 * the view model's state, and collectBlacklist2 maps a state onto the refresh indicator, the
 * adapter and the empty view. The companion functions handle a finished picker, which refreshes
 * only on RESULT_OK, and a retry, which either dismisses the indicator or starts a new refresh.
 */
package com.ixrivel.feature.im.publicspace.contact

import addfriend.ui.BlacklistActionHandler
import addfriend.ui.BlacklistLifecycleLauncher
import androidx.activity.result.ActivityResult
import addfriend.ui.BlacklistActivityBase
import addfriend.ui.FriendsViewModel
import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.support.EmptyStateType
import app.ui.support.ThemeMode
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.z6_2
import com.ixrivel.feature.im.R
import com.ixrivel.feature.im.adapter.contact.BlacklistAdapter
import com.ixrivel.feature.im.publicspace.group.CreateGroupChatActivity
import com.ixrivel.feature_im.databinding.ActivityBlacklistBinding
import addfriend.ui.BlacklistUiState
import androidx.core.view.isVisible
import com.ixrivel.feature.im.data.dto.SocialBlacklistData
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@Route(path = "/im/blacklist_activity")
class BlacklistActivity : BlacklistActivityBase() {
    val viewModel: FriendsViewModel by viewModels()
    lateinit var adapter: BlacklistAdapter

    /**
     * Registered in a field initializer, so the registration happens before the activity starts,
     * as the result API requires.
     */
    private val addBlacklistLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), BlacklistActionHandler(this)::onActivityResult
    )

    fun openAddBlacklist() {
        // The mode extra is put on a separate Intent and copied over with putExtras.
        // CreateGroupChatActivity then opens in its select_blacklist_friends mode.
        val intent = Intent(this, CreateGroupChatActivity::class.java)
        val extras = Intent()
        extras.putExtra("createGroupMode", "select_blacklist_friends")
        intent.putExtras(extras)
        addBlacklistLauncher.launch(intent)
    }

    override fun initData() {
        viewModel.refresh(false)
    }

    override fun onRightClick(view: View) = openAddBlacklist()

    override fun initView() {
        setTitleText(R.string.blacklist_title)
        setBackVisible(true)
        val adapter = BlacklistAdapter()
        // A row tap removes that row's blackUserId at once. No confirmation step exists here.
        adapter.clickListener = { item -> viewModel.removeFromBlacklist(item.blackUserId) }
        this.adapter = adapter
        // The empty view takes no clicks or focus, and its touches are fed to the refresh layout,
        // so a pull that starts on the empty view still triggers a refresh.
        binding.layoutEmpty.root.isClickable = false
        binding.layoutEmpty.root.isFocusable = false
        binding.layoutEmpty.root.setOnTouchListener { view, event ->
            forwardSwipeRefreshTouch(view, event)
        }
        z6_2.c(binding.layoutEmpty, ThemeMode.LIGHT, EmptyStateType.DATA, R.string.app_error_state_title, R.string.app_error_state_subtitle)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = this.adapter
        binding.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary))
        binding.swipeRefreshLayout.setOnRefreshListener(BlacklistActionHandler(this))

        val root = binding.root
        val rvBlacklist: View = binding.recyclerView
        // The base bottom padding is captured once. Each inset pass then adds the system bar
        // height to the same base, for example 16 + 48 = 64 every time, instead of growing on each
        // pass.
        val paddingBottom = rvBlacklist.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            rvBlacklist.updatePadding(bottom = paddingBottom + systemBars.bottom)
            insets
        }
        // Asks for an inset dispatch so the listener runs even if insets were already delivered
        // before it was set.
        ViewCompat.requestApplyInsets(root)
    }

    private fun forwardSwipeRefreshTouch(view: View, event: MotionEvent): Boolean {
        // The return value of false leaves the event unconsumed by this listener, so the view's
        // own touch handling still runs.
        binding.swipeRefreshLayout.onTouchEvent(event)
        return false
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch(block = BlacklistLifecycleLauncher(this))
    }

    /** Empty state shows only after a load finished with no rows. */
    fun collectBlacklist2(state: BlacklistUiState) = with(binding) {
        // The refresh indicator follows isPullRefreshing on every state, so it is switched off as
        // well as on here.
        swipeRefreshLayout.isRefreshing = state.isPullRefreshing
        @Suppress("UNCHECKED_CAST")
        adapter.setNewDataCompat(state.items as List<SocialBlacklistData>)
        layoutEmpty.root.isVisible = state.dataLoaded && state.items.isEmpty()
    }

    companion object {
        @JvmStatic
        fun onAddBlacklistResult(activity: BlacklistActivity, result: ActivityResult) {
            // Any other result code, such as a cancelled picker, leaves the list as it is.
            if (result.resultCode == Activity.RESULT_OK) {
                activity.viewModel.refresh(false)
            }
        }

        @JvmStatic
        fun onRetryClick(activity: BlacklistActivity) {
            val viewModel = activity.viewModel
            // A load already in flight only needs the refresh indicator dismissed
            if (viewModel.loading) {
                viewModel.state.update { BlacklistUiState(it.items, it.dataLoaded, it.loadFailed, false) }
            } else {
                // With no load in flight, a fresh refresh is started.
                viewModel.refresh(true)
            }
        }
    }
}
