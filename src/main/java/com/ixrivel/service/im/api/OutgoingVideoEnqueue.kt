/*
 * Holds a local video path, optional duration in milliseconds and dimensions.
 */
package com.ixrivel.service.im.api

data class OutgoingVideoEnqueue(
    val localPath: String,
    val durationMs: Long? = null,
    val width: Int? = null,
    val height: Int? = null,
)
