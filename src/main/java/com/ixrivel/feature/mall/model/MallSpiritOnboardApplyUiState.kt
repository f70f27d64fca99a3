/*
 * Holds the spirit onboarding apply form state and derives whether ID card images are settled and
 * whether submission is allowed. Uploaded object keys take precedence over prefilled image URLs,
 * and any slot still uploading blocks submission on both paths.
 */
package com.ixrivel.feature.mall.model

data class MallSpiritOnboardApplyUiState(
    val applyPath: Int = 1,
    val prefillLoading: Boolean = true,
    val prefillReady: Boolean = false,
    val prefilledRealName: String = "",
    val prefilledIdCardNoMasked: String = "",
    val prefilledIdCardFrontUrl: String = "",
    val prefilledIdCardBackUrl: String = "",
    val prefilledPhone: String = "",
    val uploadingSlots: Set<SpiritIdCardUploadSlot> = emptySet(),
    val uploadedObjectKeys: Map<SpiritIdCardUploadSlot, String> = emptyMap(),
) {
    val usesExistingRealname: Boolean
        get() = applyPath == 2

    /**
     * Both sides need a stored key and no upload may be in flight, so re-uploading a finished side
     * makes this false until that upload ends.
     */
    val idCardUploadComplete: Boolean
        get() = uploadedObjectKeys.containsKey(SpiritIdCardUploadSlot.ID_FRONT) &&
            uploadedObjectKeys.containsKey(SpiritIdCardUploadSlot.ID_BACK) &&
            uploadingSlots.isEmpty()

    val hasPrefillIdCardFront: Boolean
        get() = prefilledIdCardFrontUrl.isNotEmpty()

    val hasPrefillIdCardBack: Boolean
        get() = prefilledIdCardBackUrl.isNotEmpty()

    val hasPrefillIdCardImages: Boolean
        get() = hasPrefillIdCardFront && hasPrefillIdCardBack

    // Existing real-name path still needs ID card images when none were prefilled.
    val needsIdCardSupplement: Boolean
        get() = usesExistingRealname && !hasPrefillIdCardImages

    fun canUploadSlot(slot: SpiritIdCardUploadSlot): Boolean = true

    /**
     * An empty stored key counts as missing and falls back to the prefilled URL, which may itself
     * be empty.
     */
    fun resolvedIdCardFrontUrl(): String =
        uploadedObjectKeys[SpiritIdCardUploadSlot.ID_FRONT].orEmpty()
            .ifEmpty { prefilledIdCardFrontUrl }

    fun resolvedIdCardBackUrl(): String =
        uploadedObjectKeys[SpiritIdCardUploadSlot.ID_BACK].orEmpty()
            .ifEmpty { prefilledIdCardBackUrl }

    /**
     * With applyPath 2 the prefill must have finished with a name and a masked ID number. Any
     * other applyPath value only checks idCardUploadComplete.
     */
    val canSubmitUploads: Boolean
        get() = if (usesExistingRealname) {
            prefillReady && !prefillLoading &&
                prefilledRealName.isNotEmpty() &&
                prefilledIdCardNoMasked.isNotEmpty() &&
                resolvedIdCardFrontUrl().isNotEmpty() &&
                resolvedIdCardBackUrl().isNotEmpty() &&
                uploadingSlots.isEmpty()
        } else {
            idCardUploadComplete
        }
}
