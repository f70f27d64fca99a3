/*
 * Drives a paged income-record list: filter changes and pull-to-refresh reset paging and fetch
 * page one, while loadMore appends later pages. Every record request goes through fetchPage, which
 * reads the current query from the state flow, calls the repository, maps days into groups and
 * publishes them. Callers set the inFlight flag before fetchPage, and fetchPage's finally block
 * clears it, so only one record request runs at a time. loadInitial also starts separate summary
 * and income-type loads that change state only on success.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.SpiritIncomeApiMapper
import com.ixrivel.feature.mall.data.SpiritIncomeDateRange
import com.ixrivel.feature.mall.data.SpiritIncomeDayGroup
import com.ixrivel.feature.mall.data.SpiritIncomePeriod
import com.ixrivel.feature.mall.data.SpiritIncomePeriodTotal
import com.ixrivel.feature.mall.data.apiEndDate
import com.ixrivel.feature.mall.data.apiStartDate
import com.ixrivel.feature.mall.data.toApiTimeRange
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.mall.repository.WalletRepository

class MallSpiritIncomeDetailViewModel(
    private val walletRepository: WalletRepository,
) : BaseViewModel() {

    private val _ui = MutableStateFlow(MallSpiritIncomeDetailUiState())
    val ui: StateFlow<MallSpiritIncomeDetailUiState> = _ui.asStateFlow()

    /**
     * While true, applyQuery, loadMore and reloadFromSwipe do not start a new request.
     */
    private var inFlight = false
    /**
     * Page number the next loadMore requests. A successful refresh sets it to 2, and each
     * non-empty appended page advances it, so after pages 1 and 2 have loaded it is 3.
     */
    private var nextPage = 1
    /**
     * All groups loaded so far for the current query. Appended pages are added to this list, which
     * is then published whole as groups.
     */
    private var loadedGroups: List<SpiritIncomeDayGroup> = emptyList()

    private fun applyQuery(
        period: SpiritIncomePeriod,
        incomeTypeFilter: Int?,
        customRange: SpiritIncomeDateRange?,
    ) {
        // A query that arrives during a request is dropped, not queued, so the state keeps the
        // previous filters.
        if (inFlight) return
        inFlight = true
        nextPage = 1
        loadedGroups = emptyList()
        _ui.update {
            it.copy(
                period = period,
                incomeTypeFilter = incomeTypeFilter,
                customRange = customRange ?: it.customRange,
                groups = emptyList(),
                firstScreenSettled = false,
                isPullRefreshing = false,
                errorMessage = null,
                hasMore = false,
                periodTotal = SpiritIncomePeriodTotal(),
            )
        }
        // Uses the loader and the launch-level error display for a fresh query.
        fetchPage(isRefresh = true, setLoading = true, throwOnError = true)
    }

    private fun fetchPage(
        isRefresh: Boolean,
        setLoading: Boolean,
        throwOnError: Boolean,
    ) {
        // Query values are read once, before launching. applyQuery writes the new filters first,
        // so they are the ones sent.
        val state = _ui.value
        val page = if (isRefresh) 1 else nextPage
        val startDate = state.customRange.apiStartDate()
        val endDate = state.customRange.apiEndDate()
        launch(showLoading = setLoading, showError = throwOnError) {
            try {
                when (
                    val res = walletRepository.getIncomeRecords(
                        period = state.period.toApiTimeRange(),
                        startDate = if (state.period == SpiritIncomePeriod.CUSTOM) startDate else null,
                        endDate = if (state.period == SpiritIncomePeriod.CUSTOM) endDate else null,
                        incomeType = state.incomeTypeFilter,
                        page = page,
                        size = PAGE_SIZE,
                    )
                ) {
                    is Resource.Success -> {
                        val data = res.data
                        val incoming = SpiritIncomeApiMapper.toDayGroups(data.days)
                        // A refresh replaces the list. A later page appends only when non-empty,
                        // so nextPage stays put on an empty page.
                        if (isRefresh) {
                            loadedGroups = incoming
                            nextPage = 2
                        } else if (incoming.isNotEmpty()) {
                            loadedGroups = loadedGroups + incoming
                            nextPage = page + 1
                        }
                        // An empty follow-up page ends paging regardless of the server flag.
                        val hasMore = when {
                            !isRefresh && incoming.isEmpty() -> false
                            else -> data.hasMore
                        }
                        _ui.update {
                            it.copy(
                                groups = loadedGroups,
                                firstScreenSettled = true,
                                isPullRefreshing = false,
                                errorMessage = null,
                                hasMore = hasMore,
                                periodTotal = SpiritIncomeApiMapper.toPeriodTotal(data),
                            )
                        }
                    }
                    is Resource.Error -> {
                        // A null or blank message falls back to the default text.
                        val msg = res.msg?.trim()?.ifEmpty { "加载失败" } ?: "加载失败"
                        if (isRefresh) {
                            loadedGroups = emptyList()
                            _ui.update {
                                it.copy(
                                    groups = loadedGroups,
                                    firstScreenSettled = true,
                                    isPullRefreshing = false,
                                    errorMessage = if (throwOnError) null else msg,
                                    hasMore = false,
                                )
                            }
                            if (throwOnError) throw IllegalStateException(msg)
                        } else {
                            // A failed later page keeps the loaded groups and hasMore, so loadMore
                            // can try the same page again.
                            _ui.update { it.copy(errorMessage = msg) }
                        }
                    }
                    Resource.Loading -> {}
                }
            } finally {
                // Runs on success, error or throw, releasing the single-request guard and always
                // ending the pull indicator.
                inFlight = false
                _ui.update { it.copy(isPullRefreshing = false) }
            }
        }
    }

    fun loadInitial() {
        loadSummary()
        loadIncomeTypes()
        applyQuery(
            period = SpiritIncomePeriod.TODAY,
            incomeTypeFilter = _ui.value.incomeTypeFilter,
            customRange = _ui.value.customRange,
        )
    }

    fun selectPeriod(period: SpiritIncomePeriod) {
        // CUSTOM is entered only through applyCustomRange, which supplies a range.
        if (period == SpiritIncomePeriod.CUSTOM) return
        // Reselecting a period whose first screen has settled does nothing. A period that has not
        // settled yet is queried again.
        if (_ui.value.period == period && _ui.value.firstScreenSettled) return
        applyQuery(
            period = period,
            incomeTypeFilter = _ui.value.incomeTypeFilter,
            customRange = _ui.value.customRange,
        )
    }

    fun applyCustomRange(range: SpiritIncomeDateRange) {
        // The range is clamped and normalized before it becomes the query.
        val clamped = range.clampedToAvailableWindow().normalized()
        applyQuery(
            period = SpiritIncomePeriod.CUSTOM,
            incomeTypeFilter = _ui.value.incomeTypeFilter,
            customRange = clamped,
        )
    }

    fun applyIncomeTypeFilter(incomeType: Int?) {
        // Unchanged filters, null included, are a no-op.
        if (_ui.value.incomeTypeFilter == incomeType) return
        applyQuery(
            period = _ui.value.period,
            incomeTypeFilter = incomeType,
            customRange = _ui.value.customRange,
        )
    }

    fun loadMore() {
        // Paging stops once hasMore is false or while any request runs.
        if (inFlight || !_ui.value.hasMore) return
        inFlight = true
        fetchPage(isRefresh = false, setLoading = false, throwOnError = false)
    }

    fun reloadFromSwipe() {
        // A swipe during a load only clears the indicator and leaves the running request to
        // finish.
        if (inFlight) {
            _ui.update { it.copy(isPullRefreshing = false) }
            return
        }
        inFlight = true
        nextPage = 1
        loadedGroups = emptyList()
        _ui.update {
            it.copy(
                groups = emptyList(),
                firstScreenSettled = false,
                errorMessage = null,
                isPullRefreshing = true,
                hasMore = false,
            )
        }
        // No loader for a swipe, and a refresh error goes into errorMessage rather than being
        // thrown.
        fetchPage(isRefresh = true, setLoading = false, throwOnError = false)
    }

    fun consumeError() {
        _ui.update { it.copy(errorMessage = null) }
    }

    private fun loadSummary() {
        // Any non-success result is ignored and leaves the header unchanged.
        launchSilent {
            when (val res = walletRepository.getIncomeSummary()) {
                is Resource.Success -> _ui.update {
                    it.copy(header = SpiritIncomeApiMapper.toHeader(res.data))
                }
                else -> Unit
            }
        }
    }

    private fun loadIncomeTypes() {
        launchSilent {
            when (val res = walletRepository.getIncomeTypes()) {
                is Resource.Success -> _ui.update {
                    it.copy(incomeTypeOptions = SpiritIncomeApiMapper.toTypeOptions(res.data))
                }
                else -> Unit
            }
        }
    }

    companion object {
        /**
         * Sent as the size of every record page request.
         */
        const val PAGE_SIZE = 10
    }
}
