package com.ixrivel.feature.mall.ui.cart

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.cart.CartShopAdapter
import app.cart.CartShopUi
import app.format2.NumberFormatter
import app.location2.JsonHelper
import app.location2.ToastHelper
import app.util3.AuthSession
import app.util3.CartQuantityBinder
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrivel.feature.mall.data.CartData
import com.ixrivel.feature.mall.data.CheckoutProductPayload
import com.ixrivel.feature.mall.data.CheckoutSelectionPayload
import com.ixrivel.feature.mall.data.CheckoutStorePayload
import com.ixrivel.feature.mall.model.MallCartProductCheckKind
import com.ixrivel.feature.mall.model.MallCartProductUi
import com.ixrivel.feature.mall.model.MallCartStoreCheckKind
import com.ixrivel.feature.mall.model.MallCartViewModel
import com.ixrivel.feature_mall.R
import kotlinx.coroutines.launch
import mall.cart.view.ActivityMallCartInflater
import mall.cart.view.CartClickListener
import mall.cart.view.FocusChangeListener
import mall.cart.view.HiltBaseActivity
import mall.cart.view.MallCartLineAction
import mall.cart.view.MallCartQtyAction
import mall.cart.view.MallCartStoreAction
import mall.cart.view.PriceStockPatterns
import mall.cart.view.collectMallCartStarted

/** The shopping cart: lines grouped by shop, selection, quantities, removal and checkout. */
@Route(path = "/mall/cart")
class MallCartActivity : HiltBaseActivity(ActivityMallCartInflater::invoke) {
    val viewModel: MallCartViewModel by viewModels()

    /** A quantity typed but not committed yet: group, line, quantity. */
    var qtyDraft: Triple<Int, Int, Int>? = null
    private var shops: List<CartShopUi> = emptyList()
    private lateinit var shopAdapter: CartShopAdapter
    private val focusListener = FocusChangeListener(0)
    private val userId: Long get() = AuthSession.userId

