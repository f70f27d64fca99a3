/*
 * Maps a feed DTO to a DrabeZaItem, filling in defaults where fields are missing: null content
 * becomes empty text and a null image list becomes empty.
 */
package com.ixrivel.feature.feed.data.model

fun DrabeZaFeedDto.toPlazaItem(): DrabeZaItem {
    // A blank nickname falls back to "用户", while blank avatar or video strings become null so
    // later code only has to check for null.
    return DrabeZaItem(
        feedId = feedId,
        userId = userId,
        nickname = if (nickname.isNullOrBlank()) "用户" else nickname,
        avatar = avatar.takeIf { !it.isNullOrBlank() },
        content = content ?: "",
        feedType = feedType,
        imgList = imgList ?: emptyList(),
        videoUrl = videoUrl.takeIf { !it.isNullOrBlank() },
        videoCover = videoCover.takeIf { !it.isNullOrBlank() },
        durationSec = duration,
        likeCount = likeCount,
        isLiked = isLiked,
    )
}
