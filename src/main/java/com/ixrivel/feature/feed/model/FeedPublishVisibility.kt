/*
 * Lists who can see a published feed and maps each choice to the string resource used as its
 * label.
 */
package com.ixrivel.feature.feed.model

import androidx.annotation.StringRes

enum class FeedPublishVisibility {
    PUBLIC,
    FRIENDS,
    PRIVATE;

    @StringRes
    fun labelRes(): Int {
        return when (this) {
            PUBLIC -> R.string.feed_publish_visibility_public
            FRIENDS -> R.string.feed_publish_visibility_friends
            PRIVATE -> R.string.feed_publish_visibility_private
        }
    }

    /**
     * Matches `labelRes` except for PUBLIC, which uses its own sheet wording.
     */
    @StringRes
    fun sheetLabelRes(): Int {
        return when (this) {
            PUBLIC -> R.string.feed_publish_visibility_public_sheet
            FRIENDS -> R.string.feed_publish_visibility_friends
            PRIVATE -> R.string.feed_publish_visibility_private
        }
    }

}
