/*
 * Describes one media file stored on the device; when not given, the type defaults to image and
 * the duration to zero.
 */
package com.ixrivel.feature.im.privatespace.model

data class PrivateSpacePhotoItem(
    val id: String,
    val localPath: String,
    val addedAtMillis: Long,
    val mediaType: PrivateSpaceMediaType = PrivateSpaceMediaType.IMAGE,
    val durationMs: Long = 0L
)
