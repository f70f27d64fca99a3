/*
 * Holds the qualification form state; canSubmit is computed once per instance from these fields,
 * so updates must go through copy to refresh it.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.feature.mall.data.MerchantSoleUploadSlotType

data class MallMerchantSoleQualificationUiState(
    val requiresSpecialQualification: Boolean = false,
    val uploadingTypes: Set<MerchantSoleUploadSlotType> = emptySet(),
    val uploadedUrls: Map<MerchantSoleUploadSlotType, String> = emptyMap(),
) {
    /**
     * Needs a non-blank URL for every required slot and no upload in progress; a blank URL counts
     * as missing.
     */
    val canSubmit: Boolean = getRequiredUploadSlots().all { type ->
        uploadedUrls[type]?.isNotBlank() == true
    } && uploadingTypes.isEmpty()

    private fun getRequiredUploadSlots(): List<MerchantSoleUploadSlotType> = buildList {
        add(MerchantSoleUploadSlotType.BUSINESS_LICENSE)
        add(MerchantSoleUploadSlotType.ID_FRONT)
        add(MerchantSoleUploadSlotType.ID_BACK)
        if (requiresSpecialQualification) {
            add(MerchantSoleUploadSlotType.PERMIT_OTHER)
        }
    }
}
