/*
 * Holds a session's id, name, string start and end times, status and countdown seconds.
 */
package com.ixrivel.feature.mall.data

data class SeckillSession(
    val sessionId: Long,
    val sessionName: String,
    val startTime: String,
    val endTime: String,
    val sessionStatus: String,
    val countdownSeconds: Long
)
