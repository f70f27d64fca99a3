/*
 * Defines exactly two tabs, so an exhaustive when needs a branch for each.
 */
package com.ixrivel.feature.feed.model

enum class FeedPublishTab {
    SHOOT,
    IMAGE,
}
