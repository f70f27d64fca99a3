/*
 * Shows a paged list of products the user can pick and add to the cart, with a cart shortcut and a
 * count badge in the title bar. initView wires up the swipe refresh, the load-more listener and
 * the scroll listener. It also routes row taps to the product detail route and buy taps to
 * onAddToCart. initData loads the first page and the cart count, and initObserver registers the
 * shared events and starts two collectors. A confirmed spec sheet from showAddCartSpecDialog is
 * what finally calls the view model's addToCart.
 */
package com.ixrivel.feature.mall.ui.spirit

import android.os.Bundle
import app.mall.spirit.ProductPurchaseListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.ixrivel.feature.mall.ui.LoadNextPageScrollListener
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.core.model.mall.CategoryProductItem
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.adapter.spirit.MallSpiritProductPurchaseAdapter
import com.ixrivel.feature.mall.data.ProductData
import com.ixrivel.feature.mall.model.MallSpiritProductPurchaseViewModel
import com.ixrivel.service.im.data.dao.DaoUtils
import app.location2.ToastHelper
import entry.CartEntry
import mallbinding.ActivityMallSpiritProductPurchaseBinding
import app.mall.spirit.InjectableProductPurchaseActivityBase
import app.mall.spirit.PurchaseEventStarter
import app.mall.spirit.PurchaseStartedCollector
import app.mall.productui.CartAction
import app.mall.productui.MallSpecConfirmPayload
import hashing.HashUtils
import camera.LifecycleScopes
import app.mall.MallSupport as SpecSheets
import text.NumberParser
import text.StringUtils
import app.ui.binding.EmptyStateBinding
import app.util3.AuthSession
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.util3.CommonUtils as EmptyStates
import views.ViewLookup

@Route(path = "/mall/spirit/product_purchase")
class MallSpiritProductPurchaseActivity : InjectableProductPurchaseActivityBase(ActivityMallSpiritProductPurchaseBinding::inflate) {

    companion object {
        /**
         * Static forwarders that take the activity and call its view model's swipe reload and
         * next-page load.
         */
        @JvmStatic fun `onCreate$lambda$0`(a: MallSpiritProductPurchaseActivity) = a.viewModel.reloadFromSwipe()
        @JvmStatic fun `onCreate$lambda$1`(a: MallSpiritProductPurchaseActivity) = a.viewModel.loadMore()
        /**
         * Fragment tag for the spec sheet. showAddCartSpecDialog repeats the same text as a
         * literal, so both must be changed together.
         */
        private const val TAG_ADD_CART_SPEC = "MallSpiritPurchaseAddCartSpec"
    }

    val viewModel: MallSpiritProductPurchaseViewModel by viewModels()

    /**
     * Assigned in initView. The empty-state view is laid over the list inside flPurchaseListRoot.
     */
    lateinit var emptyBinding: EmptyStateBinding

    /**
     * Set only when setupTitleCart finds both cart views. applyCartBadge checks isInitialized, so
     * a count that arrives before then is dropped.
     */
    private lateinit var titleCartBadge: TextView

    val adapter: MallSpiritProductPurchaseAdapter = MallSpiritProductPurchaseAdapter(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        setTitleText(R.string.mall_select_product)
        setBackVisible(true)
        setupTitleCart()
        // The empty-state binding is inflated into the list root and stretched to fill it. It is
        // then put in its starting state with updateEmptyState(..., false) before any page has
        // loaded.
        val listRoot = binding.flPurchaseListRoot
        val empty = DaoUtils.inflateBinding(listRoot, "flPurchaseListRoot", listRoot)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val emptyRoot = empty.rootView
        emptyRoot.setLayoutParams(params)
        listRoot.addView(emptyRoot)
        emptyBinding = empty
        EmptyStates.updateEmptyState(emptyBinding, binding.rvPurchaseProducts, false)
        binding.swipeRefresh.setColorSchemeColors(getColor(R.color.colorPrimary))
        // The same listener type serves swipe refresh and load-more, with a separate instance
        // bound to this activity for each.
        binding.swipeRefresh.setOnRefreshListener(ProductPurchaseListener(this))
        adapter.onItemClickListener = ::navigateProductDetail
        adapter.onBuyClickListener = ::onAddToCart
        binding.rvPurchaseProducts.layoutManager = LinearLayoutManager(this)
        binding.rvPurchaseProducts.adapter = adapter
        // Item animations are turned off, so list updates redraw rows without change animations.
        binding.rvPurchaseProducts.itemAnimator = null
        // An empty mutable list is installed before the load-more listener is set, so the adapter
        // starts with no rows.
        adapter.setNewInstance(mutableListOf())
        adapter.loadMoreModule.setOnLoadMoreListener(ProductPurchaseListener(this))
        binding.rvPurchaseProducts.addOnScrollListener(LoadNextPageScrollListener(27, this))
    }

