/*
 * Partner recruitment state: feed items, with separate flags for feed loading and submitting.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.feature.mall.data.PartnerRecruitFeedItem

data class MallPartnerRecruitUiState(
    val feedItems: List<PartnerRecruitFeedItem> = emptyList(),
    val feedLoading: Boolean = false,
    val submitting: Boolean = false,
)
