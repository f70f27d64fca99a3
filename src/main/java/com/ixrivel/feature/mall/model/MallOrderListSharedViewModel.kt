/*
 * Holds a nullable Int time range in a private MutableStateFlow, and collectors only see it
 * through a read-only StateFlow.
 */
package com.ixrivel.feature.mall.model

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** 共享的时间筛选 */
class MallOrderListSharedViewModel : ViewModel() {

    private val _timeRange = MutableStateFlow<Int?>(null)
    val timeRange: StateFlow<Int?> = _timeRange.asStateFlow()

    /**
     * Null restores the initial unset value; StateFlow does not emit when the new value equals the
     * current one.
     */
    fun setTimeRange(range: Int?) {
        _timeRange.value = range
    }
}
