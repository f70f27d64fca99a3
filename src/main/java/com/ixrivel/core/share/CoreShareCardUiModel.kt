/*
 * Immutable display data for one share card: which kind it is, its media, its text lines and
 * whether a play icon shows.
 */
package com.ixrivel.core.share

data class CoreShareCardUiModel(
    val kind: CoreShareCardKind,
    val mediaUrl: String,
    val mediaCircle: Boolean,
    val title: String,
    val subtitle: String?,
    val showPlayIcon: Boolean,
    val typeLabel: String,
)
