/*
 * Models one-off results of slot uploads and the final submit; upload results carry their slot
 * type so each slot can react separately.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.feature.mall.data.MerchantSoleUploadSlotType

sealed interface MallMerchantSoleQualificationUiEvent {
    data class UploadSucceeded(
        val type: MerchantSoleUploadSlotType,
        val url: String,
    ) : MallMerchantSoleQualificationUiEvent

    data class UploadFailed(
        val type: MerchantSoleUploadSlotType,
        val message: String,
    ) : MallMerchantSoleQualificationUiEvent

    /**
     * Submit success carries no data, so one shared object is enough.
     */
    data object SubmitSucceeded : MallMerchantSoleQualificationUiEvent
    data class SubmitFailed(val message: String) : MallMerchantSoleQualificationUiEvent
}