    override fun initData() {
        // Loads page one and asks for the cart count. onResume asks for the count again each time
        // the screen comes back.
        viewModel.reloadFirstPage()
        refreshCartBadge()
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        // Both collectors run in lifecycleScope, so they are cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { PurchaseStartedCollector(this@MallSpiritProductPurchaseActivity).invoke(this) }
        lifecycleScope.launch { PurchaseEventStarter(this@MallSpiritProductPurchaseActivity).invoke(this) }
    }

    override fun onResume() {
        super.onResume()
        refreshCartBadge()
    }

    private fun setupTitleCart() {
        val title = binding.layoutTitle
        // The back and right icons are hidden, and the cart layout is added to barContent instead.
        title.ivBack.setVisibility(View.GONE)
        title.ivRightIcon.setVisibility(View.GONE)
        val inflater = LayoutInflater.from(this)
        val container: ViewGroup = title.barContent
        // Inflated with attachToRoot false, so it joins the bar only after both required children
        // are found. missingId holds the id being looked up, so the exception names the first one
        // that is absent.
        val cartView = inflater.inflate(R.layout.include_spirit_purchase_title_cart, container, false)
        val cartRoot = cartView as FrameLayout
        // Binds the cart layout by hand and fails on a missing child view
        var missingId = R.id.iv_title_cart
        if ((ViewLookup.find(R.id.iv_title_cart, cartView) as ImageView?) != null) {
            missingId = R.id.tv_title_cart_badge
            val badge = ViewLookup.find(R.id.tv_title_cart_badge, cartView) as TextView?
            if (badge != null) {
                container.addView(cartRoot)
                titleCartBadge = badge
                cartRoot.setOnClickListener {
                    // Opening the cart passes refreshCartBadge as the callback, so the badge count
                    // is reloaded whenever that callback runs.
                    CartEntry.open(this, 2, 0L, { refreshCartBadge() })
                }
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + cartView.getResources().getResourceName(missingId))
    }

    fun refreshCartBadge() {
        // The user id string is trimmed before the view model uses it to fetch the count.
        viewModel.refreshCartBadge(StringUtils.trim(AuthSession.getUserIdString()).toString())
    }

    /**
     * Hides the badge for zero or negative counts and caps the text: 5 shows "5", 100 shows "99+".
     */
    fun applyCartBadge(count: Int) {
        if (!::titleCartBadge.isInitialized) return
        if (count <= 0) {
            titleCartBadge.setVisibility(View.GONE)
        } else {
            titleCartBadge.setVisibility(View.VISIBLE)
            titleCartBadge.setText(if (count > 99) "99+" else count.toString())
        }
    }

    fun showAddCartSpecDialog(userId: Long, productData: ProductData) {
        // Does nothing once the activity is finishing or destroyed, which avoids a fragment
        // transaction on a dying activity. It also does nothing while a sheet with this tag is
        // already showing, so repeated taps open only one sheet.
        if (isFinishing || isDestroyed) return
        if (supportFragmentManager.findFragmentByTag("MallSpiritPurchaseAddCartSpec") != null) return
        // On confirm, only an ADD_CART payload triggers addToCart, using the chosen SKU. The
        // quantity is raised to at least 1, so a payload quantity of 0 becomes 1.
        SpecSheets.newActionRequest(productData, CartAction.ADD_CART, 0L, 1, false, null, { payload: MallSpecConfirmPayload -> if (payload.actionType == CartAction.ADD_CART) viewModel.addToCart(userId, productData.shopId, productData.productId, payload.selectedSku.skuId, payload.quantity.coerceAtLeast(1)) }).show(supportFragmentManager, "MallSpiritPurchaseAddCartSpec")
    }

    fun onAddToCart(item: CategoryProductItem) {
        // A null or non-positive user id counts as logged out. It shows the login prompt instead
        // of calling the view model.
        val cartUserId = NumberParser.parseLong(AuthSession.getUserIdString())
        if (cartUserId != null && cartUserId > 0L) {
            viewModel.prepareAddToCart(item.productId, item.shopId, cartUserId)
        } else {
            ToastHelper.showMessage(this, getString(R.string.mall_please_login_first))
        }
    }

    fun navigateProductDetail(item: CategoryProductItem) {
        // Opens the detail route with the item's product and shop ids and cart_type 2, the same
        // number this screen passes to CartEntry.open.
        HashUtils.build("/mall/product_detail").withLong("product_id", item.productId).withLong("shop_id", item.shopId).withInt("cart_type", 2).navigation()
    }

}
