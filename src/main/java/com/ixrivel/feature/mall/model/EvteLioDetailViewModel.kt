/*
 * Loads one month of points records page by page and turns them into list rows with date headers,
 * reporting results to the screen through a shared event flow. Year and month are chosen through
 * initYearMonth or selectYearMonth; loadFirstPage and loadMore both go through loadRecords, which
 * fetches from the repository. Each successful page is merged into accumulatedGroups, and the
 * whole list is rebuilt and sent every time. A generation counter lets a newer first-page load
 * make an older request's result be ignored.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.PointsDailyGroupDto
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.mall.repository.PointsRepository
import java.util.Calendar
import java.util.Locale

class EvteLioDetailViewModel(
    private val pointsRepository: PointsRepository,
) : BaseViewModel() {

    /**
     * With a buffer of 16 and DROP_OLDEST, emit never suspends; when the buffer is full, the
     * oldest pending event is lost.
     */
    private val _events = MutableSharedFlow<EvteLioDetailUiEvent>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<EvteLioDetailUiEvent> = _events.asSharedFlow()

    private var selectedYear: Int = Calendar.getInstance().get(Calendar.YEAR)
    /**
     * Calendar.MONTH counts from zero, so adding 1 gives the 1..12 range used everywhere else
     * here.
     */
    private var selectedMonth: Int = Calendar.getInstance().get(Calendar.MONTH) + 1
    private var nextPageNo = 1
    private var hasMore = false
    private var listInFlight = false
    private var loadGeneration = 0
    private val accumulatedGroups = mutableListOf<PointsDailyGroupDto>()

    fun currentYear(): Int = selectedYear
    fun currentMonth(): Int = selectedMonth

    /**
     * Sets the month and label without loading, unlike selectYearMonth; a month of 0 becomes 1 and
     * 13 becomes 12.
     */
    fun initYearMonth(year: Int, month: Int) {
        selectedYear = year
        selectedMonth = month.coerceIn(1, 12)
        emitMonthLabel()
    }

    fun selectYearMonth(year: Int, month: Int) {
        selectedYear = year
        selectedMonth = month.coerceIn(1, 12)
        emitMonthLabel()
        loadFirstPage()
    }

    fun loadFirstPage() {
        loadRecords(isLoadMore = false)
    }

    fun loadMore() {
        loadRecords(isLoadMore = true)
    }

    private fun emitMonthLabel() {
        // The label is zero-padded, so month 3 shows as "03".
        launch(false) {
            _events.emit(
                EvteLioDetailUiEvent.MonthLabelUpdated(
                    String.format(Locale.CHINA, "%d年%02d月", selectedYear, selectedMonth),
                ),
            )
        }
    }

    private fun loadRecords(isLoadMore: Boolean) {
        // A next-page request made while another is running is dropped, not queued; a first-page
        // request replaces the running one, whose result is then ignored.
        if (listInFlight && isLoadMore) return
        // Once a page reports no more data, further loadMore calls do nothing until a first-page
        // load succeeds with more pages.
        if (isLoadMore && !hasMore) return
        listInFlight = true
        // The captured generation is checked after the fetch, so only the most recent request may
        // change state or emit.
        val generation = ++loadGeneration
        val pageToFetch = if (isLoadMore) nextPageNo else 1
        launch(!isLoadMore) {
            try {
                when (
                    val result =
                        pointsRepository.fetchPointsDetailGrouped(
                            selectedYear,
                            selectedMonth,
                            pageToFetch,
                            PAGE_SIZE,
                        )
                    ) {
                    is Resource.Success -> {
                        // A stale result is dropped without touching accumulatedGroups or the
                        // paging fields.
                        if (generation != loadGeneration) return@launch
                        val incoming = result.data
                        if (!isLoadMore) {
                            accumulatedGroups.clear()
                        }
                        appendDailyGroups(accumulatedGroups, incoming.dailyGroups)
                        hasMore = incoming.hasMore
                        // After fetching page 2 with more available, the next request asks for
                        // page 3; on the last page the number stays put.
                        nextPageNo = if (incoming.hasMore) pageToFetch + 1 else pageToFetch
                        val rows = buildDetailListItems(accumulatedGroups)
                        // all returns true on an empty list, so a month with no groups, or groups
                        // without items, shows the empty state.
                        val showEmpty = accumulatedGroups.all { group -> group.items.isEmpty() }
                        // replaceAll is always true because rows are rebuilt from every page
                        // gathered so far.
                        _events.emit(
                            EvteLioDetailUiEvent.PageDone(
                                replaceAll = true,
                                items = rows,
                                showEmpty = showEmpty,
                                hasMore = hasMore,
                                success = true,
                                errorToast = null,
                            ),
                        )
                    }
                    is Resource.Error -> {
                        if (generation != loadGeneration) return@launch
                        // A failed next page keeps the existing rows; a failed first page clears
                        // them and shows the empty state, with a blank message turned into no
                        // toast.
                        if (isLoadMore) {
                            _events.emit(EvteLioDetailUiEvent.LoadMoreError(result.msg?.trim()))
                        } else {
                            accumulatedGroups.clear()
                            _events.emit(
                                EvteLioDetailUiEvent.PageDone(
                                    replaceAll = true,
                                    items = emptyList(),
                                    showEmpty = true,
                                    hasMore = false,
                                    success = false,
                                    errorToast = result.msg?.trim()?.takeIf { it.isNotEmpty() },
                                ),
                            )
                        }
                    }
                    Resource.Loading -> Unit
                }
            } finally {
                // Only the newest request clears the flag, so a superseded job finishing late
                // cannot unblock loadMore while a newer request is still running.
                if (generation == loadGeneration) listInFlight = false
            }
        }
    }

    /** Merges a page into the list, joining the boundary day when it continues across pages. */
    private fun appendDailyGroups(
        accumulated: MutableList<PointsDailyGroupDto>,
        incoming: List<PointsDailyGroupDto>,
    ) {
        if (incoming.isEmpty()) return
        if (accumulated.isEmpty()) {
            accumulated.addAll(incoming)
            return
        }
        val last = accumulated.last()
        val first = incoming.first()
        // If the list ends with a day holding 3 records and the new page starts with that same day
        // holding 2, the two become one group with 5 records, taking isComplete from the new page.
        // Groups with blank dates are never merged.
        if (last.date == first.date && last.date.isNotBlank()) {
            val lastIndex = accumulated.lastIndex
            accumulated[lastIndex] =
                last.copy(
                    isComplete = first.isComplete,
                    items = last.items + first.items,
                )
            accumulated.addAll(incoming.drop(1))
        } else {
            accumulated.addAll(incoming)
        }
    }

    private fun buildDetailListItems(groups: List<PointsDailyGroupDto>): List<EvteLioDetailListItem> {
        return buildList {
            for (group in groups) {
                // Groups with a blank date add their records with no header in front of them.
                val dateLabel = group.date.trim()
                if (dateLabel.isNotEmpty()) {
                    add(EvteLioDetailListItem.DateHeader(dateLabel))
                }
                for (item in group.items) {
                    add(EvteLioDetailListItem.Record(item))
                }
            }
        }
    }

    companion object {
        /**
         * Sent as the page size on every fetch.
         */
        private const val PAGE_SIZE = 20
    }
}
