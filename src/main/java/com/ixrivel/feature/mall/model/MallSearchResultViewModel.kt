/*
 * Drives the mall product search results screen: public actions change one immutable UI state held
 * in a StateFlow and, when the keyword, sort or filters change, clear the list and fetch page 1
 * again. Each fetch reads the current state, asks the repository for a page of 20, and then either
 * replaces or appends the items. A generation counter raised on every reset lets a late reply from
 * an older query be dropped. The nextPage and inFlight fields pace the appending calls made by
 * loadMore.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.MallSearchFilters
import com.ixrivel.feature.mall.data.hasMoreForPaging
import app.util3.AuthSession
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.mall.repository.MallRepository

class MallSearchResultViewModel(
    private val mallHomeRepository: MallRepository,
) : BaseViewModel() {
    private val _ui = MutableStateFlow(MallSearchResultUiState())
    val ui: StateFlow<MallSearchResultUiState> = _ui.asStateFlow()

    /**
     * Page the next append will request. It is set back to 1 on each reset and to one past the
     * page just loaded on success.
     */
    private var nextPage = 1
    /**
     * True while a fetch coroutine runs, so loadMore refuses to start another one.
     */
    private var inFlight = false
    /**
     * Raised on each reset load; a reply whose captured value no longer matches this counter is
     * ignored.
     */
    private var requestGen = 0

    fun applyKeyword(keyword: String) {
        val trimmed = keyword.trim()
        if (trimmed.isEmpty()) return

        // Repeating the same keyword after its first screen has settled does nothing. If that
        // first load has not settled yet, the search is sent again.
        if (trimmed == _ui.value.keyword && _ui.value.firstScreenSettled) {
            return
        }
        _ui.update {
            it.copy(
                keyword = trimmed,
                list = emptyList(),
                firstScreenSettled = false,
                hasMore = false,
                errorMessage = null,
            )
        }
        nextPage = 1
        loadPage(resetList = true)
    }

    private fun loadPage(resetList: Boolean) {
        val keyword = _ui.value.keyword
        if (keyword.isBlank()) return
        // Reset loads always ask for page 1, while appends use nextPage; for example, after pages
        // 1 and 2 succeed, nextPage is 3.
        val page = if (resetList) 1 else nextPage
        if (resetList) requestGen++
        val gen = requestGen
        // Sort and filters are read once here, so the request matches the state at launch time.
        val st = _ui.value
        // Falls back to user id 1 when the session id is not numeric
        val userId = AuthSession.getUserIdString().toLongOrNull() ?: 1L

        launch(false, false) {
            inFlight = true
            val r = mallHomeRepository.searchProducts(
                userId = userId,
                keyword = keyword,
                sortType = st.sortOption.apiSortType,
                filters = st.filters,
                pageNo = page,
                pageSize = 20,
            )
            // A response for a query that has since been restarted is dropped.
            if (gen != requestGen) return@launch
            when (r) {
                is Resource.Success -> {
                    val data = r.data
                    val items = data.items
                    // On reset the reply replaces the list; otherwise it is appended, so 20 shown
                    // plus 20 returned gives 40.
                    val merged = if (resetList) items else _ui.value.list + items
                    // Uses the same page size of 20 as the request to decide whether another page
                    // exists.
                    val more = data.hasMoreForPaging(20)
                    nextPage = page + 1
                    _ui.update {
                        it.copy(
                            list = merged,
                            firstScreenSettled = true,
                            hasMore = more,
                            errorMessage = null,
                        )
                    }
                }

                is Resource.Error -> {
                    // A missing or blank message becomes null, so no error is shown, and the
                    // current list is kept.
                    val msg = r.msg?.trim().orEmpty()
                    _ui.update {
                        it.copy(
                            firstScreenSettled = true,
                            errorMessage = msg.ifEmpty { null },
                        )
                    }
                }

                Resource.Loading -> Unit
            }
            inFlight = false
        }
    }

    /**
     * Shared reset path for sort and filter changes; the keyword is left as it is.
     */
    private fun restartQuery() {
        if (_ui.value.keyword.isBlank()) return
        _ui.update {
            it.copy(
                list = emptyList(),
                firstScreenSettled = false,
                hasMore = false,
                errorMessage = null,
            )
        }
        nextPage = 1
        loadPage(resetList = true)
    }

    fun applyFilters(filters: MallSearchFilters) {
        // Equal filters cause no reload.
        if (filters == _ui.value.filters) return
        _ui.update { it.copy(filters = filters) }
        restartQuery()
    }

    fun toggleLayoutMode() {
        _ui.update {
            it.copy(
                layoutMode = when (it.layoutMode) {
                    MallSearchResultLayoutMode.WATERFALL -> MallSearchResultLayoutMode.LIST
                    MallSearchResultLayoutMode.LIST -> MallSearchResultLayoutMode.WATERFALL
                },
            )
        }
    }

    /**
     * Called once the error has been shown, so it does not appear again.
     */
    fun consumeError() {
        _ui.update { it.copy(errorMessage = null) }
    }

    fun loadMore() {
        // Appending needs a keyword, no fetch in progress and a last reply that reported more
        // pages.
        if (_ui.value.keyword.isBlank() || inFlight) return
        if (!_ui.value.hasMore) return
        loadPage(resetList = false)
    }

    fun selectSortOption(option: MallSearchSortOption) {
        // Picking the current sort again causes no reload.
        if (_ui.value.sortOption == option) return
        _ui.update { it.copy(sortOption = option) }
        restartQuery()
    }
}
