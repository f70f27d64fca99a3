/*
 * Request carrying the upload directory that STS credentials are requested for.
 */
package com.ixrivel.core.oss.model

data class OssStsTokenRequest(
    val uploadDir: String,
)