    override fun initView() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets -> applyWindowInsets(this, v, insets) }
        shopAdapter = CartShopAdapter(mutableListOf<CartShopUi>(), MallCartStoreAction(this, 0), MallCartStoreAction(this, 1),
            MallCartLineAction(this, 0), MallCartQtyAction(this, 0), MallCartQtyAction(this, 1), MallCartQtyAction(this, 2),
            MallCartLineAction(this, 2), MallCartLineAction(this, 1))
        binding.rvCart.layoutManager = LinearLayoutManager(this)
        binding.rvCart.adapter = shopAdapter
        binding.ivSelectAll.setOnClickListener(CartClickListener(this, 0))
        binding.llSelectAll.setOnClickListener(CartClickListener(this, 1))
        binding.btnCheckout.setOnClickListener(CartClickListener(this, 2))
        binding.tvPriceDetail.setOnClickListener(CartClickListener(this, 3))
        binding.root.viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)
        refreshFooterAndSelectAll()
    }

    override fun initData() {
        lifecycleScope.launch { collectMallCartStarted(this@MallCartActivity) }
        viewModel.loadCartList(AuthSession.userIdString)
    }

    /** Back from checkout (request 19713, any result) the cart is loaded again: a placed order took its lines off the server's cart. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 19713) viewModel.loadCartList(AuthSession.userIdString)
    }

    override fun onDestroy() {
        binding.root.viewTreeObserver.removeOnGlobalFocusChangeListener(focusListener)
        super.onDestroy()
    }

    fun bindCartData(data: CartData) {
        shops = data.shopGroups.map { g ->
            val products = g.items.map(MallCartViewModel::cartRow)
            CartShopUi(g.shopId.toString(), g.shopName, g.shopImageUrl.orEmpty(), storeKind(products), products)
        }
        render()
    }

    fun applyCartListFailedUi(message: String) {
        if (shops.isNotEmpty()) return
        binding.includeCartEmpty.tvCoreEmptyTitle.text = message
        binding.includeCartEmpty.root.visibility = View.VISIBLE
    }

    fun restoreProductQuantity(cartId: Long, quantity: Int) =
        updateLine(cartId.toString()) { it.copy(quantity = quantity) }

    fun applyAdjustedQuantity(cartId: Long, quantity: Int, stockQty: Int) =
        updateLine(cartId.toString()) { it.copy(quantity = quantity, stockQty = stockQty) }

    fun toastQtyAdjusted(quantity: Int) = ToastHelper.show(this, getString(R.string.mall_cart_max_stock_limit, quantity))

    fun removeLocalCartLine(cartId: Long) {
        val id = cartId.toString()
        shops = shops.mapNotNull { s ->
            val products = s.products.filterIsInstance<MallCartProductUi>().filter { it.id != id }
            if (products.isEmpty()) null else CartShopUi(s.storeId, s.storeName, s.shopImageUrl, storeKind(products), products)
        }
        render()
    }

    /** Commits the quantity being typed, if any, before another action. */
    fun commitPendingQtyInput() = CartQuantityBinder.clearFocusedQuantity(binding.rvCart)

    fun toggleProduct(groupIndex: Int, lineIndex: Int) {
        val item = line(groupIndex, lineIndex) ?: return
        if (item.invalid || item.productCheckKind == null) return
        val checked = item.productCheckKind != MallCartProductCheckKind.SELECTED
        updateLine(item.id) { it.copy(productCheckKind = checkKind(checked, false)) }
        viewModel.updateCheckedByProducts(userId, listOf(item.id.toLong()), checked)
    }

    fun toggleStore(groupIndex: Int) {
        val shop = shops.getOrNull(groupIndex) ?: return
        if (shop.storeCheckKind == MallCartStoreCheckKind.DISABLED) return
        val checked = shop.storeCheckKind != MallCartStoreCheckKind.SELECTED
        setChecked(checked) { it === shop }
        viewModel.updateCheckedByShop(userId, shop.storeId.toLong(), checked)
    }

    fun removeCartLineAt(groupIndex: Int, lineIndex: Int) {
        val item = line(groupIndex, lineIndex) ?: return
        viewModel.deleteCartLine(userId, item.id.toLong())
    }

    fun navigateToProductDetail(groupIndex: Int, lineIndex: Int) {
        val item = line(groupIndex, lineIndex) ?: return
        ARouter.getInstance().build("/mall/product_detail").withLong("product_id", item.productId)
            .withLong("shop_id", item.shopId).navigation(this)
    }

    fun navigateToShopHome(groupIndex: Int) {
        val shop = shops.getOrNull(groupIndex) ?: return
        ARouter.getInstance().build("/mall/shop_home").withLong("shop_id", shop.storeId.toLong()).navigation(this)
    }

    fun changeQty(groupIndex: Int, lineIndex: Int, delta: Int) {
        val item = line(groupIndex, lineIndex) ?: return
        applyCartLineQuantity(groupIndex, lineIndex, item.quantity + delta)
    }

    /** Sets a line's quantity (within 1..stock) at once and on the server; a failure restores it. */
    fun applyCartLineQuantity(groupIndex: Int, lineIndex: Int, quantity: Int) {
        val item = line(groupIndex, lineIndex) ?: return
        if (item.invalid) return
        val next = PriceStockPatterns.clampQuantity(quantity, item.stockQty)
        if (next == item.quantity) {
            refreshFooterAndSelectAll()
            return
        }
        updateLine(item.id) { it.copy(quantity = next) }
        viewModel.updateCartQuantity(userId, item.id.toLong(), next, item.quantity, item.stockQty)
    }

    fun refreshFooterAndSelectAll() {
        val valid = allLines().filter { !it.invalid && it.productCheckKind != null }
        val allSelected = valid.isNotEmpty() && valid.all { it.productCheckKind == MallCartProductCheckKind.SELECTED }
        binding.ivSelectAll.setImageResource(if (allSelected) R.drawable.shape_product_check_selected else R.drawable.shape_product_uncheck)
        var total = 0.0
        var count = 0
        shops.forEachIndexed { g, s ->
            s.products.filterIsInstance<MallCartProductUi>().forEachIndexed { l, p ->
                if (!p.invalid && p.productCheckKind == MallCartProductCheckKind.SELECTED) {
                    // A typed but uncommitted quantity counts for its own line.
                    val q = qtyDraft?.takeIf { it.first == g && it.second == l }?.third ?: p.quantity
                    total += p.activityPrice * q
                    count += q
                }
            }
        }
        binding.tvTotalPrice.text = getString(R.string.mall_cart_total_format, NumberFormatter.formatGrouped(total))
        binding.btnCheckout.text = if (count > 0) getString(R.string.mall_cart_settle_count_format, count) else getString(R.string.mall_cart_settle)
    }

    private fun allLines(): List<MallCartProductUi> = shops.flatMap { it.products.filterIsInstance<MallCartProductUi>() }

    private fun line(groupIndex: Int, lineIndex: Int): MallCartProductUi? =
        shops.getOrNull(groupIndex)?.products?.getOrNull(lineIndex) as MallCartProductUi?

    private fun updateLine(id: String, change: (MallCartProductUi) -> MallCartProductUi) {
        shops = shops.map { s ->
            if (s.products.none { (it as MallCartProductUi).id == id }) s
            else {
                val products = s.products.filterIsInstance<MallCartProductUi>().map { if (it.id == id) change(it) else it }
                CartShopUi(s.storeId, s.storeName, s.shopImageUrl, storeKind(products), products)
            }
        }
        render()
    }

    private fun setChecked(checked: Boolean, inShop: (CartShopUi) -> Boolean) {
        shops = shops.map { s ->
            if (!inShop(s)) s
            else {
                val products = s.products.filterIsInstance<MallCartProductUi>()
                    .map { if (it.invalid || it.productCheckKind == null) it else it.copy(productCheckKind = checkKind(checked, false)) }
                CartShopUi(s.storeId, s.storeName, s.shopImageUrl, storeKind(products), products)
            }
        }
        render()
    }

    private fun render() {
        shopAdapter.setShops(shops)
        val empty = shops.isEmpty()
        binding.includeCartEmpty.tvCoreEmptyTitle.setText(R.string.mall_cart_empty)
        binding.includeCartEmpty.root.visibility = if (empty) View.VISIBLE else View.GONE
        binding.rvCart.visibility = if (empty) View.GONE else View.VISIBLE
        refreshFooterAndSelectAll()
    }

    companion object {
        private fun checkKind(checked: Boolean, invalid: Boolean): MallCartProductCheckKind? = when {
            invalid -> null
            checked -> MallCartProductCheckKind.SELECTED
            else -> MallCartProductCheckKind.UNSELECTED
        }

        /** A shop whose lines are all invalid is disabled; it is selected when every valid line is. */
        private fun storeKind(products: List<MallCartProductUi>): MallCartStoreCheckKind {
            val valid = products.filter { !it.invalid }
            return when {
                valid.isEmpty() -> MallCartStoreCheckKind.DISABLED
                valid.all { it.productCheckKind == MallCartProductCheckKind.SELECTED } -> MallCartStoreCheckKind.SELECTED
                else -> MallCartStoreCheckKind.UNSELECTED
            }
        }

        @JvmStatic
        fun applyWindowInsets(activity: MallCartActivity, view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            activity.binding.view1.layoutParams = activity.binding.view1.layoutParams.apply { height = bars.top }
            activity.binding.llActions.updatePadding(bottom = bars.bottom)
            return insets
        }

        @JvmStatic
        fun onQtyEditorFocusChange(oldFocus: View?, newFocus: View?) {
            // A quantity typed into a line's editor is committed when focus leaves it.
            if (oldFocus is EditText && oldFocus !== newFocus && oldFocus.getTag(R.id.cart_qty_callbacks) != null) {
                CartQuantityBinder.commitQuantityEdit(oldFocus)
            }
        }

        @JvmStatic
        fun onSelectAllClick(activity: MallCartActivity, view: View) {
            activity.commitPendingQtyInput()
            val valid = activity.allLines().filter { !it.invalid && it.productCheckKind != null }
            if (valid.isEmpty()) return
            val checked = !valid.all { it.productCheckKind == MallCartProductCheckKind.SELECTED }
            activity.setChecked(checked) { true }
            activity.viewModel.updateCheckedAll(activity.userId, checked)
        }

        @JvmStatic
        fun onSelectAllBottomClick(activity: MallCartActivity, view: View) = onSelectAllClick(activity, view)

        /** Hands the selected lines, by shop, to the confirm-order screen. */
        @JvmStatic
        fun onCheckoutClick(activity: MallCartActivity, view: View) {
            activity.commitPendingQtyInput()
            val stores = activity.shops.mapNotNull { s ->
                val products = s.products.filterIsInstance<MallCartProductUi>()
                    .filter { !it.invalid && it.productCheckKind == MallCartProductCheckKind.SELECTED }
                    .map { CheckoutProductPayload(it.id, it.productId, it.skuId, it.imageRes, it.imageUrl, it.title, it.spec,
                        it.cornerTag, it.serviceLabel, it.activityPrice, it.originPrice, it.quantity, it.givePointValue,
                        it.rewardPoints, it.weight) }
                if (products.isEmpty()) null else CheckoutStorePayload(s.storeId, s.storeName, s.shopImageUrl, products)
            }
            if (stores.isEmpty()) {
                ToastHelper.show(activity, activity.getString(R.string.mall_cart_select_items_at_least))
                return
            }
            val total = stores.sumOf { st -> st.products.sumOf { it.activityPrice * it.quantity } }
            val payload = CheckoutSelectionPayload(stores, total, 0.0, CheckoutSelectionPayload.SOURCE_CART, 1)
            ARouter.getInstance().build("/mall/confirm_order").withString("checkout_payload", JsonHelper.toJson2(payload))
                .navigation(activity, 19713)
        }

        @JvmStatic
        fun onPriceDetailClick(activity: MallCartActivity, view: View) {
            activity.commitPendingQtyInput()
            activity.refreshFooterAndSelectAll()
        }
    }
}
