/*
 * Represents an upload's outcome as either a Success holding the uploaded URL with optional media
 * details, or a Failure with a reason; objectKey equals url unless given.
 */
package com.ixrivel.service.im.api

sealed class UploadResult {
    data class Success(
        val url: String,
        val objectKey: String = url,
        val width: Int? = null,
        val height: Int? = null,
        val durationMs: Long? = null,
        val coverUrl: String? = null,
        val size: Long? = null,
        val mime: String? = null,
        val name: String? = null
    ) : UploadResult()

    data class Failure(val reason: String, val cause: Throwable? = null) : UploadResult()
}
