/*
 * Temporary STS credentials, bucket, endpoint and upload target. The directory defaults to empty,
 * and the object key and URL may be absent.
 */
package com.ixrivel.core.oss.model

data class OssStsTokenData(
    val accessKeyId: String,
    val accessKeySecret: String,
    val securityToken: String,
    val expiration: String,
    val bucketName: String,
    val endpoint: String,
    val dirPath: String = "",
    val objectKey: String? = null,
    val url: String? = null,
)
