/*
 * Shows a user's spirit videos as a three-column grid with an empty-state overlay and scroll
 * paging. initView sets up emptyBinding, the adapter and the RecyclerView. initData binds the
 * target user and loads the first page. initObserver hands collection to VideoLifecycleLauncher.
 * refresh and onResume push the resolved target id to the view model before reloading, so reloads
 * follow the current arguments.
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
import com.ixrivel.feature.user.model.MineSpiritAccountViewModel
import com.ixrivel.feature_user.R
import com.ixrivel.feature_user.databinding.FragmentMineVideoGridBinding
import kotlinx.coroutines.launch

/**
 * 个人主页 - 精灵 Tab（视频网格）
 */
class MineSpiritFragment :
    BaseHiltFragmentE(), RefreshableTab {

    /**
     * Created lazily on first access and held by this fragment rather than by its view.
     */
    val viewModel: MineSpiritAccountViewModel by viewModels()

    internal lateinit var adapter: MineVideoGridAdapter
    lateinit var emptyBinding: app.ui.binding.EmptyStateBinding2

    override fun isImmersionBarEnabled() = false

    /**
     * Sets the target user before refreshForMinePage, because the id may come from arguments that
     * differ from the logged-in user.
     */
    override fun refresh() {
        viewModel.setTargetUserId(resolveTargetUserId())
        viewModel.refreshForMinePage()
    }

    override fun initView() {
        emptyBinding = inflateScrollBinding(binding.flMineVideoGridRoot)

        val targetUserId = resolveTargetUserId()
        // A non-positive id appears only when the logged-in fallback is non-positive too; that
        // case, or a match with the logged-in id, selects the self strings. The trailing null
        // replaces the dimension resource the favorite tab passes.
        val isSelf = targetUserId <= 0L || targetUserId == AuthSession.getUserId()
        z6_2.b(
            emptyBinding,
            EmptyStateType.DATA,
            if (isSelf) R.string.mine_empty_title else R.string.mine_empty_title_others,
            if (isSelf) R.string.mine_empty_action else R.string.mine_empty_action_others,
            null
        )

        // This repeats the isSelf check. The second adapter argument is true on the own page, for
        // example target 7 while logged in as 7, and false for target 42.
        val ownerUserId = resolveTargetUserId()
        adapter = MineVideoGridAdapter(
            true,
            ownerUserId <= 0L || ownerUserId == AuthSession.getUserId()
        ).apply {
            onItemClickListener = { item -> VideoPlayerScreen.launch(requireContext(), item) }
        }
        val dividerPx = resources.getDimensionPixelSize(R.dimen.mine_video_grid_divider)
        binding.rvMineVideoGrid.layoutManager = GridLayoutManager(requireContext(), 3)
        // Disabled so submitList updates show without change animations.
        binding.rvMineVideoGrid.itemAnimator = null
        binding.rvMineVideoGrid.adapter = adapter
        // Guarded so that repeated setup on one RecyclerView does not stack spacing decorations.
        if (binding.rvMineVideoGrid.itemDecorationCount == 0) {
            binding.rvMineVideoGrid.addItemDecoration(MineTripleColumnSpacingDecoration(dividerPx))
        }
        // Paging is driven by this listener, which receives the adapter and a callback into
        // viewModel.loadMore.
        binding.rvMineVideoGrid.addOnScrollListener(
            app.textinput.ScrollListener(1, adapter, { viewModel.loadMore() })
        )
    }

    override fun initData() {
        viewModel.setTargetUserId(resolveTargetUserId())
        viewModel.loadFirst()
    }

    /**
     * 监听 UI 状态和事件（自动感知生命周期）。
     */
    override fun initObserver() {
        // Runs in the view lifecycle scope, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            VideoLifecycleLauncher(this@MineSpiritFragment).run()
        }
    }

    /**
     * 从 arguments 解析目标用户 id，不大于 0 时取当前登录用户。
     */
    fun resolveTargetUserId(): Long {
        return arguments?.getLong("target_user_id", 0L)
            ?.takeIf { it > 0 }
            ?: AuthSession.getUserId()
    }

    override fun onResume() {
        super.onResume()
        val retryLoad = TabType.SPIRIT
        val targetUserId = resolveTargetUserId()
        val uploadComplete = {
            viewModel.setTargetUserId(targetUserId)
            viewModel.refresh()
        }
        val effectiveUserId = targetUserId.takeIf { it > 0L } ?: AuthSession.getUserId()
        // Because of short-circuit order, the SPIRIT registry entry is removed only when the page
        // belongs to the positive logged-in user. A true result then triggers one refresh with the
        // resolved id.
        if (effectiveUserId > 0L && effectiveUserId == AuthSession.getUserId() && MomentEventRegistry.registry.remove(retryLoad)) {
            uploadComplete()
        }
    }

    companion object {
        const val DEFAULT_TAB = 0

    }
}
