/*
 * Shows the favorited videos of the current or another user as a three-column grid with an
 * empty-state overlay, paging in more as the list scrolls. initView builds the empty state,
 * adapter and RecyclerView. initData binds the target user and starts the first load. initObserver
 * starts collectors that write view-model state into adapter and emptyBinding, so initView has to
 * run before them to set both lateinit fields. refresh and onResume send the resolved target id to
 * the view model again before reloading.
 */
package app.list

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.feed.moments.MomentEventRegistry
import app.feed.moments.TabType
import app.mine.MineTripleColumnSpacingDecoration
import app.mine.RefreshableTab
import ui.mine.grid.MineVideoGridAdapter
import app.ui.support.EmptyStateType
import app.util3.AuthSession
import app.util3.ScrollBindingInflater.inflateScrollBinding
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.z6_2
import com.ixrivel.feature.user.model.MineFavoriteViewModel
import com.ixrivel.feature_user.R
import com.ixrivel.feature_user.databinding.FragmentMineVideoGridBinding
import kotlinx.coroutines.launch

/**
 * 个人主页 - 收藏 Tab（视频网格）
 */
class MineFavoriteFragment :
    BaseHiltFragmentA(), RefreshableTab {

    /**
     * Created lazily on first access and owned by this fragment, so it outlives the fragment's
     * view.
     */
    val viewModel: MineFavoriteViewModel by viewModels()

    internal lateinit var adapter: MineVideoGridAdapter
    lateinit var emptyBinding: app.ui.binding.EmptyStateBinding2

    override fun isImmersionBarEnabled() = false

    /**
     * Sends the target user again before refreshForMinePage, so the reload uses the id resolved
     * from the current arguments.
     */
    override fun refresh() {
        viewModel.setTargetUserId(resolveTargetUserId())
        viewModel.refreshForMinePage()
    }

    override fun initView() {
        emptyBinding = inflateScrollBinding(binding.flMineVideoGridRoot)

        val targetUserId = resolveTargetUserId()
        // Since resolveTargetUserId falls back to the logged-in id, a value of zero or below
        // occurs only when that fallback is itself not positive. Both that case and a match with
        // the logged-in id pick the self strings.
        val isSelf = targetUserId <= 0L || targetUserId == AuthSession.getUserId()
        z6_2.b(
            emptyBinding,
            EmptyStateType.LIKE,
            if (isSelf) R.string.mine_like_empty_title else R.string.mine_like_empty_title_others,
            if (isSelf) R.string.mine_like_empty_action else R.string.mine_like_empty_action_others,
            R.dimen.mine_empty_like_action
        )

        adapter = MineVideoGridAdapter(
            false,
            false
        ).apply {
            onItemClickListener = { item -> VideoPlayerScreen.launch(requireContext(), item) }
        }
        val dividerPx = resources.getDimensionPixelSize(R.dimen.mine_video_grid_divider)
        // Three columns, matching the triple-column spacing decoration added below.
        binding.rvMineVideoGrid.layoutManager = GridLayoutManager(requireContext(), 3)
        // Without an item animator, list diffs from submitList apply without change animations.
        binding.rvMineVideoGrid.itemAnimator = null
        binding.rvMineVideoGrid.adapter = adapter
        // Adds the spacing only when no decoration exists yet, so running this again on the same
        // RecyclerView does not double the gaps.
        if (binding.rvMineVideoGrid.itemDecorationCount == 0) {
            binding.rvMineVideoGrid.addItemDecoration(MineTripleColumnSpacingDecoration(dividerPx))
        }
        binding.rvMineVideoGrid.addOnScrollListener(
            app.textinput.ScrollListener(1, adapter, { viewModel.loadMore() })
        )
    }

    override fun initData() {
        viewModel.setTargetUserId(resolveTargetUserId())
        viewModel.loadFirst()
    }

    override fun initObserver() {
        // Launched in the view lifecycle scope, so the collectors end with the view;
        // SpiritLifecycleCollector restarts them on each STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            SpiritLifecycleCollector()
        }
    }

    /**
     * Uses target_user_id from arguments when it is positive. A missing, zero or negative value
     * falls back to the logged-in user id.
     */
    fun resolveTargetUserId(): Long {
        return arguments?.getLong("target_user_id", 0L)
            ?.takeIf { it > 0 }
            ?: AuthSession.getUserId()
    }

    override fun onResume() {
        super.onResume()
        val retryLoad = TabType.FAVORITED
        val targetUserId = resolveTargetUserId()
        val uploadComplete = {
            viewModel.setTargetUserId(targetUserId)
            viewModel.refresh()
        }
        val effectiveUserId = targetUserId.takeIf { it > 0L } ?: AuthSession.getUserId()
        // The clauses run left to right, so the FAVORITED entry is removed from the registry only
        // on the user's own page. For example, with target 42 while logged in as 7, both the
        // removal and the refresh are skipped.
        if (effectiveUserId > 0L && effectiveUserId == AuthSession.getUserId() && MomentEventRegistry.registry.remove(retryLoad)) {
            uploadComplete()
        }
    }

    companion object {
        const val DEFAULT_TAB = 0

    }
}
