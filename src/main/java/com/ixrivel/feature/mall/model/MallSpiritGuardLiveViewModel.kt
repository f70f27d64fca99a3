/*
 * Shows the live position of a guarded session named by a token read from saved state, and plans a
 * driving route from that position to the session's destination. start() makes a first query
 * through the repository, and applyData folds the result into one UI state flow. For a valid
 * result, planDrivingRoute geocodes the destination (cached per address) and then asks for a
 * route, in a job of its own. Two loops run until they are cancelled: one re-queries every 60
 * seconds while the state stays valid, and one recomputes the "seconds since update" figure every
 * second. An invalid result cancels all jobs. A sequence counter drops route results that a newer
 * plan has replaced.
 */
package com.ixrivel.feature.mall.model

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.mall.repository.MallRepository
import app.oss.SignedUrlResolver
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.map.MapAddressGeocodeHelper
import com.ixrivel.core.map.MapDrivingRouteHelper
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.GuardLocationQueryResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * 精灵守护实时位置页：按 token 查询位置并规划驾车路线。
 */
class MallSpiritGuardLiveViewModel(
    private val appContext: Context,
    private val mallHomeRepository: MallRepository,
    private val ossMediaResolver: SignedUrlResolver,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /** 来自导航参数 `guard_token`，去除首尾空白。 */
    val token: String = (savedStateHandle.get<String>("guard_token").orEmpty()).trim()

    /**
     * Holds all screen state; every writer copies the previous value through update, so fields it
     * does not name are kept.
     */
    private val _ui = MutableStateFlow(SpiritGuardLiveUiState())
    val ui: StateFlow<SpiritGuardLiveUiState> = _ui.asStateFlow()

    /**
     * startPeriodicTasks replaces pollJob and tickJob together; routeJob is replaced on each route
     * plan.
     */
    private var pollJob: Job? = null
    private var tickJob: Job? = null
    private var routeJob: Job? = null
    /** 与 query 返回时间戳对应，用于每秒更新「x秒前更新」。 */
    private var locationUpdatedAtMs: Long? = null

    /**
     * A null result only clears loading and validity and leaves every other field as it was.
     */
    private suspend fun applyData(data: GuardLocationQueryResponse?) {
        if (data == null) {
            _ui.update { it.copy(loading = false, valid = false) }
            return
        }
        // When elfName is blank after trimming, displayName is used; if both are blank, the
        // previous name is kept below.
        val name = data.elfName.trim().ifEmpty { data.displayName.trim() }
        val avatar = ossMediaResolver.resolveNullableUrl(data.elfAvatar).orEmpty()
        val destAddr = data.destination.trim()
        val eLat = data.lat
        val eLng = data.lng

        // Route fields keep their previous values here because the new route arrives later from
        // planDrivingRoute, so the old route stays on screen until it is replaced.
        _ui.update { prev ->
            locationUpdatedAtMs = resolveUpdatedAtMs(data.ts)
            prev.copy(
                loading = false,
                valid = data.valid,
                elfName = name.ifEmpty { prev.elfName },
                elfAvatarUrl = avatar.ifEmpty { prev.elfAvatarUrl },
                elfPhone = data.elfPhone.trim(),
                updatedAgoSeconds = resolveUpdatedAgoSeconds(data.ts),
                endedStartText = formatEpoch(data.startedAt),
                endedFinishText = formatEpoch(data.endedAt),
                endedDurationMinutes = resolveDurationMinutes(data.durationSec, data.startedAt, data.endedAt),
                destination = destAddr,
                lat = eLat,
                lng = eLng,
                destLat = if (data.valid) prev.destLat else Double.NaN,
                destLng = if (data.valid) prev.destLng else Double.NaN,
                // 仅有效守护段保留路线；非有效清空终点与路线
                routePoints = if (data.valid) prev.routePoints else emptyList(),
                distanceKmText = if (data.valid) prev.distanceKmText else "--",
                etaMinutesText = if (data.valid) prev.etaMinutesText else "--",
                errorMessage = null,
            )
        }

        // An invalid result ends the session: clearing the timestamp stops the tick loop from
        // changing the seconds, and stopPolling also cancels any route search in flight.
        if (!data.valid) {
            locationUpdatedAtMs = null
            stopPolling()
            return
        }
        planDrivingRoute(eLat, eLng, destAddr)
    }

    /** 目的地文案中的「…市」作地理编码城市偏好。 */
    private fun extractCityHint(address: String): String =
        Regex("([\\u4e00-\\u9fa5]{2,20}市)").find(address)?.groupValues?.getOrNull(1).orEmpty()

    /**
     * An exact (0, 0) position or an empty destination skips planning and leaves the previous
     * route in place.
     */
    private fun planDrivingRoute(elfLat: Double, elfLng: Double, destination: String) {
        if (elfLat == 0.0 && elfLng == 0.0) return
        if (destination.isEmpty()) return

        // Each plan takes a new number. After every suspension point, a job whose number is no
        // longer current returns, so a slow earlier search cannot overwrite a newer one.
        routeSeq += 1
        val seq = routeSeq
        routeJob?.cancel()
        routeJob = viewModelScope.launch {
            val dest = resolveDestination(destination) ?: return@launch
            if (seq != routeSeq) return@launch
            val path = MapDrivingRouteHelper.searchSuspend(
                appContext, elfLat, elfLng, dest.lat, dest.lng,
            )
            if (seq != routeSeq) return@launch
            if (path != null && path.points.isNotEmpty()) {
                val km = path.distanceMeters / 1000.0
                // Rounds the ETA up to whole minutes with a minimum of 1: 61 s gives (61+59)/60 =
                // 2, and 0 s gives 1.
                val mins = max(1, (path.durationSeconds + 59) / 60)
                _ui.update {
                    it.copy(
                        destLat = dest.lat,
                        destLng = dest.lng,
                        routePoints = path.points.map { p -> SpiritGuardRoutePoint(p.latitude, p.longitude) },
                        routeEpoch = seq,
                        distanceKmText = formatDistanceKm(km),
                        etaMinutesText = mins.toString(),
                    )
                }
                return@launch
            }
            // When no route is found, the destination point is still published, but the route is
            // emptied and the texts show "--".
            _ui.update {
                it.copy(
                    destLat = dest.lat,
                    destLng = dest.lng,
                    routePoints = emptyList(),
                    routeEpoch = seq,
                    distanceKmText = "--",
                    etaMinutesText = "--",
                )
            }
        }
    }

    /**
     * The cache matches only the exact address string. The NaN start values force a geocode on the
     * first call, and a failed geocode returns null without touching the cache.
     */
    private suspend fun resolveDestination(address: String): MapAddressGeocodeHelper.GeoPoint? {
        if (address == cachedDestAddress && cachedDestLat.isFinite() && cachedDestLng.isFinite()) {
            return MapAddressGeocodeHelper.GeoPoint(cachedDestLat, cachedDestLng)
        }
        val cityPref = extractCityHint(address)
        val p = MapAddressGeocodeHelper.geocode(appContext, address, cityPref) ?: return null
        cachedDestAddress = address
        cachedDestLat = p.lat
        cachedDestLng = p.lng
        return p
    }

    /**
     * The first poll waits a full interval because start() has already queried. The poll loop
     * exits once the state turns invalid. The tick loop runs until it is cancelled, but it writes
     * only while the state is valid, a timestamp is known and the seconds value has changed.
     */
    private fun startPeriodicTasks() {
        stopPollingJobsOnly()
        pollJob =
            viewModelScope.launch {
                delay(POLL_INTERVAL_MS)
                while (isActive && _ui.value.valid) {
                    refresh(showLoading = false)
                    delay(POLL_INTERVAL_MS)
                }
            }
        tickJob =
            viewModelScope.launch {
                while (isActive) {
                    delay(TICK_INTERVAL_MS)
                    if (_ui.value.valid) {
                        locationUpdatedAtMs?.let { at ->
                            val sec = max(0L, (System.currentTimeMillis() - at) / 1000L)
                            if (_ui.value.updatedAgoSeconds != sec) {
                                _ui.update { it.copy(updatedAgoSeconds = sec) }
                            }
                        }
                    }
                }
            }
    }

    private fun stopPollingJobsOnly() {
        pollJob?.cancel()
        pollJob = null
        tickJob?.cancel()
        tickJob = null
    }

    /**
     * Unlike stopPollingJobsOnly, this also cancels the route job.
     */
    fun stopPolling() {
        pollJob?.cancel()
        pollJob = null
        tickJob?.cancel()
        tickJob = null
        routeJob?.cancel()
        routeJob = null
    }

    /**
     * Worked values: 0.05 km gives "0.05", 3.456 km gives "3.5" and 12.6 km gives "13".
     */
    private fun formatDistanceKm(km: Double): String =
        when {
            km < 0.1 -> String.format(Locale.CHINA, "%.2f", km)
            km < 10.0 -> String.format(Locale.CHINA, "%.1f", km)
            else -> km.roundToInt().toString()
        }

    /**
     * 格式化为 `yyyy-MM-dd HH:mm`，秒级时间戳先换算为毫秒。
     */
    private fun formatEpoch(epoch: Long): String {
        if (epoch <= 0L) return "--"
        // Values below 10^12 are treated as seconds: 1_700_000_000 becomes milliseconds by
        // multiplying by 1000.
        val ms = if (epoch < 1_000_000_000_000L) epoch * 1000L else epoch
        return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(ms))
    }

    /**
     * On error, only loading and the message change, and a blank message becomes null. A success
     * is handled entirely by applyData.
     */
    private fun refresh(showLoading: Boolean) {
        launch(
            showLoading = showLoading,
        ) {
            when (val res = mallHomeRepository.getGuardLocation(token)) {
                is Resource.Success -> applyData(res.data)
                is Resource.Error -> {
                    val err = res.msg?.trim().orEmpty()
                    _ui.update { it.copy(loading = false, errorMessage = err.ifEmpty { null }) }
                }
                Resource.Loading -> Unit
            }
        }
    }

    /**
     * 优先用 [durationSec]；缺失时用起止时间戳差，按分钟向上取整返回。
     */
    private fun resolveDurationMinutes(durationSec: Long, startedAt: Long, endedAt: Long): Long? {
        // Example: durationSec 0, start 1000 and end 1130 give 130 s, which rounds up to
        // (130+59)/60 = 3 minutes. Millisecond timestamps are divided by 1000 first, and a
        // negative difference clamps to 0, which returns null.
        var d = durationSec
        if (d <= 0L && startedAt > 0L && endedAt > 0L) {
            val a = if (startedAt >= 1_000_000_000_000L) startedAt / 1000L else startedAt
            val b = if (endedAt >= 1_000_000_000_000L) endedAt / 1000L else endedAt
            d = max(0L, b - a)
        }
        if (d <= 0L) return null
        return max(1L, (d + 59) / 60)
    }

    /**
     * A timestamp in the future clamps to 0 seconds instead of going negative.
     */
    private fun resolveUpdatedAgoSeconds(tsSec: Long): Long? {
        val ms = resolveUpdatedAtMs(tsSec) ?: return null
        return max(0L, (System.currentTimeMillis() - ms) / 1000L)
    }

    private fun resolveUpdatedAtMs(tsSec: Long): Long? {
        if (tsSec <= 0L) return null
        return if (tsSec < 1_000_000_000_000L) tsSec * 1000L else tsSec
    }

    /**
     * Called by the screen after it has shown the message, so the same message is not shown again.
     */
    fun consumeError() {
        _ui.update { it.copy(errorMessage = null) }
    }

    /**
     * 从后台回到页面时恢复轮询与计时。
     */
    fun resumePeriodicTasks() {
        // Polling resumes only with a token and a last known state that is valid, so an ended
        // session stays stopped.
        if (token.isEmpty()) return
        if (!_ui.value.valid) return
        startPeriodicTasks()
    }

    /**
     * The periodic tasks start whatever the first query returns; the poll loop checks validity
     * only after its first delay.
     */
    fun start() {
        if (token.isEmpty()) {
            // 无 token 不请求接口，仅提示状态。
            _ui.update { it.copy(loading = false, valid = false, errorMessage = "token empty") }
            return
        }
        refresh(showLoading = true)
        startPeriodicTasks()
    }

    /**
     * These fields persist across polls, so an unchanged destination is geocoded only once.
     */
    private var cachedDestAddress: String = ""
    private var cachedDestLat: Double = Double.NaN
    private var cachedDestLng: Double = Double.NaN
    /**
     * Also published as routeEpoch, so the UI can tell a new route from a repeated one.
     */
    private var routeSeq: Long = 0L

    companion object {
        // 每分钟拉取一次位置；每秒只更新本地秒数不请求。
        private const val POLL_INTERVAL_MS = 60_000L
        private const val TICK_INTERVAL_MS = 1_000L
    }
}
