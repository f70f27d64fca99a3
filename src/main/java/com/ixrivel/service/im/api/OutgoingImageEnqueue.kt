/*
 * Holds a local image path, optional width, height and thumbnail path.
 */
package com.ixrivel.service.im.api

data class OutgoingImageEnqueue(
    val localPath: String,
    val width: Int? = null,
    val height: Int? = null,
    /** 缩略图本地文件路径 */
    val thumbLocalPath: String? = null,
)
