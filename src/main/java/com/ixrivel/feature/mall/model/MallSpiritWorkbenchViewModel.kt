/*
 * Drives the workbench screen: one immutable MallSpiritWorkbenchUiState lives in a StateFlow, and
 * one-shot messages go out through a SharedFlow. A refresh starts the home, wallet, order-count,
 * work-status and stats requests in parallel, then applies their results one after another.
 * Choosing a period reloads only the stats. Toggling work status and relocating write to the
 * repositories and then patch the state. Errors become ShowMessage events that fall back to a
 * string resource when the server message is null or empty, and stats responses are dropped if the
 * selected period changed while they were pending.
 */
package com.ixrivel.feature.mall.model

import android.content.Context
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.map.LocationResult
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.data.SpiritOrderStatusCount
import com.ixrivel.feature.mall.data.SpiritUserCenterInfo
import com.ixrivel.feature.mall.data.SpiritWorkbenchOverviewPeriod
import com.ixrivel.feature.mall.data.isSpiritWorkStatusAccepting
import com.ixrivel.feature.mall.data.locationDisplayLine
import com.ixrivel.feature.mall.data.sanitizeAddressDisplayLine
import com.ixrivel.feature.mall.data.statsDateRange
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.mall.repository.MallRepository
import app.mall.repository.WalletRepository

