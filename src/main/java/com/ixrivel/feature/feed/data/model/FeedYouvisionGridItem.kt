/*
 * Value holder for one Youvision grid cell; only playCount has a default (0), so every other field
 * must be passed.
 */
package com.ixrivel.feature.feed.data.model

data class FeedYouvisionGridItem(
  val feedId: Long,
  val coverUrl: String?,
  val title: String?,
  val dateLabel: String,
  val likeCount: Int,
  val liked: Boolean,
  val playCount: Long = 0,
  val productId: Long?,
  val shopId: Long?,
  val showcaseItemId: Long?
)
