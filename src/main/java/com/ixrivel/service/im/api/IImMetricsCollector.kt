/*
 * Reporting contract for IM metrics: latency, reconnects with average duration, sync recoveries,
 * online time.
 */
package com.ixrivel.service.im.api

/**
 * IM 指标上报接口。
 */
interface IImMetricsCollector {
    fun reportE2ELatency(latencyMs: Long)

    fun reportReconnect(count: Int, avgMs: Long)

    fun reportSyncRecoveredCount(count: Int)

    fun reportOnlineDuration(durationMs: Long)
}
