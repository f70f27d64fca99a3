/*
 * Fragment that shows the user's favorite products in a swipe-refreshable, paged list with an
 * empty-state view laid over it. initView builds the views and wires the refresh, load-more and
 * item callbacks, initData requests the first load, and initObserver collects view-model events
 * while the view is started. updateEmptyState shows the empty view only after the first load has
 * finished. onResume drains the product IDs recorded in FavoriteSyncState and removes those
 * products through the view model.
 */
package app.mall.favorite2

import com.ixrivel.feature.mall.ui.LoadNextPageScrollListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.location2.InsetsPaddingListener
import app.location2.ToastHelper
import com.ixrivel.core.model.mall.isFavoriteListUnavailable
import app.util3.AuthSession
import app.ui.binding.EmptyStateBinding
import app.util3.CommonUtils as AppViewUtils
import com.ixrivel.feature.mall.adapter.favorite.MallFavoriteProductAdapter
import com.ixrivel.feature.mall.model.MallFavoriteProductViewModel
import com.ixrivel.feature_mall.R
import com.ixrivel.feature_mall.databinding.FragmentMallFavoriteProductBinding
import kotlinx.coroutines.launch

class MallFavoriteProductFragment :
    MallFavoriteBaseFragment<FragmentMallFavoriteProductBinding>(MallFavoriteProductBindingInflater::inflate) {

    /**
     * Scoped to the fragment rather than its view, so the view model survives view recreation.
     */
    val viewModel: MallFavoriteProductViewModel by viewModels()

    @JvmField val adapter = MallFavoriteProductAdapter(0)

    /**
     * Stays false until the first load is marked done. Until then, updateEmptyState never shows
     * the empty view, so an empty list during loading is not shown as "no favorites".
     */
    @JvmField var initialLoadDone = false

    /**
     * Assigned in initView; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var emptyBinding: EmptyStateBinding

    /** 为空时使用的文案资源 */
    @JvmField var emptyTextRes: Int = R.string.common_empty

    override fun isImmersionBarEnabled(): Boolean = false

    override fun initView() {
        val emptyRoot = binding.flFavoriteProductRoot
        // Inflated without attaching, then sized to match the parent and added last to the root
        // FrameLayout, so it draws above the list.
        val emptyBound = EmptyStateBinding.inflate(LayoutInflater.from(emptyRoot.context), emptyRoot, false)
        emptyBound.root.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        emptyRoot.addView(emptyBound.root)
        emptyBinding = emptyBound
        binding.srlFavoriteProducts.setColorSchemeColors(requireContext().getColor(R.color.blue))
        // The same listener type handles both pull-to-refresh and the adapter's load-more.
        binding.srlFavoriteProducts.setOnRefreshListener(FavoriteLoadMoreListener(this))
        adapter.errorPlaceholder = FavoriteClickHandler(FavoriteClickHandler.PRODUCT_CLICK)
        // Items flagged as favorite-list unavailable do nothing. Otherwise a logged-in user is
        // required: a user ID string that does not parse, or that parses to 0 or less (for example
        // "0" or "-5"), shows a login toast.
        adapter.loadingPlaceholder = { item ->
            if (!item.isFavoriteListUnavailable()) {
                val userId = AuthSession.getUserIdString().toLongOrNull()
                if (userId == null || userId <= 0L) ToastHelper.showMessage(requireContext(), getString(R.string.mall_login_required))
                else viewModel.prepareAddToCart(item.productId, item.shopId, userId)
            }
        }
        adapter.loadMoreModule.setOnLoadMoreListener(FavoriteLoadMoreListener(this))
        binding.rvFavoriteProducts.apply {
            layoutManager = LinearLayoutManager(requireContext())
            itemAnimator = null
            adapter = this@MallFavoriteProductFragment.adapter
        }
        // The list starts empty with the empty view hidden, so nothing appears until data arrives.
        adapter.setNewData(mutableListOf())
        AppViewUtils.updateEmptyState(emptyBinding, binding.rvFavoriteProducts, false)

        binding.rvFavoriteProducts.addOnScrollListener(
            LoadNextPageScrollListener(15, this)
        )
        // 根布局监听窗口 insets，传入列表及其原始底部内边距
        val root = binding.root
        val list: View = binding.rvFavoriteProducts
        val paddingBottom = list.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(root, InsetsPaddingListener(list, paddingBottom, 0))
        // Requests an insets dispatch so the new listener runs even if insets were already
        // delivered before it was set.
        ViewCompat.requestApplyInsets(root)
    }

    override fun initData() {
        viewModel.loadFavoriteProducts(getRegistrationId(), false, false)
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        // Launched in the view lifecycle scope, so collection is cancelled when the view is
        // destroyed and started again with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            FavoriteViewLifecycleCollector(this@MallFavoriteProductFragment).collect(this)
        }
    }

    fun updateEmptyState() {
        // Both conditions are needed. For example, empty data with initialLoadDone still false
        // keeps the list visible.
        val isEmpty = initialLoadDone && adapter.data.isEmpty()
        if (isEmpty) {
            // The title is set only when the empty view is shown, and it picks up the current
            // emptyTextRes.
            emptyBinding.tvCoreEmptyTitle.text = getString(emptyTextRes)
        }
        AppViewUtils.updateEmptyState(emptyBinding, binding.rvFavoriteProducts, isEmpty)
    }

    companion object {
        /**
         * Returns the user ID string from AuthSession as-is.
         */
        @JvmStatic fun getRegistrationId(): String {
            val id = AuthSession.getUserIdString()
            return if (id.isEmpty()) "" else id
        }
    }

    override fun onResume() {
        super.onResume()
        // Copies the shared IDs, clears them, then removes each product, so each recorded ID is
        // applied once. An entry that is not a Long throws ClassCastException in the cast below.
        val ids = FavoriteSyncState.favoriteIds
        if (ids.isNotEmpty()) {
            val copy = ids.toList()
            ids.clear()
            for (id in copy) {
                viewModel.removeUnfavoritedProduct(id as Long)
            }
        }
    }
}
