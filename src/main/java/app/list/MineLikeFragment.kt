/*
 * Shows a three-column grid of liked items for a target user. That user is the id under
 * "target_user_id" in the arguments or, when it is missing or not positive, the logged-in user.
 * initView builds the empty state and the grid, initData sets the target and loads the first page,
 * and initObserver binds each UI state emission to the empty-state layout and the adapter.
 * refresh, and a pending LIKED event found on resume, set the target again and refresh through the
 * view model.
 */
package app.list

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.feed.moments.MomentEventRegistry
import app.feed.moments.TabType
import app.location2.ToastHelper
import app.mine.MineTripleColumnSpacingDecoration
import app.mine.RefreshableTab
import com.ixrivel.feature_user.databinding.FragmentMineVideoGridBinding as MineVideoGridBinding
import app.textinput.ScrollListener
import app.ui.binding.EmptyStateBinding2
import app.ui.support.EmptyStateType
import app.util3.AuthSession
import app.util3.ScrollBindingInflater
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.z6_2
import com.ixrivel.feature.user.model.MineLikeViewModel
import kotlinx.coroutines.launch
import ui.mine.grid.MineVideoGridAdapter

class MineLikeFragment : MineLikeFragmentBase(MineVideoGridBinding::inflate), RefreshableTab {
    val viewModel: MineLikeViewModel by viewModels()
    internal lateinit var adapter: MineVideoGridAdapter

    lateinit var emptyBinding: EmptyStateBinding2

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun refresh() {
        viewModel.setTargetUserId(targetUserId)
        viewModel.refreshForMinePage()
    }

    override fun initView() {
        // 初始化共享空态布局
        emptyBinding = ScrollBindingInflater.inflateScrollBinding(binding.flMineVideoGridRoot)

        // 根据用户类型设置空态
        val isOtherUser = targetUserId > 0L && targetUserId != AuthSession.getUserId()
        z6_2.b(
            emptyBinding,
            EmptyStateType.LIKE,
            if (isOtherUser) R.string.showcase_empty_other_liked else R.string.showcase_empty_liked,
            if (isOtherUser) R.string.showcase_empty_context_public else R.string.showcase_empty_context,
            R.drawable.showcase_empty_state_like_bg,
        )

        adapter = MineVideoGridAdapter(
            false,
            false,
        )

        // The grid cells open the moment-detail screen, as the favourite tab's do.
        adapter.onItemClickListener = { item -> VideoPlayerScreen.launch(requireContext(), item) }

        val sideMargin = resources.getDimensionPixelSize(R.dimen.mine_square_grid_margin)
        binding.rvMineVideoGrid.run {
            layoutManager = GridLayoutManager(requireContext(), 3)
            itemAnimator = null
            adapter = this@MineLikeFragment.adapter
            // Guards against adding a second spacing decoration to the same RecyclerView.
            if (itemDecorationCount == 0) {
                addItemDecoration(MineTripleColumnSpacingDecoration(sideMargin))
            }
            // The scroll listener gets the adapter and a lambda that asks the view model for the
            // next page.
            addOnScrollListener(ScrollListener(1, this@MineLikeFragment.adapter, { viewModel.loadMore() }))
        }
    }

    override fun initData() {
        viewModel.setTargetUserId(targetUserId)
        viewModel.loadFirst()
    }

    override fun onResume() {
        super.onResume()
        // 页面可见时消费待处理的刷新事件
        val userId = targetUserId
        val resolvedUserId = userId.takeIf { it > 0L } ?: AuthSession.getUserId()
        // The registry is consulted only after both id checks pass, so a LIKED event stays pending
        // while another user's page is resumed.
        if (resolvedUserId > 0L &&
            resolvedUserId == AuthSession.getUserId() &&
            MomentEventRegistry.registry.remove(TabType.LIKED)
        ) {
            refresh()
        }
    }

    override fun initObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The empty state is bound before the adapter gets the items, on every emission, for
            // as long as the view lifecycle lasts. Each shown error message is then consumed.
            viewModel.ui.collect { state ->
                state.list.bindStateTo(emptyBinding, calculatedPageSize = 12)
                adapter.submitList(state.list)
                state.errorToast?.let { message ->
                    ToastHelper.showMessage(requireContext(), message)
                    viewModel.consumeErrorFeedback()
                }
            }
        }
    }

    /**
     * Never returns a non-positive argument: 0 or a missing value falls back to
     * AuthSession.getUserId().
     */
    private val targetUserId: Long
        get() = arguments?.getLong("target_user_id", 0L)?.takeIf { it > 0L } ?: AuthSession.getUserId()

}