class MallSpiritWorkbenchViewModel(
    private val appContext: Context,
    private val mallHomeRepository: MallRepository,
    private val mallWalletRepository: WalletRepository,
) : BaseViewModel() {

    private val _ui = MutableStateFlow(MallSpiritWorkbenchUiState())
    val ui: StateFlow<MallSpiritWorkbenchUiState> = _ui.asStateFlow()

    /**
     * Holds up to 8 undelivered events on top of zero replay, so emit rarely suspends; with no
     * active collector, an emitted message is simply lost.
     */
    private val _events = MutableSharedFlow<MallSpiritWorkbenchUiEvent>(extraBufferCapacity = 8)
    val events: SharedFlow<MallSpiritWorkbenchUiEvent> = _events.asSharedFlow()

    /**
     * Guard flags set and cleared by refresh and toggleWorkStatus; each is reset in a finally
     * block so a failed or cancelled request never leaves it stuck.
     */
    private var refreshInFlight = false
    private var toggleInFlight = false

    fun loadInitial() {
        refresh(fromSwipe = false)
    }

    fun reloadFromSwipe() {
        refresh(fromSwipe = true)
    }

    fun selectOverviewPeriod(period: SpiritWorkbenchOverviewPeriod) {
        // Selecting the period already shown does nothing, so no duplicate stats request is sent.
        if (_ui.value.overviewPeriod == period) return
        // State is updated before the request so loadOverviewStats can compare against it;
        // switching A then B makes A's late response fail that check and get discarded.
        _ui.update { it.copy(overviewPeriod = period) }
        launch(false, false) { loadOverviewStats(period) }
    }

    fun toggleWorkStatus() {
        if (toggleInFlight) return
        val current = _ui.value.acceptOrders
        // Maps the boolean to the 0/1 flag sent to the repository: currently accepting (true)
        // sends 0, otherwise 1.
        val target = if (current) 0 else 1
        toggleInFlight = true
        _ui.update { it.copy(togglingWorkStatus = true) }
        launch(false, false) {
            try {
                when (val r = mallHomeRepository.toggleSpiritWorkStatus(target)) {
                    is Resource.Success -> {
                        // Flips the value captured before the request instead of re-reading state,
                        // and no refetch of the server status follows.
                        _ui.update { it.copy(acceptOrders = !current) }
                    }
                    is Resource.Error -> {
                        _events.emit(
                            MallSpiritWorkbenchUiEvent.ShowMessage(
                                r.msg.orEmpty().ifEmpty {
                                    appContext.getString(R.string.mall_spirit_workbench_switch_failed)
                                },
                            ),
                        )
                    }
                    Resource.Loading -> Unit
                }
            } finally {
                // Runs on success, error and cancellation alike, so the switch becomes usable
                // again in every case.
                toggleInFlight = false
                _ui.update { it.copy(togglingWorkStatus = false) }
            }
        }
    }

    private fun refresh(fromSwipe: Boolean) {
        // A running refresh absorbs the new call; a swipe that arrives meanwhile only has its
        // spinner cleared, and the running refresh publishes the data.
        if (refreshInFlight) {
            if (fromSwipe) {
                _ui.update { it.copy(isPullRefreshing = false) }
            }
            return
        }
        refreshInFlight = true
        if (fromSwipe) {
            _ui.update { it.copy(isPullRefreshing = true) }
        }
        launch(false, false) {
            try {
                // 并发请求各项数据，再依次处理结果
                coroutineScope {
                    // Captured once, so the stats call and its staleness check both use the period
                    // selected when the refresh started.
                    val period = _ui.value.overviewPeriod
                    val homeDeferred = async { mallHomeRepository.getSpiritWorkbenchHome() }
                    val walletDeferred = async { mallWalletRepository.getHome() }
                    val orderCountDeferred = async { mallHomeRepository.getSpiritOrderStatusCount() }
                    val workStatusDeferred = async { mallHomeRepository.getWorkbenchStatus() }
                    val statsDeferred = async<Unit> { loadOverviewStats(period) }

                    // Results are awaited in a fixed order, so a slow home response delays
                    // applying faster ones; inside coroutineScope, an exception thrown by any
                    // child cancels the others.
                    when (val homeRes = homeDeferred.await()) {
                        is Resource.Success -> {
                            // A success with null data is treated as an empty info object, not
                            // skipped.
                            val remote = homeRes.data ?: SpiritUserCenterInfo()
                            val merged = mergePreservingLocalLocation(_ui.value.homeInfo, remote)
                            val line = merged.locationDisplayLine()
                            val cur = _ui.value.locationLine
                            // Example: a blank server line with a current line of "X" keeps "X",
                            // while any non-blank server line replaces the current one; the first
                            // two branches give the same result.
                            val newLine = when {
                                cur.isBlank() && line.isNotBlank() -> line
                                line.isNotBlank() -> line
                                else -> cur
                            }
                            _ui.update { it.copy(homeInfo = merged, locationLine = newLine) }
                        }
                        is Resource.Error -> {
                            _events.emit(
                                MallSpiritWorkbenchUiEvent.ShowMessage(
                                    homeRes.msg.orEmpty().ifEmpty {
                                        appContext.getString(R.string.mall_spirit_workbench_load_failed)
                                    },
                                ),
                            )
                        }
                        Resource.Loading -> Unit
                    }

                    // Work-status errors are silent, and acceptOrders keeps its previous value.
                    when (val statusRes = workStatusDeferred.await()) {
                        is Resource.Success -> {
                            _ui.update {
                                it.copy(
                                    acceptOrders = isSpiritWorkStatusAccepting(
                                        statusRes.data.workStatus,
                                    ),
                                )
                            }
                        }
                        is Resource.Error -> Unit
                        Resource.Loading -> Unit
                    }

                    when (val walletRes = walletDeferred.await()) {
                        is Resource.Success -> {
                            _ui.update {
                                // Null wallet data shows 0.0; a failed call leaves the old balance
                                // untouched.
                                it.copy(walletBalance = walletRes.data?.totalBalance ?: 0.0)
                            }
                        }
                        else -> Unit
                    }

                    when (val countRes = orderCountDeferred.await()) {
                        is Resource.Success -> {
                            val counts = countRes.data ?: SpiritOrderStatusCount()
                            _ui.update { it.copy(orderStatusCount = counts) }
                        }
                        else -> Unit
                    }

                    statsDeferred.await()
                }
            } finally {
                // coroutineScope returns only after all five children finish, so both flags reset
                // only once every request has ended or failed.
                refreshInFlight = false
                _ui.update { it.copy(isPullRefreshing = false) }
            }
        }
    }

    /**
     * Turns the period into a start and end through statsDateRange, fetches the stats and applies
     * them only while that period is still selected; refresh and selectOverviewPeriod both call
     * it, so two requests for the same period can race and the later-finishing one wins.
     */
    private suspend fun loadOverviewStats(period: SpiritWorkbenchOverviewPeriod) {
        val (start, end) = period.statsDateRange()
        when (val r = mallHomeRepository.getSpiritWorkbenchStats(start, end)) {
            is Resource.Success -> {
                if (_ui.value.overviewPeriod != period) return
                _ui.update { it.copy(stats = r.data) }
            }
            is Resource.Error -> {
                // An error for a period the user has already left is suppressed as well, so no
                // message appears about a view no longer shown.
                if (_ui.value.overviewPeriod != period) return
                _events.emit(
                    MallSpiritWorkbenchUiEvent.ShowMessage(
                        r.msg.orEmpty().ifEmpty {
                            appContext.getString(R.string.mall_spirit_workbench_load_failed)
                        },
                    ),
                )
            }
            Resource.Loading -> Unit
        }
    }

    /** 远端没有定位信息而本地有时，保留本地的定位字段。 */
    private fun mergePreservingLocalLocation(
        prev: SpiritUserCenterInfo?,
        remote: SpiritUserCenterInfo,
    ): SpiritUserCenterInfo {
        // Example: prev has a location line and remote has none, so the result is remote with
        // prev's six location fields; if neither has one, remote is returned unchanged.
        if (prev == null) return remote
        if (remote.locationDisplayLine().isNotBlank()) return remote
        if (prev.locationDisplayLine().isBlank()) return remote
        return remote.copy(
            latitude = prev.latitude,
            longitude = prev.longitude,
            province = prev.province,
            city = prev.city,
            district = prev.district,
            address = prev.address,
        )
    }

    /** 由 [applyRelocatedLocation] 调用；忽略非有限值及 (0, 0) 坐标。 */
    private fun uploadRelocatedLocation(lng: Double, lat: Double) {
        if (!lng.isFinite() || !lat.isFinite()) return
        // Only exactly (0, 0) is rejected; a point with just one zero coordinate is still
        // uploaded.
        if (lng == 0.0 && lat == 0.0) return
        launch(false, false) {
            // Success needs no state change, because applyRelocatedLocation has already written
            // the location locally.
            when (val r = mallHomeRepository.updateUserLocation(lng, lat)) {
                is Resource.Success -> Unit
                is Resource.Error -> {
                    _events.emit(
                        MallSpiritWorkbenchUiEvent.ShowMessage(
                            r.msg.orEmpty().ifEmpty {
                                appContext.getString(R.string.mall_spirit_workbench_location_upload_failed)
                            },
                        ),
                    )
                }
                Resource.Loading -> Unit
            }
        }
    }

    /**
     * Writes the new location into state before uploading, so the UI changes at once and a failed
     * upload only shows a message, with no rollback. A null homeInfo starts from a default object,
     * and a later refresh whose server data lacks a location keeps these fields through
     * mergePreservingLocalLocation.
     */
    fun applyRelocatedLocation(location: LocationResult) {
        // The sanitized line serves both as the visible location line and as homeInfo.address.
        val line = sanitizeAddressDisplayLine(location.toDisplayLine())
        _ui.update { st ->
            val base = st.homeInfo ?: SpiritUserCenterInfo()
            st.copy(
                locationLine = line,
                homeInfo = base.copy(
                    latitude = location.latitude,
                    longitude = location.longitude,
                    province = location.province,
                    city = location.city,
                    district = location.district,
                    address = line,
                ),
            )
        }
        // Longitude comes first, matching the parameter order of uploadRelocatedLocation and
        // updateUserLocation.
        uploadRelocatedLocation(location.longitude, location.latitude)
    }
}
