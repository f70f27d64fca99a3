/*
 * Defines exactly two shoot states, so a when over them must handle both.
 */
package com.ixrivel.feature.feed.model

enum class FeedPublishShootState {
    IDLE,
    PREVIEW,
}
