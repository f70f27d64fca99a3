/*
 * Keeps a shopping cart's rows and drives loading, quantity changes, check toggles and deletion
 * through the mall repository, with each call run inside the base view model's launch. Results
 * reach the screen two ways. One is a StateFlow of MallCartUiState whose rows are patched in place
 * after a successful call, and whose one-shot ApiResult fields are cleared through the consume
 * methods. The other is a SharedFlow of events. The cart type and spirit user id are sent with
 * every repository call, so they should be bound before loading or editing. Loaded data has its
 * image keys turned into signed URLs before it is stored, and a failed quantity change may be
 * retried once with a smaller quantity.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.CartData
import com.ixrivel.feature.mall.data.CartItem
import com.ixrivel.feature.mall.data.ShopGroup
import com.ixrivel.feature.mall.data.withGsonSafeStrings
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.mall.spirit.ApiResult
import app.mall.spirit.CartItemCheckPayload
import com.ixrivel.feature_mall.R
import app.oss.SignedUrlResolver
import app.mall.repository.MallRepository
import mall.cart.view.PriceStockPatterns

/**
 * 购物车列表与加减勾选。
 */
class MallCartViewModel(
    private val mallHomeRepository: MallRepository,
    private val ossMediaResolver: SignedUrlResolver,
) : BaseViewModel() {

    /**
     * Null until bindSpiritUserId gets a positive id; sent as-is, null included, with every
     * repository call.
     */
    private var spiritUserId: Long? = null

    /**
     * With no replay, events emitted while nothing collects are lost. With a slow collector, more
     * than 8 pending events drop the oldest rather than suspending the emitting coroutine.
     */
    private val _events = MutableSharedFlow<MallCartUiEvent>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<MallCartUiEvent> = _events.asSharedFlow()

    /** The cart as the spirit cart sheet reads it: its rows, the load flags and each call's last result until consumed. */
    private val _uiState = MutableStateFlow(MallCartUiState())
    val uiState: StateFlow<MallCartUiState> = _uiState.asStateFlow()

    /**
     * Each consume method clears one result, so the screen handles a given result once and is not
     * triggered again by later state updates.
     */
    fun consumeQuantityUpdateResult() = _uiState.update { it.copy(quantityUpdateResult = null) }

    fun consumeCheckedUpdateResult() = _uiState.update { it.copy(checkedUpdateResult = null) }

    fun consumeDeleteResult() = _uiState.update { it.copy(deleteResult = null) }

    /** Sets the quantity (or the check, or removes the row when null) of one row of [uiState]. */
    private fun updateRow(cartId: Long, change: (MallCartProductUi) -> MallCartProductUi?) =
        _uiState.update { s -> s.copy(items = s.items.mapNotNull { if (it.id == cartId.toString()) change(it) else it }) }

    /** 购物车类型，由页面通过 [bindCartType] 设置；默认 1 */
    private var cartType: Int = 1

    /** 收集店铺与商品图片地址，批量解析后回填到购物车数据中 */
    private suspend fun resolveCartMedia(data: CartData): CartData {
        // The normalized copy is the base for everything below, and it is what is returned even
        // when no image keys are found.
        val normalized = data.withGsonSafeStrings()
        // Collects the shop image and each item's primary image, trimmed and with blanks dropped,
        // in shop order; for example, a shop "a.png " with items "b.png" and "" gives ["a.png",
        // "b.png"]. Duplicates are kept.
        val ossKeys = normalized.shopGroups.flatMap { shop ->
            listOfNotNull(
                shop.shopImageUrl?.trim()?.takeIf { it.isNotEmpty() },
                *shop.items.mapNotNull { it.primaryImageUrl?.trim()?.takeIf { u -> u.isNotEmpty() } }.toTypedArray()
            )
        }
        // The resolver is not called at all when there is nothing to sign.
        if (ossKeys.isEmpty()) return normalized
        // The whole batch is awaited before the per-field resolve calls below read the results.
        ossMediaResolver.ensureSignedUrls(ossKeys)
        // The resolver is handed the original, untrimmed field values here, not the trimmed keys
        // collected above.
        return normalized.copy(
            shopGroups = normalized.shopGroups.map { shop ->
                shop.copy(
                    shopImageUrl = ossMediaResolver.resolveNullableUrl(shop.shopImageUrl),
                    items = shop.items.map { item ->
                        item.copy(
                            primaryImageUrl = ossMediaResolver.resolveSingleUrl(item.primaryImageUrl)
                        )
                    },
                )
            },
        )
    }

    fun bindCartType(type: Int) {
        cartType = type
    }

    fun bindSpiritUserId(id: Long) {
        // Zero or a negative id clears the binding back to null rather than keeping a previous
        // value.
        spiritUserId = id.takeIf { it > 0L }
    }

    /** 删除指定 cart 行 */
    fun deleteCartLine(userId: Long, cartId: Long) {
        // Non-positive ids are ignored silently: no request, no result and no event.
        if (userId <= 0L || cartId <= 0L) return
        launch(false, false) {
            when (val result = mallHomeRepository.deleteCartItems(userId, listOf(cartId), cartType, spiritUserId)) {
                is Resource.Success -> {
                    // The row leaves local state only after the server confirms; the result and
                    // the event follow, in that order.
                    updateRow(cartId) { null }
                    _uiState.update { it.copy(deleteResult = ApiResult.Success) }
                    _events.emit(MallCartUiEvent.DeleteCartSucceeded(cartId))
                }

                is Resource.Error -> {
                    // A null or blank server message falls back to the default text, so the error
                    // never carries an empty string.
                    val m = result.msg?.trim().orEmpty().ifEmpty { "删除失败" }
                    _uiState.update { it.copy(deleteResult = ApiResult.Error(m)) }
                    _events.emit(MallCartUiEvent.DeleteCartFailed(m))
                }

                else -> Unit
            }
        }
    }

    fun loadCartList(userId: String) {
        // A blank user id only shows a toast; isLoading is never set in that case.
        if (userId.isBlank()) {
            showToast("用户未登录")
            return
        }
        // Set before launching so the loading state shows at once; both handled branches clear it
        // again.
        _uiState.update { it.copy(isLoading = true) }
        launch(false, false) {
            when (val result = mallHomeRepository.fetchCartList(userId, cartType, spiritUserId)) {
                is Resource.Success -> {
                    // Media is resolved before the state update, so stored rows and the emitted
                    // data already hold signed URLs.
                    val data = resolveCartMedia(result.data)
                    // Rows and shops are replaced wholesale from the fresh load, discarding any
                    // rows patched locally.
                    _uiState.update { it.copy(items = cartRows(data), shops = data.shopGroups, isLoading = false, loadFailed = false) }
                    _events.emit(MallCartUiEvent.CartLoaded(data))
                }

                is Resource.Error -> {
                    val m = result.msg?.trim().orEmpty().ifEmpty { "购物车加载失败" }
                    // On failure the previous rows are kept; only the flags change.
                    _uiState.update { it.copy(isLoading = false, loadFailed = true) }
                    _events.emit(MallCartUiEvent.CartFailed(m))
                }

                else -> Unit
            }
        }
    }

    /**
     * Returns a smaller quantity to retry with, or null when no retry should be made.
     */
    private fun suggestQuantity(
        msg: String,
        requestedQty: Int,
        localStockQty: Int,
    ): Int? {
        // A request of 1 or less has nothing lower to fall back to.
        if (requestedQty <= 1) return null
        val trimmed = msg.trim()
        if (trimmed.isEmpty()) return null
        // 从错误提示中提取可购数量
        val num = PriceStockPatterns.PATTERNS.firstNotNullOfOrNull { re ->
            re.find(trimmed)?.groupValues?.getOrNull(1)?.toIntOrNull()?.takeIf { it >= 1 }
        }
        // The first pattern whose first group parses to a number of 1 or more wins, and it is used
        // only if it is below the request; for example, a request of 5 with a parsed 3 gives 3,
        // while a parsed 5 or 8 moves on to the keyword check.
        if (num != null && num in 1 until requestedQty) return num
        // 兜底：提示含库存类关键词时，尝试使用端上 localStockQty 作为上限
        val looksLikeStockIssue =
            trimmed.contains("库存") ||
                trimmed.lowercase().contains("stock") ||
                trimmed.lowercase().contains("inventory") ||
                trimmed.lowercase().contains("insufficient")
        // Fallback example: a message containing "stock" with a request of 5 and localStockQty 2
        // gives 2. The default localStockQty of 0, or any value of at least 5, gives null.
        if (!looksLikeStockIssue) return null
        if (localStockQty < 1) return null
        if (localStockQty >= requestedQty) return null
        return localStockQty
    }

    /**
     * 修改购物项数量；[quantityToRestoreOnFailure] 为乐观更新前的数量，接口失败时用于回滚。
     */
    fun updateCartQuantity(
        userId: Long,
        cartId: Long,
        quantity: Int,
        quantityToRestoreOnFailure: Int,
        localStockQty: Int = 0,
    ) {
        // A quantity below 1 is rejected before any request is made.
        if (userId <= 0L || cartId <= 0L || quantity < 1) return
        launch(false, false) {
            // Local state is not touched until the server answers; on failure the caller's restore
            // quantity travels in the event so the screen can undo its own optimistic change.
            when (val result = mallHomeRepository.updateCartQuantity(userId, cartId, quantity, cartType, spiritUserId)) {
                is Resource.Success -> {
                    updateRow(cartId) { it.copy(quantity = quantity) }
                    _uiState.update { it.copy(quantityUpdateResult = ApiResult.Success) }
                }
                is Resource.Error -> {
                    val m = result.msg?.trim().orEmpty()
                    val suggested = suggestQuantity(msg = m, requestedQty = quantity, localStockQty = localStockQty)
                    if (suggested != null && suggested != quantity) {
                        // Exactly one retry is made; a failure here does not lead to another
                        // suggestion.
                        when (val retry = mallHomeRepository.updateCartQuantity(userId, cartId, suggested, cartType, spiritUserId)) {
                            is Resource.Success -> {
                                // 已按建议数量更新成功：通知 UI 使用纠正后的数量
                                updateRow(cartId) { it.copy(quantity = suggested, stockQty = suggested) }
                                _uiState.update { it.copy(quantityUpdateResult = ApiResult.Success) }
                                // The event reports the suggested quantity as both quantity and
                                // stock, matching the row patch above.
                                _events.emit(
                                    MallCartUiEvent.UpdateQuantityAdjusted(
                                        cartId = cartId,
                                        quantity = suggested,
                                        stockQty = suggested,
                                    )
                                )
                            }

                            is Resource.Error -> {
                                // Message priority is the retry's message, then the first call's
                                // message, then the default text.
                                val errMsg = retry.msg?.trim().orEmpty().ifEmpty { m.ifEmpty { "更新数量失败" } }
                                _uiState.update { it.copy(quantityUpdateResult = ApiResult.Error(errMsg)) }
                                _events.emit(
                                    MallCartUiEvent.UpdateQuantityFailed(
                                        message = errMsg,
                                        cartId = cartId,
                                        quantityToRestore = quantityToRestoreOnFailure,
                                    ),
                                )
                            }

                            else -> Unit
                        }
                        // Ends the coroutine so the generic failure handling below does not also
                        // run after a retry.
                        return@launch
                    }

                    // Reached only when no smaller quantity could be suggested.
                    val errMsg = m.ifEmpty { "更新数量失败" }
                    _uiState.update { it.copy(quantityUpdateResult = ApiResult.Error(errMsg)) }
                    _events.emit(
                        MallCartUiEvent.UpdateQuantityFailed(
                            message = errMsg,
                            cartId = cartId,
                            quantityToRestore = quantityToRestoreOnFailure,
                        ),
                    )
                }

                else -> Unit
            }
        }
    }

    /**
     * Sends the request without validating userId. On success every row is patched except invalid
     * ones, whose check kind stays null.
     */
    fun updateCheckedAll(userId: Long, checked: Boolean) {
        launch(false, false) {
            // Neither a shop nor cart ids are passed, which is what distinguishes this call from
            // the shop and product variants.
            when (val result = mallHomeRepository.updateCartChecked(
                userId = userId,
                isChecked = checked,
                shopId = null,
                cartIds = null,
                cartType = cartType,
                spiritUserId = spiritUserId,
            )) {
                is Resource.Success -> _uiState.update { s ->
                    s.copy(items = s.items.map { if (it.productCheckKind == null) it else it.copy(productCheckKind = checkKind(checked)) }, checkedUpdateResult = ApiResult.Success)
                }
                is Resource.Error -> {
                    val m = result.msg?.trim().orEmpty().ifEmpty { "更新勾选状态失败" }
                    _uiState.update { it.copy(checkedUpdateResult = ApiResult.Error(m)) }
                    _events.emit(MallCartUiEvent.UpdateCheckedFailed(m))
                }

                else -> Unit
            }
        }
    }

    /** Checks (or unchecks) the given rows, as the spirit cart sheet sends them; non-numeric ids are skipped. */
    fun updateCheckedItems(userId: Long, items: List<CartItemCheckPayload>) {
        // Splits the payload by its checked value, so at most two requests go out, and ids that do
        // not parse as Long are dropped; for example, [("1",true),("x",true),("2",false)] sends
        // (true,[1]) and (false,[2]). A group with no numeric ids is stopped by the empty check
        // below.
        for ((checked, group) in items.groupBy { it.checked }) updateCheckedByProducts(userId, group.mapNotNull { it.id.toLongOrNull() }, checked)
    }

    fun updateCheckedByProducts(userId: Long, cartIds: List<Long>, checked: Boolean) {
        // An empty id list sends no request.
        if (cartIds.isEmpty()) return
        launch(false, false) {
            when (val result = mallHomeRepository.updateCartChecked(
                userId = userId,
                isChecked = checked,
                shopId = null,
                cartIds = cartIds,
                cartType = cartType,
                spiritUserId = spiritUserId,
            )) {
                is Resource.Success -> {
                    // Each confirmed id is patched through updateRow, and ids with no matching row
                    // change nothing.
                    cartIds.forEach { id -> updateRow(id) { it.copy(productCheckKind = checkKind(checked)) } }
                    _uiState.update { it.copy(checkedUpdateResult = ApiResult.Success) }
                }
                is Resource.Error -> {
                    val m = result.msg?.trim().orEmpty().ifEmpty { "更新勾选状态失败" }
                    _uiState.update { it.copy(checkedUpdateResult = ApiResult.Error(m)) }
                    _events.emit(MallCartUiEvent.UpdateCheckedFailed(m))
                }

                else -> Unit
            }
        }
    }

    /**
     * On success, the affected rows are found through the shops of the last load, matched by shop
     * id and compared as string cart ids, so rows loaded since are not covered.
     */
    fun updateCheckedByShop(userId: Long, shopId: Long, checked: Boolean) {
        launch(false, false) {
            when (val result = mallHomeRepository.updateCartChecked(
                userId = userId,
                isChecked = checked,
                shopId = shopId,
                cartIds = null,
                cartType = cartType,
                spiritUserId = spiritUserId,
            )) {
                is Resource.Success -> _uiState.update { s ->
                    val ids = s.shops.filter { it.shopId == shopId }.flatMap { it.items }.map { it.cartId.toString() }.toSet()
                    // Rows outside the shop and invalid rows, whose check kind is null, are left
                    // unchanged.
                    s.copy(items = s.items.map { if (it.id !in ids || it.productCheckKind == null) it else it.copy(productCheckKind = checkKind(checked)) }, checkedUpdateResult = ApiResult.Success)
                }
                is Resource.Error -> {
                    val m = result.msg?.trim().orEmpty().ifEmpty { "更新勾选状态失败" }
                    _uiState.update { it.copy(checkedUpdateResult = ApiResult.Error(m)) }
                    _events.emit(MallCartUiEvent.UpdateCheckedFailed(m))
                }

                else -> Unit
            }
        }
    }

    companion object {
        /**
         * Maps the boolean check to its two-valued kind, which is shared by load and every check
         * update.
         */
        private fun checkKind(checked: Boolean) = if (checked) MallCartProductCheckKind.SELECTED else MallCartProductCheckKind.UNSELECTED

        /** A cart line as a row of the cart screen or the spirit cart sheet; a line whose state is not 0 is invalid and has no check. */
        fun cartRow(c: CartItem): MallCartProductUi {
            // Any itemState other than 0 marks the line invalid.
            val invalid = c.itemState != 0
            // The arguments are positional, so their order must follow MallCartProductUi's
            // constructor. Every row gets the same placeholder drawable, and an invalid row gets a
            // null check kind instead of a selection.
            return MallCartProductUi(c.cartId.toString(), c.productId, c.skuId, c.shopId, R.drawable.footprint_placeholder_1,
                c.primaryImageUrl, c.productName, c.specText, c.cornerTag, c.serviceLabel, c.salePrice, c.originPrice,
                c.quantity, c.stockQty, if (invalid) null else checkKind(c.checked), invalid, c.givePointValue, c.rewardPoints, c.weight)
        }

        /** The cart's lines as rows, shop after shop. */
        private fun cartRows(data: CartData): List<MallCartProductUi> = data.shopGroups.flatMap { g -> g.items.map(::cartRow) }
    }
}

/** What the spirit cart sheet shows: the rows and their shops, the load flags, and the last result of each cart call until it is consumed. */
data class MallCartUiState(
    val items: List<MallCartProductUi> = emptyList(),
    /** The loaded cart's shops, whose lines the sheet's settle hands on under their shop. */
    val shops: List<ShopGroup> = emptyList(),
    val isLoading: Boolean = false,
    val loadFailed: Boolean = false,
    val hasPendingEdits: Boolean = false,
    val quantityUpdateResult: ApiResult? = null,
    val checkedUpdateResult: ApiResult? = null,
    val deleteResult: ApiResult? = null,
)
