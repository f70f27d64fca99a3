/*
 * Loads a points page in two steps, the summary and then the latest detail records, and reports
 * each result as a one-shot event on a buffered shared flow. A flag rejects overlapping loads.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import java.util.Locale
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.mall.repository.PointsRepository

class EvteLioViewModel(
    private val pointsRepository: PointsRepository,
) : BaseViewModel() {
    /**
     * Up to eight events buffer for slow collectors, and past that the oldest is dropped, so emit
     * never suspends. Events emitted with no collector are lost.
     */
    private val _events = MutableSharedFlow<EvteLioUiEvent>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events = _events.asSharedFlow()
    private var loadInFlight = false

    /**
     * Two decimals in a fixed locale, so 12.5 becomes "12.50" on any device.
     */
    private fun Double.formatPoints(): String =
        String.format(Locale.CHINA, "%.2f", this)

    fun loadPage() {
        if (loadInFlight) return
        // The flag is set before launching, so a second call is rejected even before the coroutine
        // starts. The finally block clears it even if a fetch throws.
        loadInFlight = true
        launch(true) {
            try {
                val mainRes = pointsRepository.fetchPointsSummary()
                // A failed summary shows as "0.00", with its trimmed, non-blank message as the
                // toast.
                val currentPointsVal: Double =
                    if (mainRes is Resource.Success) mainRes.data.currentPoints else 0.0
                val mainErr = (mainRes as? Resource.Error)?.msg?.trim()?.takeIf { it.isNotEmpty() }
                _events.emit(
                    EvteLioUiEvent.SummaryLoaded(
                        currentPointsText = currentPointsVal.formatPoints(),
                        errorToast = mainErr,
                    ),
                )

                val listRes = pointsRepository.fetchPointsDetailLatest()
                val list =
                    if (listRes is Resource.Success) listRes.data else emptyList()
                val listErr = (listRes as? Resource.Error)?.msg?.trim()?.takeIf { it.isNotEmpty() }
                _events.emit(
                    EvteLioUiEvent.RecordsLoaded(
                        records = list,
                        showViewMore = list.isNotEmpty(),
                        showEmpty = list.isEmpty(),
                        errorToast = listErr,
                    ),
                )
            } finally {
                loadInFlight = false
            }
        }
    }
}
