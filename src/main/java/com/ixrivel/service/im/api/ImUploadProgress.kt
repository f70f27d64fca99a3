/*
 * Carries an upload's percent progress, keyed by client message id.
 */
package com.ixrivel.service.im.api

data class ImUploadProgress(
    val clientMsgId: String,
    val percent: Int,
)
