/*
 * Shows the user's cart as a bottom sheet and keeps a local copy of the rows in items. Edits
 * change that copy first and are then sent to MallCartViewModel. initView wires the adapter,
 * buttons and insets, starts collecting uiState, and only then requests the cart; if no user id is
 * held, it dismisses instead. Each uiState emission past the first load refills items and
 * selectionMap. Each result field in the state is reported and then passed to its consume call.
 * Row events reach updateQuantity, toggleAllChecked and refreshSummary through
 * CartQuantityListener and the adapter lambdas.
 */
package app.mall.spirit

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.format2.NumberFormatter
import app.location2.ToastHelper
import app.util3.CartQuantityBinder
import app.util3.CommonUtils
import app.util3.CurrentUserHolder
import app.util3.SafeDisplayName
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixrivel.feature.mall.adapter.spirit.MallSpiritPurchaseCartAdapter
import com.ixrivel.feature.mall.data.ShopGroup
import com.ixrivel.feature.mall.model.MallCartProductCheckKind
import com.ixrivel.feature.mall.model.MallCartProductUi
import com.ixrivel.feature.mall.model.MallCartViewModel
import com.ixrivel.feature_mall.R
import com.ixrivel.feature_mall.databinding.PurchaseCartBinding
import kotlinx.coroutines.launch
import mall.cart.view.FocusChangeListener
import mall.cart.view.PriceStockPatterns

class SpiritCartSheet : MallSpiritFragmentBase<PurchaseCartBinding>(PurchaseCartBindingInflater.INFLATER as (LayoutInflater, ViewGroup?, Boolean) -> PurchaseCartBinding) {

    private val viewModel: MallCartViewModel by viewModels()
    private lateinit var adapter: MallSpiritPurchaseCartAdapter
    /**
     * Set once the first non-spinner state arrives. After that, later loading emissions no longer
     * bring the spinner back, and updateEmptyState may show the empty view.
     */
    private var loaded = false
    /**
     * Working copy of the rows, edited in place and refilled from each collected state. The
     * adapter is always handed a fresh copy through toMutableList.
     */
    val items = mutableListOf<MallCartProductUi>()
    /**
     * Local selection flag per row id, written on each toggle; toggleAllChecked reads it back when
     * building the new check kind.
     */
    private val checkedStates = mutableMapOf<String, Boolean>()
    /**
     * Maps each cart id, as a string, to the shop that holds it. It is rebuilt from state.shops
     * whenever items is refilled and is not read within this class.
     */
    val selectionMap = mutableMapOf<String, ShopGroup>()
    var callback: (() -> Unit)? = null
    /**
     * Row position and a quantity that has been typed but not committed. refreshSummary totals
     * that row with this value, and updateQuantity or any quantity-update result clears it.
     */
    var pendingQuantity: Pair<Int, Int>? = null
    private val focusListener = FocusChangeListener(1)

    /**
     * Falls back to 2 when either the argument or the whole bundle is absent.
     */
    val cartType: Int
        get() = arguments?.getInt("arg_cart_type", 2) ?: 2

    /**
     * Falls back to 0 when not supplied, which initView treats as no spirit user to bind.
     */
    val spiritUserId: Long
        get() = arguments?.getLong("arg_spirit_user_id", 0L) ?: 0L

    override fun sheetDimAmount(): Float = 0.45f

    override fun onConfigureBehavior(behavior: BottomSheetBehavior<*>) {
        // Peek and max height are both 65% of screen height, so the collapsed and expanded heights
        // coincide; on a 2000 px screen both are 1300 px.
        val height = (resources.displayMetrics.heightPixels * 0.65f).toInt()
        behavior.apply {
            peekHeight = height
            maxHeight = height
        }
    }

