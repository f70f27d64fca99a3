package app.im.conversationgroup

import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.HomeCardAdapter
import app.chat.time.ImTimeFormatter
import app.location2.ToastHelper
import app.util3.CardRouter
import ui.main.EntryCard
import ui.main.MainTabRoute
import ui.main.OpenPrivateSpaceRoute
import app.util3.Router
import badge.BadgeCount
import com.ixrivel.core.base.BaseFragment
import com.ixrivel.feature.im.adapter.home.ImMainAdapter
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceEntryCoordinator
import com.ixrivel.feature_im.databinding.FragmentImMessageListBinding
import com.ixrivel.feature_im.databinding.LayoutImMessageListHeaderBinding
import kotlinx.coroutines.launch

/**
 * The message page of the IM tab (page 1 of ImMainFragment's pager): the header with the
 * notification and nearby entries, the conversation list and, once loading is done with no
 * conversation, the entry card.
 */
class ImMainFragment2 : ImMessageListFragmentBase() {
    val viewModel: ConversationListViewModel by viewModels()
    lateinit var privateSpaceEntryCoordinator: PrivateSpaceEntryCoordinator

    // Registered before CREATED. The private space entry asks for location through it when the
    // password is forgotten.
    val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            val hostActivity = activity ?: return@registerForActivityResult
            privateSpaceEntryCoordinator.onForgotPasswordLocationPermissionResult(hostActivity, permissions)
        }
    val headerAdapter = ImMessageListHeaderAdapter { setupHeaderEntries(it) }
    val adapter = ImMainAdapter()
    val emptyAdapter = HomeCardAdapter { p1 ->
        val card = p1 as EntryCard
        // The IM tab itself only shows a toast, because the user is already there. Private space
        // goes through the entry coordinator with the permission launcher, and every other card
        // goes to CardRouter.
        if (card.kind == OpenPrivateSpaceRoute.INSTANCE) privateSpaceEntryCoordinator.openPrivateSpace(this, permissionLauncher)
        else if (card.kind is MainTabRoute && (card.kind as MainTabRoute).tabPath == "/im/main") ToastHelper.showMessage(requireContext(), getString(R.string.main_already_on_im))
        else CardRouter.route(requireContext(), card.kind)
    }

    override fun isImmersionBarEnabled(): Boolean = false

    override fun initView() {
        adapter.pinAction = GroupStateHolder(this)
        adapter.deleteAction = GroupStateHolder(this)
        adapter.timeFormatter = { ImTimeFormatter.formatImTime(viewModel.appContext, it) }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = ConcatAdapter(headerAdapter, adapter, emptyAdapter)
    }

    override fun initData() {
    }

    override fun initObserver() {
        viewLifecycleOwner.lifecycleScope.launch { launchHomeState(this@ImMainFragment2) }
        viewLifecycleOwner.lifecycleScope.launch { launchBannerState(this@ImMainFragment2) }
    }

    /**
     * Click listeners are attached first. Badge counts come from the header state at call time and
     * do not follow later changes.
     */
    private fun setupHeaderEntries(binding: LayoutImMessageListHeaderBinding) {
        binding.fourthEntry.setOnClickListener { Router.navigateTo("/mall/nearby") }
        binding.thirdEntry.setOnClickListener { Router.navigateTo("/feed/notification/likes") }
        binding.secondEntry.setOnClickListener { Router.navigateTo("/feed/notification/followers") }
        binding.firstEntry.setOnClickListener { Router.navigateTo("/feed/notification/comments") }
        bindHeader(binding, viewModel.feedState.value)
    }

    fun bindHeader(binding: LayoutImMessageListHeaderBinding, state: BadgeCount) =
        bindBadgeCounts(state.likeCount, state.followerCount, state.commentCount, binding)

    // Each count sits on the entry that opens its notification list: likes on the third, followers
    // on the second, comments on the first.
    fun bindBadgeCounts(likes: Int, followers: Int, comments: Int, binding: LayoutImMessageListHeaderBinding) {
        showBadge(binding.thirdBadge, likes)
        showBadge(binding.secondBadge, followers)
        showBadge(binding.firstBadge, comments)
    }

    // Hidden at zero; 100 or more shows "99+".
    private fun showBadge(badge: TextView, count: Int) {
        badge.isVisible = count > 0
        badge.text = if (count > 99) "99+" else count.toString()
    }

    companion object {
        const val ZERO = 0
    }
}
