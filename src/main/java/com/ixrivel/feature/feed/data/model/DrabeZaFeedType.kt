/*
 * Defines integer feed type codes and groups them into video and image kinds.
 */
package com.ixrivel.feature.feed.data.model

/**
 * @description: 动态类型定义
 */
object DrabeZaFeedType {
    const val TEXT = 1
    const val IMAGE = 2
    const val VIDEO = 3
    const val TEXT_IMAGE = 4
    const val TEXT_VIDEO = 5

    /**
     * Unlisted codes such as 0 match neither kind.
     */
    fun isVideoType(feedType: Int): Boolean = feedType == VIDEO || feedType == TEXT_VIDEO
    fun isImageType(feedType: Int): Boolean = feedType == IMAGE || feedType == TEXT_IMAGE
}