    override fun initView() {
        // The cart type and optional spirit user are bound before any load request goes out.
        viewModel.bindCartType(cartType)
        if (spiritUserId > 0L) {
            viewModel.bindSpiritUserId(spiritUserId)
        }

        // Each callback receives a row index. plusIcon opens the product page for valid rows, and
        // the three quantity callbacks are CartQuantityListener kinds 0, 1 and 2. invalidBadgeIcon
        // flips one row's selection, and minusIcon deletes by numeric cart id, skipping ids that
        // don't parse.
        adapter = MallSpiritPurchaseCartAdapter(
            plusIcon = { index ->
                val item = items[index]
                if (item.invalid) return@MallSpiritPurchaseCartAdapter
                startActivity(MallDetailActivity.createIntent(requireContext(), item.productId))
            },
            checkIcon = CartQuantityListener(this, 0),
            uncheckIcon = CartQuantityListener(this, 1),
            partialCheckIcon = CartQuantityListener(this, 2),
            invalidBadgeIcon = { index ->
                val previous = items.getOrNull(index) ?: return@MallSpiritPurchaseCartAdapter
                if (previous.invalid || previous.productCheckKind == null) {
                    // Invalid rows and rows without a check kind cannot be toggled.
                    return@MallSpiritPurchaseCartAdapter
                }
                val target = previous.productCheckKind == MallCartProductCheckKind.UNSELECTED
                checkedStates[previous.id] = target
                val position = items.indexOfFirst { it.id == previous.id }
                if (position >= 0) {
                    // target is true only when the row was UNSELECTED, so each tap flips it. The
                    // row is found again by id before its copy replaces it.
                    items[position] = previous.copy(
                        productCheckKind = toCheckKind(target, previous.invalid)
                    )
                    adapter.setNewInstance(items.toMutableList())
                }
                refreshSummary()
                val userId = getCurrentUserId()
                if (userId > 0L) {
                    // Both selecting and unselecting a single row are sent to the server.
                    viewModel.updateCheckedItems(
                        userId,
                        listOf(CartItemCheckPayload(previous.id, previous.quantity, target))
                    )
                }
            },
            minusIcon = { index ->
                val cartId = items.getOrNull(index)?.id?.toLongOrNull() ?: return@MallSpiritPurchaseCartAdapter
                viewModel.deleteCartLine(getCurrentUserId(), cartId)
            })
        binding.rvCartItems.layoutManager = LinearLayoutManager(requireContext())
        binding.rvCartItems.adapter = adapter
        // Without an item animator, each setNewInstance swaps rows in without change animations.
        binding.rvCartItems.itemAnimator = null
        // Reset on every view creation, so the spinner shows until a usable state arrives.
        loaded = false
        binding.progressCartLoading.visibility = View.VISIBLE
        binding.rvCartItems.visibility = View.GONE
        binding.includeCartEmpty.root.visibility = View.GONE
        binding.layoutBottomBar.visibility = View.GONE
        binding.countText.setText(R.string.mall_cart_count_format)
        // The zero total goes through the same span styling as real totals.
        binding.amountText.text = formatPrice(0.0)
        binding.includeCartEmpty.tvCoreEmptyTitle.setText(R.string.mall_cart_empty_message)

        // All four buttons share one listener class, told apart by the second argument.
        binding.closeButton.setOnClickListener(CheckoutClickListener(this, 0))
        binding.checkAllButton.setOnClickListener(CheckoutClickListener(this, 1))
        binding.selectAllRow.setOnClickListener(CheckoutClickListener(this, 2))
        binding.confirmButton.setOnClickListener(CheckoutClickListener(this, 3))
        binding.deliveryButton.setOnClickListener { ToastHelper.show(requireContext(), getString(R.string.mall_settlement_delivery)) }

        val layoutParams = binding.layoutList.layoutParams
        // The list's layout height is captured once as the base padding, so repeated inset passes
        // add the IME height to a fixed value instead of compounding. For example, a height of 120
        // px and a 700 px keyboard give 820 px.
        val bottomBarPadding = layoutParams.height
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            binding.layoutList.setPadding(
                binding.layoutList.paddingLeft,
                binding.layoutList.paddingTop,
                binding.layoutList.paddingRight,
                bottomBarPadding + imeHeight
            )
            // The insets are returned as received, so child views still get them.
            insets
        }
        // Forces an inset pass, so the padding is set without waiting for a keyboard change.
        ViewCompat.requestApplyInsets(binding.root)

