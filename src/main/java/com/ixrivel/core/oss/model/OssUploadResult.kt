/*
 * Outcome of one upload; when no url is given, url repeats objectKey.
 */
package com.ixrivel.core.oss.model

data class OssUploadResult(
    val objectKey: String,
    val url: String = objectKey,
)
