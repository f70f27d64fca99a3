/*
 * Six outcomes, named by value, for retrying an outbound message.
 */
package com.ixrivel.service.im.api

enum class OutboundRetryResult {
    SUCCESS,
    UPLOAD_FAILED,
    LOCAL_FILE_MISSING,
    NOT_FOUND,
    NOT_RETRYABLE,
    NOT_CONNECTED,
}
