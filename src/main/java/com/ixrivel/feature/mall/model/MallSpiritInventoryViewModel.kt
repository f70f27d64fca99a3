/*
 * Manages a paged list of inventory items with per-item stock changes and freight-type changes,
 * exposing a state snapshot in a StateFlow and one-off messages in a SharedFlow. Reloads clear the
 * list and reset the page counter, and each page request merges its result into the state. A
 * shared inFlight flag lets only one page load run at a time. Stock and freight requests are
 * tracked per item in id sets held in the state, so the same item cannot have two such requests
 * running. A successful request updates only the matching item in place.
 */
package com.ixrivel.feature.mall.model

import android.content.Context
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.core.model.mall.CategoryProductItem
import com.ixrivel.core.model.mall.hasMoreForPaging
import com.ixrivel.core.model.mall.withDeliveryFeeType
import com.ixrivel.core.model.mall.withGsonSafeStrings
import com.ixrivel.core.model.mall.withStockQty
import com.ixrivel.feature.mall.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.mall.repository.MallRepository

class MallSpiritInventoryViewModel(
    private val appContext: Context,
    private val mallHomeRepository: MallRepository,
) : BaseViewModel() {

    private val _ui = MutableStateFlow(MallSpiritInventoryUiState())
    val ui = _ui.asStateFlow()

    /**
     * Non-suspending callers use tryEmit, which relies on this buffer: up to 8 messages can wait
     * for a slow collector. With no replay, a message emitted while nothing is collecting is lost.
     */
    private val _events = MutableSharedFlow<MallSpiritInventoryUiEvent>(extraBufferCapacity = 8)
    val events = _events.asSharedFlow()

    /**
     * Covers page loads only. Each caller sets it before loadPage, and the coroutine's finally
     * block clears it, so a second reload or loadMore is ignored until the first load finishes.
     */
    private var inFlight = false
    /**
     * The page that loadMore asks for next. Reloads reset it to 1, a successful first page sets it
     * to 2, and it advances only when an appended page is non-empty.
     */
    private var nextPageNo = 1

    /**
     * Negative values on both sides count as 0. For example, stock -3 with target 0 compares 0 to
     * 0 and only shows the invalid-quantity message. Otherwise the target is passed as both the
     * quantity sent to the server and the stock kept locally on success, so no difference is
     * computed.
     */
    private fun submitTargetStock(item: CategoryProductItem, targetQty: Int) {
        val currentQty = item.stockQty.let { if (it < 0) 0 else it }
        val target = targetQty.let { if (it < 0) 0 else it }
        if (target == currentQty) {
            _events.tryEmit(MallSpiritInventoryUiEvent.ShowMessage(appContext.getString(R.string.mine_stock_deduct_invalid_quantity)))
            return
        }
        requestDeduct(item, target, target)
    }

    /**
     * Finds the item only in the list currently loaded, so an id from a page that was since
     * cleared by a reload gives the missing-item message.
     */
    fun deductStockFromInput(showcaseItemId: Long, targetQty: Int) {
        val item = _ui.value.list.find { it.showcaseItemId == showcaseItemId }
        if (item == null) {
            _events.tryEmit(MallSpiritInventoryUiEvent.ShowMessage(appContext.getString(R.string.mine_stock_deduct_item_missing)))
            return
        }
        submitTargetStock(item, targetQty)
    }

    fun submitFreight(showcaseItemId: Long, type: SpiritProductFreightType) {
        val item = _ui.value.list.find { it.showcaseItemId == showcaseItemId }
        // Ids of zero or below are rejected even when a list item carries them.
        if (item == null || showcaseItemId <= 0L) {
            _events.tryEmit(MallSpiritInventoryUiEvent.ShowMessage(appContext.getString(R.string.mine_freight_invalid_target)))
            return
        }
        // UNSET is never sent; asking for it requests DYNAMIC instead.
        val targetType = if (type == SpiritProductFreightType.UNSET) SpiritProductFreightType.DYNAMIC else type
        val apiCode = targetType.setApiCode
        // A type without an API code cannot be set and gets the same invalid-target message.
        if (apiCode == null) {
            _events.tryEmit(MallSpiritInventoryUiEvent.ShowMessage(appContext.getString(R.string.mine_freight_invalid_target)))
            return
        }
        // The map of earlier successful changes is checked first; only when it has no entry is the
        // type derived from the item's deliveryFeeType.
        val currentType = _ui.value.freightByShowcaseItemId[showcaseItemId]
            ?: SpiritProductFreightType.fromDeliveryFeeType(item.deliveryFeeType)
        // An unchanged type sends no request and shows nothing.
        if (currentType == targetType) return
        // A request already running for this item makes a second tap a silent no-op.
        if (showcaseItemId in _ui.value.settingFreightShowcaseItemIds) return
        // The id is marked before launching, so the check above catches taps that arrive while the
        // request runs.
        _ui.update {
            it.copy(
                settingFreightShowcaseItemIds = it.settingFreightShowcaseItemIds + showcaseItemId,
            )
        }
        launch(true, false) {
            try {
                when (val res = mallHomeRepository.setSpiritShowcaseDeliveryFee(showcaseItemId, apiCode)) {
                    is Resource.Success -> {
                        applyLocalFreight(showcaseItemId, targetType, apiCode)
                    }
                    is Resource.Error -> {
                        // A blank or missing server message falls back to the generic freight
                        // error text.
                        val msg = res.msg?.trim().orEmpty()
                        _events.emit(
                            MallSpiritInventoryUiEvent.ShowMessage(
                                msg.ifEmpty { appContext.getString(R.string.mine_freight_generic_error) },
                            ),
                        )
                    }
                    Resource.Loading -> Unit
                }
            } finally {
                // Runs on success, error, exception or cancellation alike, so the item never stays
                // marked as busy.
                _ui.update {
                    it.copy(settingFreightShowcaseItemIds = it.settingFreightShowcaseItemIds - showcaseItemId)
                }
            }
        }
    }

    /**
     * Stores the API code as the item's deliveryFeeType and records the chosen type in the map
     * that submitFreight reads first. Every other item is left as it was.
     */
    private fun applyLocalFreight(
        showcaseItemId: Long,
        freightType: SpiritProductFreightType,
        deliveryFeeType: Int,
    ) {
        _ui.update {
            it.copy(
                list = it.list.map { item ->
                    if (item.showcaseItemId == showcaseItemId) {
                        item.withDeliveryFeeType(deliveryFeeType)
                    } else {
                        item
                    }
                },
                freightByShowcaseItemId = it.freightByShowcaseItemId + (showcaseItemId to freightType),
            )
        }
    }

    /**
     * Clears errorMessage once the UI has shown it, so the same error is not shown twice.
     */
    fun consumeError() {
        _ui.update { it.copy(errorMessage = null) }
    }

    fun reloadFromSwipe() {
        // A load already running is not queued; only the pull indicator is turned off so the
        // gesture does not keep spinning.
        if (inFlight) {
            _ui.update { it.copy(isPullRefreshing = false) }
            return
        }
        inFlight = true
        // Local freight overrides are dropped as well, so freight types come from the reloaded
        // items again.
        _ui.update {
            it.copy(
                list = emptyList(),
                firstScreenSettled = false,
                hasMore = false,
                errorMessage = null,
                isPullRefreshing = true,
                freightByShowcaseItemId = emptyMap(),
            )
        }
        nextPageNo = 1
        loadPage(reset = true)
    }

    /**
     * Works like reloadFromSwipe without a pull indicator, and is ignored silently while a load
     * runs.
     */
    fun reloadFirstPage() {
        if (inFlight) return
        inFlight = true
        _ui.update {
            it.copy(
                list = emptyList(),
                firstScreenSettled = false,
                hasMore = false,
                errorMessage = null,
                isPullRefreshing = false,
                freightByShowcaseItemId = emptyMap(),
            )
        }
        nextPageNo = 1
        loadPage(reset = true)
    }

    fun loadMore() {
        if (inFlight) return
        // Relies on the hasMore value from the last successful page; before any load it is false
        // unless the initial state says otherwise.
        if (!_ui.value.hasMore) return
        inFlight = true
        loadPage(reset = false)
    }

    private fun loadPage(reset: Boolean) {
        // A reset always asks for page 1 whatever nextPageNo holds, and the page size is fixed at
        // 10.
        val pageNo = if (reset) 1 else nextPageNo
        val pageSize = 10
        launch(false, false) {
            try {
                val res = mallHomeRepository.getSpiritInventoryList(pageNo = pageNo, pageSize = pageSize)
                when (res) {
                    is Resource.Success -> {
                        val data = res.data
                        val incoming = data.products.withGsonSafeStrings()
                        val hasMore = data.hasMoreForPaging(pageSize)
                        if (reset) {
                            // Page 1 has just loaded, so the next loadMore asks for page 2.
                            nextPageNo = 2
                            _ui.update {
                                it.copy(
                                    list = incoming,
                                    firstScreenSettled = true,
                                    hasMore = hasMore,
                                    errorMessage = null,
                                    isPullRefreshing = false,
                                )
                            }
                        } else {
                            // Only a non-empty page advances the counter. An empty one sets
                            // hasMore to false and keeps the list as it is.
                            if (incoming.isNotEmpty()) {
                                nextPageNo++
                                _ui.update {
                                    it.copy(
                                        list = _ui.value.list + incoming,
                                        firstScreenSettled = true,
                                        hasMore = hasMore,
                                        errorMessage = null,
                                    )
                                }
                            } else {
                                _ui.update {
                                    it.copy(
                                        firstScreenSettled = true,
                                        hasMore = false,
                                        errorMessage = null,
                                    )
                                }
                            }
                        }
                    }

                    is Resource.Error -> {
                        val msg = res.msg?.trim().orEmpty()
                        // A failed first page leaves an empty, settled list so the screen can show
                        // its error state. A blank message becomes null, which means no error
                        // text.
                        if (reset) {
                            _ui.update {
                                it.copy(
                                    list = emptyList(),
                                    firstScreenSettled = true,
                                    hasMore = false,
                                    errorMessage = msg.takeIf { m -> m.isNotEmpty() },
                                    isPullRefreshing = false,
                                )
                            }
                        } else {
                            // A failed loadMore keeps the list, hasMore and nextPageNo, so calling
                            // loadMore again retries the same page.
                            _ui.update { it.copy(errorMessage = msg.takeIf { m -> m.isNotEmpty() }) }
                        }
                    }

                    Resource.Loading -> Unit
                }
            } finally {
                // Cleared in finally so that an exception or cancellation cannot block all later
                // loads.
                inFlight = false
            }
        }
    }

    private fun requestDeduct(item: CategoryProductItem, apiQuantity: Int, remainingOnSuccess: Int) {
        val showcaseItemId = item.showcaseItemId
        // An item without a positive id cannot be sent and is reported as missing.
        if (showcaseItemId <= 0L) {
            _events.tryEmit(MallSpiritInventoryUiEvent.ShowMessage(appContext.getString(R.string.mine_stock_deduct_item_missing)))
            return
        }
        // A stock request already running for this item makes the call a silent no-op.
        if (showcaseItemId in _ui.value.deductingShowcaseItemIds) return
        _ui.update {
            it.copy(deductingShowcaseItemIds = it.deductingShowcaseItemIds + showcaseItemId)
        }
        launch(true, false) {
            try {
                when (val res = mallHomeRepository.deductSpiritStock(showcaseItemId, apiQuantity)) {
                    is Resource.Success -> {
                        // The server may also return a deliveryFeeType, which is applied along
                        // with the new stock when present.
                        applyLocalStockRemaining(
                            showcaseItemId,
                            remainingOnSuccess.coerceAtLeast(0),
                            deliveryFeeType = res.data?.deliveryFeeType,
                        )
                    }
                    is Resource.Error -> {
                        // A blank or missing server message falls back to the generic
                        // deduction-failed text.
                        val msg = res.msg?.trim().orEmpty()
                        _events.emit(
                            MallSpiritInventoryUiEvent.ShowMessage(
                                msg.ifEmpty { appContext.getString(R.string.mine_stock_deduct_failed) },
                            ),
                        )
                    }
                    Resource.Loading -> Unit
                }
            } finally {
                // Removed in finally so the item is unmarked on every outcome, including
                // cancellation.
                _ui.update {
                    it.copy(deductingShowcaseItemIds = it.deductingShowcaseItemIds - showcaseItemId)
                }
            }
        }
    }

    /**
     * Sets the matching item's stock to remainingQty, with negatives stored as 0. When a
     * deliveryFeeType is given, it also updates that field and records the matching freight type
     * in the map, so later freight changes compare against the server's value.
     */
    private fun applyLocalStockRemaining(
        showcaseItemId: Long,
        remainingQty: Int,
        deliveryFeeType: Int? = null,
    ) {
        _ui.update {
            it.copy(
                list = it.list.map { item ->
                    if (item.showcaseItemId != showcaseItemId) return@map item
                    val finalQty = remainingQty.let { v -> if (v < 0) 0 else v }
                    val updated = item.withStockQty(finalQty)
                    if (deliveryFeeType != null) updated.withDeliveryFeeType(deliveryFeeType) else updated
                },
                freightByShowcaseItemId = if (deliveryFeeType != null) {
                    it.freightByShowcaseItemId + (showcaseItemId to SpiritProductFreightType.fromDeliveryFeeType(deliveryFeeType))
                } else {
                    it.freightByShowcaseItemId
                },
            )
        }
    }
}
