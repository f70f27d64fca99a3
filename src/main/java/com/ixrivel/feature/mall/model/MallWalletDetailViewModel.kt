/*
 * Keeps a paged, month-grouped list of wallet transactions for the current tab and exposes it as a
 * read-only StateFlow. selectTab, loadPage and reloadFromSwipe clear the list and fetch page 1,
 * while loadMore appends the page at nextPage. Each of them sets the shared inFlight flag before
 * calling fetchPage and returns early while it is set. fetchPage clears the flag in its finally
 * block, so fetches never overlap. flatRecords accumulates the pages and is regrouped by month
 * after every successful fetch.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.WalletApiMapper
import com.ixrivel.feature.mall.data.WalletDetailTab
import com.ixrivel.feature.mall.data.WalletRecord
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.mall.repository.WalletRepository

class MallWalletDetailViewModel(
    private val walletRepository: WalletRepository,
) : BaseViewModel() {

    private val _ui = MutableStateFlow(MallWalletDetailUiState())
    val ui: StateFlow<MallWalletDetailUiState> = _ui.asStateFlow()

    /**
     * All records loaded so far across pages, in fetch order.
     */
    private var flatRecords: List<WalletRecord> = emptyList()
    /**
     * Page that the next loadMore requests; a reset sets it to 2, so the first append asks for
     * page 2.
     */
    private var nextPage = 1
    private var inFlight = false

    /**
     * Callers must set inFlight first, because only the finally block below clears it.
     */
    private fun fetchPage(resetList: Boolean, showLoading: Boolean, handleError: Boolean) {
        // The tab is read before launching and written back with the result, so the state carries
        // the tab the request was made for.
        val tab = _ui.value.tab
        val direction = when (tab) {
            WalletDetailTab.ALL -> 0
            WalletDetailTab.INCOME -> 1
            WalletDetailTab.EXPENSE -> 2
        }
        val pageNo = if (resetList) 1 else nextPage
        launch(showLoading = showLoading, showError = handleError) {
            try {
                val result = walletRepository.getTransactions(
                    type = 0,
                    direction = direction,
                    month = null,
                    page = pageNo,
                    pageSize = PAGE_SIZE,
                )
                when (result) {
                    is Resource.Success -> {
                        val pageData = result.data
                        val page = pageData.records.map(WalletApiMapper::toWalletRecord)
                        // Without an explicit flag, a full page means more may follow
                        val hasMore = when (pageData.hasMore) {
                            true -> true
                            false -> false
                            // With PAGE_SIZE 20, a 20-record page gives true and a 7-record page
                            // gives false.
                            null -> page.size >= PAGE_SIZE
                        }
                        if (resetList) {
                            flatRecords = page
                            nextPage = 2
                        } else if (page.isNotEmpty()) {
                            flatRecords = flatRecords + page
                            nextPage = pageNo + 1
                        }
                        // An empty appended page ends paging even if the server reports more; for
                        // example, page 3 returning no records sets hasMore to false.
                        val moreToLoad = if (resetList) hasMore else (hasMore && page.isNotEmpty())
                        _ui.update {
                            it.copy(
                                tab = tab,
                                groups = WalletApiMapper.groupByMonth(flatRecords),
                                firstScreenSettled = true,
                                isPullRefreshing = false,
                                hasMore = moreToLoad,
                                errorMessage = null,
                            )
                        }
                    }
                    is Resource.Error -> {
                        // A missing or blank server message falls back to a fixed text.
                        val message = result.msg?.trim().orEmpty().ifEmpty { "加载失败" }
                        // A failed append keeps the loaded records and only reports the message.
                        if (!resetList) {
                            _ui.update { it.copy(errorMessage = message) }
                        } else {
                            flatRecords = emptyList()
                            _ui.update {
                                it.copy(
                                    tab = tab,
                                    groups = emptyList(),
                                    firstScreenSettled = true,
                                    isPullRefreshing = false,
                                    hasMore = false,
                                    errorMessage = if (handleError) null else message,
                                )
                            }
                            // With handleError, the failure is thrown out of the block instead of
                            // being stored in errorMessage.
                            if (handleError) throw IllegalStateException(message)
                        }
                    }
                    Resource.Loading -> {}
                }
            } finally {
                // Runs after success, after an error and after the throw above, so inFlight never
                // stays set and the pull indicator always stops.
                inFlight = false
                _ui.update { it.copy(isPullRefreshing = false) }
            }
        }
    }

    fun selectTab(tab: WalletDetailTab, force: Boolean = false) {
        selectTab(tab, force, showLoading = true)
    }

    private fun selectTab(tab: WalletDetailTab, force: Boolean, showLoading: Boolean) {
        // Reselecting the tab that has already settled does nothing unless force is set.
        if (!force && _ui.value.tab == tab && _ui.value.firstScreenSettled) return
        // A running request drops this call entirely, including a tab change.
        if (inFlight) return
        inFlight = true
        // Clearing state before fetching keeps the old tab's records from showing under the new
        // tab.
        flatRecords = emptyList()
        nextPage = 1
        _ui.update {
            it.copy(
                tab = tab,
                groups = emptyList(),
                firstScreenSettled = false,
                isPullRefreshing = false,
                hasMore = false,
                errorMessage = null,
            )
        }
        fetchPage(resetList = true, showLoading = showLoading, handleError = showLoading)
    }

    fun loadPage() {
        // Forces a reset of the current tab, bypassing the settled check.
        selectTab(_ui.value.tab, force = true, showLoading = true)
    }

    fun consumeError() {
        _ui.update { it.copy(errorMessage = null) }
    }

    fun loadMore() {
        // Resets set hasMore to false, so nothing is appended until a first page reports more.
        if (inFlight || !_ui.value.hasMore) return
        inFlight = true
        fetchPage(resetList = false, showLoading = false, handleError = false)
    }

    fun reloadFromSwipe() {
        if (inFlight) {
            // While busy, only the pull indicator is cleared and the running request continues.
            _ui.update { it.copy(isPullRefreshing = false) }
            return
        }
        inFlight = true
        flatRecords = emptyList()
        nextPage = 1
        _ui.update {
            it.copy(
                groups = emptyList(),
                firstScreenSettled = false,
                isPullRefreshing = true,
                hasMore = false,
                errorMessage = null,
            )
        }
        // Errors land in errorMessage rather than being thrown, because handleError is false.
        fetchPage(resetList = true, showLoading = false, handleError = false)
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
