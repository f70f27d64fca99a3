package app.list

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.im.support.ViewActionRunnable
import app.main.shell.MainBottomHost
import app.mall.order.ActivityCallbackAdapter
import app.mine.MineGridSpacingDecoration
import app.mine.RefreshableTab
import app.ui.binding.EmptyStateBinding2
import app.ui.support.EmptyStateType
import app.user.footprint.FootprintLoadMoreScrollListener
import app.util3.AuthSession
import app.util3.CommonUtils
import app.util3.ScrollBindingInflater
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.z6_2
import com.ixrivel.feature.user.model.MineShowcaseViewModel
import com.ixrivel.feature.user.ui.mine.adapter.MineShowcaseProductAdapter
import com.ixrivel.feature_user.databinding.FragmentMineShowcaseProductBinding
import kotlinx.coroutines.launch
import mall.cart.view.CallbackDispatcher
import mall.wallet.ui.WalletClickListener

/**
 * 我的橱窗 Tab
 */
class MineShowcaseFragment : BaseBottomSheetDialog<FragmentMineShowcaseProductBinding>(ShowcaseProductBindingInflater), RefreshableTab {

    companion object {
        const val tag = 0

    }

    private lateinit var emptyBinding: EmptyStateBinding2

    private val viewModel: MineShowcaseViewModel by viewModels()

    private val adapter = MineShowcaseProductAdapter(0)
    private var titleRes = 2131955587
    private var loaded = false

    override fun initView() {
        val scrollVb = ScrollBindingInflater.inflateScrollBinding(getBinding().flMineShowcaseRoot)
        // Must be assigned before updateEmptyState, which reads it.
        emptyBinding = scrollVb
        scrollVb.btnCoreEmptyAction.setOnClickListener(WalletClickListener(4))
        updateEmptyState()
        adapter.contentLayout = ActivityCallbackAdapter(20, this)
        adapter.getLoadMoreModule().setOnLoadMoreListener(CallbackDispatcher(27, this))
        val gl = GridLayoutManager(requireContext(), 2)
        gl.setSpanSizeLookup(N0.M_2(2, adapter))
        getBinding().rvMineShowcase.setLayoutManager(gl)
        getBinding().rvMineShowcase.setItemAnimator(null)
        getBinding().rvMineShowcase.setAdapter(adapter)
        val h = resources.getDimensionPixelSize((2131167303))
        val v = resources.getDimensionPixelSize((2131167306))
        getBinding().rvMineShowcase.addItemDecoration(MineGridSpacingDecoration(h, v))
        // Starts from an empty list, so the adapter holds data before the first load returns.
        adapter.setNewInstance(ArrayList())
        CommonUtils.updateLoadingState(emptyBinding, getBinding().rvMineShowcase, false)
        getBinding().rvMineShowcase.addOnScrollListener(FootprintLoadMoreScrollListener(1, this))
        requestBottomInsets()
    }

    override fun isImmersionBarEnabled(): Boolean = false

    /**
     * The photos tab gets a fixed title and a hidden button. Otherwise the texts and the button
     * depend on whether the profile is the signed-in user's own.
     */
    fun updateEmptyState() {
        val photosTab = titleRes == 2131955592
        // A missing or non-positive target id counts as the signed-in user's own profile, as does
        // an id equal to theirs.
        val ownProfile = (getArguments()?.getLong("target_user_id", 0L) ?: 0L).let { it <= 0L || it == AuthSession.getUserId() }
        if (photosTab) {
            z6_2.b(emptyBinding, EmptyStateType.DATA, 2131955592, null, 2131165336)
            emptyBinding.btnCoreEmptyAction.visibility = View.GONE
        } else {
            val titleRes = if (ownProfile) 2131955587 else 2131955588
            val messageRes = if (ownProfile) 2131955590 else 2131955589
            z6_2.b(emptyBinding, EmptyStateType.DATA, titleRes, messageRes, 2131165336)
            emptyBinding.btnCoreEmptyAction.setText(2131955591)
            emptyBinding.btnCoreEmptyAction.visibility = if (ownProfile) View.VISIBLE else View.GONE
        }
    }

    fun requestBottomInsets() {
        (activity as? MainBottomHost)?.requestMainBottomInsets()
    }

    override fun initData() {
        // The first load and refresh differ only in the refresh flag. Neither of them requests
        // more pages.
        viewModel.loadShowcase(getTargetUserId(), loadMore = false, refresh = false)
    }

    override fun refresh() {
        viewModel.loadShowcase(getTargetUserId(), loadMore = false, refresh = true)
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)

        // Events are collected only while the view is STARTED. Collection restarts on each start
        // and ends with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect(MineShowcaseCollector(this@MineShowcaseFragment))
            }
        }

    }

    fun getViewModel(): MineShowcaseViewModel = viewModel

    /**
     * Falls back to the signed-in user's id when the argument is absent or non-positive. For
     * example, 0 gives the own id, and 42 gives "42".
     */
    fun getTargetUserId(): String {
        val id = getArguments()?.getLong("target_user_id", 0L) ?: 0L
        return if (id > 0L) id.toString() else AuthSession.getUserIdString()
    }

    /**
     * With more pages, loading is marked complete. With no more pages and no items, load-more ends
     * at once. Otherwise the end handling is posted to the list.
     */
    fun finishLoadMore(hasMore: Boolean) {
        if (hasMore) {
            adapter.getLoadMoreModule().loadMoreComplete()
        } else if (adapter.data.isEmpty()) {
            adapter.getLoadMoreModule().loadMoreEnd(true)
        } else {
            getBinding().rvMineShowcase.post(ViewActionRunnable(18, getBinding().rvMineShowcase, this))
        }
    }
}
