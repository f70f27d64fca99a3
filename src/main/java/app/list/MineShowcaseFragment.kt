/*
 * Shows a user's showcase products in a two-column grid with load-more paging, an empty-state view
 * and tap-through to product detail. initView sets up the empty-state binding, adapter, layout
 * manager and spacing; initData and refresh ask the view model for the first page, and the
 * adapter's load-more listener asks for the next. View-model events are collected only while the
 * view is at least STARTED and handed to a MineShowcaseCollector built around this fragment. The
 * target user comes from the "target_user_id" argument, or from the signed-in user when it is
 * missing or not positive.
 */
package app.list

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.main.shell.MainBottomHost
import app.mine.MineGridSpacingDecoration
import app.mine.RefreshableTab
import app.ui.binding.EmptyStateBinding2
import app.ui.support.EmptyStateType
import app.util3.AuthSession
import app.util3.CommonUtils
import app.util3.ScrollBindingInflater
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.z6_2
import com.ixrivel.feature.user.model.MineShowcaseViewModel
import com.ixrivel.feature.user.ui.mine.adapter.MineShowcaseProductAdapter
import com.ixrivel.feature_user.databinding.FragmentMineShowcaseProductBinding
import kotlinx.coroutines.launch
import com.alibaba.android.arouter.launcher.ARouter
import androidx.recyclerview.widget.RecyclerView
import mall.wallet.ui.WalletClickListener

/**
 * 我的橱窗 Tab
 */
class MineShowcaseFragment : BaseHiltFragmentD(ShowcaseProductBindingInflater), RefreshableTab {

    companion object {
        const val tag = 0

    }

    /**
     * Assigned in initView; updateEmptyState and the loading-state call read it, so neither may
     * run before initView.
     */
    lateinit var emptyBinding: EmptyStateBinding2

    val viewModel: MineShowcaseViewModel by viewModels()

    @JvmField
    val adapter = MineShowcaseProductAdapter(0)
    @JvmField
    var titleRes = 2131955587
    @JvmField
    var loaded = false

    override fun initView() {
        // The empty-state view is inflated into the fragment's root frame, alongside the grid.
        val scrollVb = ScrollBindingInflater.inflateScrollBinding(binding.flMineShowcaseRoot)
        emptyBinding = scrollVb
        scrollVb.actionView.setOnClickListener(WalletClickListener(4))
        // Run once emptyBinding exists so the texts already match the target user before any data
        // arrives.
        updateEmptyState()
        adapter.contentLayout = { item -> openProductDetail(item.shopId, item.productId) }
        // Next-page requests pass isLoadMore true and fromSwipe false.
        adapter.loadMoreModule.setOnLoadMoreListener { viewModel.loadShowcase(getTargetUserId(), true, false) }
        val gl = GridLayoutManager(requireContext(), 2)
        // With 5 products, positions 0 to 4 take one column each and position 5, the footer, takes
        // both.
        gl.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            // The load-more footer after the products spans both columns.
            override fun getSpanSize(position: Int): Int = if (position < adapter.data.size) 1 else 2
        })
        binding.rvMineShowcase.setLayoutManager(gl)
        binding.rvMineShowcase.setItemAnimator(null)
        binding.rvMineShowcase.setAdapter(adapter)
        val h = resources.getDimensionPixelSize((2131167303))
        val v = resources.getDimensionPixelSize((2131167306))
        binding.rvMineShowcase.addItemDecoration(MineGridSpacingDecoration(h, v))
        // Starts from an empty list, so the span lookup and load-more module see zero products
        // until the first page lands.
        adapter.setNewInstance(ArrayList())
        CommonUtils.updateLoadingState(emptyBinding, binding.rvMineShowcase, false)
        binding.rvMineShowcase.addOnScrollListener(app.user.footprint.FootprintLoadMoreScrollListener(1, this))
        requestBottomInsets()
    }

    override fun isImmersionBarEnabled(): Boolean = false

    /**
     * Own profile means the argument is missing, not positive, or equal to the session user id.
     * Example: target_user_id 42 while signed in as 7 gives the other-profile title and message
     * with the action hidden; the photos tab always hides the action and shows no message.
     */
    fun updateEmptyState() {
        val photosTab = titleRes == 2131955592
        val ownProfile = (getArguments()?.getLong("target_user_id", 0L) ?: 0L).let { it <= 0L || it == AuthSession.getUserId() }
        if (photosTab) {
            z6_2.b(emptyBinding, EmptyStateType.DATA, 2131955592, null, 2131165336)
            emptyBinding.actionView.visibility = View.GONE
        } else {
            // This local shadows the titleRes field: the field picks the tab, the local picks the
            // texts.
            val titleRes = if (ownProfile) 2131955587 else 2131955588
            val messageRes = if (ownProfile) 2131955590 else 2131955589
            z6_2.b(emptyBinding, EmptyStateType.DATA, titleRes, messageRes, 2131165336)
            emptyBinding.actionView.setText(2131955591)
            emptyBinding.actionView.visibility = if (ownProfile) View.VISIBLE else View.GONE
        }
    }

    /**
     * Does nothing unless the hosting activity is a MainBottomHost.
     */
    fun requestBottomInsets() {
        (activity as? MainBottomHost)?.requestMainBottomInsets()
    }

    override fun initData() {
        viewModel.loadShowcase(getTargetUserId(), isLoadMore = false, fromSwipe = false)
    }

    override fun refresh() {
        // Differs from initData only in fromSwipe being true.
        viewModel.loadShowcase(getTargetUserId(), isLoadMore = false, fromSwipe = true)
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarted when it
            // returns, so events are not handled while stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect(MineShowcaseCollector(this@MineShowcaseFragment))
            }
        }

    }

    /**
     * Example: an argument of 0 or -1 yields the session user id string; 42 yields "42".
     */
    fun getTargetUserId(): String {
        val id = getArguments()?.getLong("target_user_id", 0L) ?: 0L
        return if (id > 0L) id.toString() else AuthSession.getUserIdString()
    }

    /**
     * Three outcomes: more pages keep paging open; no more pages with an empty list ends paging
     * with gone set to true, hiding the footer; otherwise the end state and empty texts are
     * applied 50 ms later.
     */
    fun finishLoadMore(hasMore: Boolean) {
        if (hasMore) {
            adapter.loadMoreModule.loadMoreComplete()
        } else if (adapter.data.isEmpty()) {
            adapter.loadMoreModule.loadMoreEnd(true)
        } else {
            binding.rvMineShowcase.postDelayed({
                // A fragment that is no longer added is skipped.
                if (isAdded) {
                    adapter.loadMoreModule.loadMoreEnd(false)
                    updateEmptyState()
                }
            }, 50L)
        }
    }

    /** Opens a showcase product's detail; an invalid id does nothing. */
    private fun openProductDetail(shopId: Long, productId: Long) {
        if (shopId <= 0L || productId <= 0L) return
        // Routes to the product detail page with both ids as long extras.
        ARouter.getInstance()
            .build("/mall/product_detail")
            .withLong("product_id", productId)
            .withLong("shop_id", shopId)
            .navigation()
    }
}