        // The collection is tied to the view lifecycle and is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                binding.rvCartItems.isNestedScrollingEnabled = !state.hasPendingEdits
                // The spinner branch applies only before the first load completes and while there
                // are no rows. Any later emission, even a loading one, replaces the list.
                if (state.isLoading && state.items.isEmpty() && !loaded) {
                    binding.progressCartLoading.visibility = View.VISIBLE
                    binding.rvCartItems.visibility = View.GONE
                    binding.layoutBottomBar.visibility = View.GONE
                } else {
                    loaded = true
                    binding.progressCartLoading.visibility = View.GONE
                    items.clear()
                    items.addAll(state.items)
                    adapter.setNewInstance(items.toMutableList())
                    selectionMap.clear()
                    // Each cart line's numeric id is turned into a string key that points at its
                    // shop.
                    state.shops.forEach { shop -> shop.items.forEach { selectionMap[it.cartId.toString()] = shop } }
                    // These run after loaded is set, so updateEmptyState can show the empty view
                    // for an empty cart.
                    updateEmptyState()
                    updateValidCount()
                    refreshSummary()
                }
                // A finished failed load shows the empty view and hides the bar, overriding what
                // updateEmptyState just set.
                if (state.loadFailed && !state.isLoading) {
                    binding.includeCartEmpty.root.visibility = View.VISIBLE
                    binding.layoutBottomBar.visibility = View.GONE
                }
                // Either outcome of a quantity update drops the typed draft and recomputes totals
                // before consuming; an error also shows its message.
                when (val quantityResult = state.quantityUpdateResult) {
                    is ApiResult.Success -> { pendingQuantity = null; refreshSummary(); viewModel.consumeQuantityUpdateResult() }
                    is ApiResult.Error -> { ToastHelper.show(requireContext(), quantityResult.message); pendingQuantity = null; refreshSummary(); viewModel.consumeQuantityUpdateResult() }
                    else -> Unit
                }
                // Checked and delete results only surface an error message before being consumed;
                // the rows come from the items in the same state.
                when (val checkedResult = state.checkedUpdateResult) {
                    is ApiResult.Success -> viewModel.consumeCheckedUpdateResult()
                    is ApiResult.Error -> { ToastHelper.show(requireContext(), checkedResult.message); viewModel.consumeCheckedUpdateResult() }
                    else -> Unit
                }
                when (val deleteResult = state.deleteResult) {
                    is ApiResult.Success -> viewModel.consumeDeleteResult()
                    is ApiResult.Error -> { ToastHelper.show(requireContext(), deleteResult.message); viewModel.consumeDeleteResult() }
                    else -> Unit
                }
            }
        }

        // The load is requested last, after the collector is running. A blank id shows a login
        // message and closes the sheet without loading.
        val currentUserIdStr = CurrentUserHolder.userIdString.trim()
        if (currentUserIdStr.isBlank()) {
            ToastHelper.show(requireContext(), getString(R.string.mall_cart_login_required))
            dismissAllowingStateLoss()
            return
        }
        viewModel.loadCartList(currentUserIdStr)
        // The focus listener is added only on the load path, and onDestroyView removes it.
        binding.root.viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)
    }

    override fun onDestroyView() {
        binding.root.viewTreeObserver.removeOnGlobalFocusChangeListener(focusListener)
        super.onDestroyView()
    }

    /**
     * Clamps the request to stock, then updates the row and totals locally before sending, passing
     * the old quantity to restore on failure. For example, if clampQuantity turns 8 into 5 for
     * stock 5, the toast names 5 and a row at 2 moves to 5.
     */
    fun updateQuantity(position: Int, quantity: Int) {
        // Any draft is dropped first, even when the call returns early below.
        pendingQuantity = null
        val item = items.getOrNull(position) ?: return
        if (item.invalid) return
        val nextQuantity = PriceStockPatterns.clampQuantity(quantity, item.stockQty)
        // The limit toast appears only when stock is positive and the request was cut down.
        if (item.stockQty > 0 && quantity > nextQuantity) {
            showMaxStockToast(nextQuantity)
        }
        // An unchanged quantity triggers no redraw and no request.
        if (nextQuantity == item.quantity) return
        val previousQuantity = item.quantity
        items[position] = item.copy(quantity = nextQuantity)
        adapter.setNewInstance(items.toMutableList())
        refreshSummary()
        // A row with a non-numeric id keeps the local change but is never sent.
        val cartId = item.id.toLongOrNull() ?: return
        val userId = getCurrentUserId()
        // Without a parsable user id the change stays local only.
        if (userId > 0L) {
            viewModel.updateCartQuantity(
                userId = userId,
                cartId = cartId,
                quantity = nextQuantity,
                quantityToRestoreOnFailure = previousQuantity,
                localStockQty = item.stockQty
            )
        }
    }

    /**
     * maxOf keeps the limit shown as at least 1, so a clamp to 0 still reads as 1.
     */
    private fun showMaxStockToast(maxQty: Int) {
        ToastHelper.show(
            requireContext(),
            getString(R.string.mall_cart_max_stock_limit, maxOf(1, maxQty))
        )
    }

    /**
     * Clears the focused quantity input under this sheet's root. CartQuantityListener calls it
     * before applying a delta.
     */
    fun hideKeyboard() {
        CartQuantityBinder.clearFocusedQuantity(binding.root)
    }

    /**
     * If every active row is SELECTED, all become UNSELECTED; otherwise all become SELECTED.
     * Invalid rows and rows without a kind are skipped. For example, rows SELECTED, UNSELECTED and
     * invalid leave two SELECTED rows and send one bulk request.
     */
    fun toggleAllChecked() {
        val activeItems = items.filter { !it.invalid && it.productCheckKind != null }
        if (activeItems.isEmpty()) return
        val target = if (activeItems.all { it.productCheckKind == MallCartProductCheckKind.SELECTED }) {
            MallCartProductCheckKind.UNSELECTED
        } else {
            MallCartProductCheckKind.SELECTED
        }
        val isSelected = target == MallCartProductCheckKind.SELECTED
        var changed = false
        items.indices.forEach { index ->
            val item = items[index]
            if (!item.invalid && item.productCheckKind != null &&
                item.productCheckKind != target) {
                checkedStates[item.id] = isSelected
                items[index] = item.copy(
                    productCheckKind = toCheckKind(checkedStates[item.id], item.invalid)
                )
                changed = true
            }
        }
        adapter.setNewInstance(items.toMutableList())
        refreshSummary()
        val userId = getCurrentUserId()
        if (userId > 0L && changed) {
            viewModel.updateCheckedAll(userId, isSelected)
        }
    }

    /**
     * Counts every row that is not invalid, selected or not.
     */
    fun updateValidCount() {
        val validCount = items.count { !it.invalid }
        binding.countText.text = getString(R.string.mall_cart_valid_count_format, validCount)
    }

    /**
     * Sets the check-all icon, then sums price and units over valid SELECTED rows, using
     * pendingQuantity for the row being typed. For example, rows at 9.5×2 and 3.0×1, with the
     * first typed as 4, give 41.0 and a count of 5.
     */
    fun refreshSummary() {
        val activeItemsHasAny = items.any { !it.invalid && it.productCheckKind != null }
        val allSelected = activeItemsHasAny && items.filter { !it.invalid && it.productCheckKind != null }
            .all { it.productCheckKind == MallCartProductCheckKind.SELECTED }
        binding.checkAllButton.setImageResource(
            if (allSelected) { R.drawable.bg_mall_check_on }
            else { R.drawable.bg_mall_check_off }
        )

        var totalPrice = 0.0
        var selectedCount = 0

        items.forEachIndexed { index, item ->
            if (!item.invalid && item.productCheckKind == MallCartProductCheckKind.SELECTED) {
                val quantity = if (pendingQuantity?.first == index) {
                    pendingQuantity?.second ?: item.quantity
                } else {
                    item.quantity
                }
                totalPrice += item.activityPrice * quantity
                // The count is total units, not distinct rows.
                selectedCount += quantity
            }
        }

        binding.amountText.text = formatPrice(totalPrice)
        binding.confirmButton.text = if (selectedCount > 0) {
            getString(R.string.mall_cart_selected_quantity_format, selectedCount)
        } else {
            getString(R.string.mall_cart_settle_empty)
        }
        // The delivery button is hidden again on every refresh.
        binding.deliveryButton.visibility = View.GONE
    }

    private fun updateEmptyState() {
        binding.progressCartLoading.visibility = View.GONE
        // Empty is reported only once loading has finished, so the empty view never shows during
        // the first load.
        val isEmpty = loaded && items.isEmpty()
        CommonUtils.updateEmptyState(binding.includeCartEmpty, binding.rvCartItems, isEmpty)
        binding.layoutBottomBar.visibility = if (loaded && !isEmpty) View.VISIBLE else View.GONE
    }

    /**
     * Passes the number first and the text second to SafeDisplayName, using the given sheet's
     * context rather than this one's.
     */
    fun formatArg(sheet: SpiritCartSheet, s: String, i: Int): String =
        SafeDisplayName.resolveNameOrDefault(i, s, sheet.requireContext())

    /**
     * The first character is 12 dp, the integer part up to the dot is 18 dp, and the dot plus
     * decimals are 12 dp. For a 9-character text with the dot at index 6, indexes 0, 1–5 and 6–8
     * get 12, 18 and 12 dp.
     */
    private fun formatPrice(amount: Double): SpannableString {
        val text = NumberFormatter.formatGrouped(amount)
        val span = SpannableString(text)
        val integerStart = 1
        span.setSpan(
            AbsoluteSizeSpan(12, true),
            0,
            integerStart.coerceAtMost(text.length),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // A one-character text keeps only the small span.
        if (text.length <= 1) return span
        val dotIndex = text.indexOf('.')
        // A dot at index 0 or 1, or no dot at all, puts everything after the first character at
        // the large size.
        if (dotIndex > integerStart) {
            span.setSpan(
                AbsoluteSizeSpan(18, true),
                integerStart,
                dotIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            span.setSpan(
                AbsoluteSizeSpan(12, true),
                dotIndex,
                text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            span.setSpan(
                AbsoluteSizeSpan(18, true),
                integerStart,
                text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return span
    }

    /**
     * Any id that doesn't parse becomes 0, which the selection and quantity paths treat as no user
     * and skip server calls.
     */
    private fun getCurrentUserId(): Long = CurrentUserHolder.userIdString.toLongOrNull() ?: 0L

    companion object {
        /**
         * Invalid rows get no check kind, and a null or false flag maps to UNSELECTED.
         */
        private fun toCheckKind(checked: Boolean?, invalid: Boolean): MallCartProductCheckKind? {
            if (invalid) return null
            return if (checked == true) MallCartProductCheckKind.SELECTED else MallCartProductCheckKind.UNSELECTED
        }
    }
}
