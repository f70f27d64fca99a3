/*
 * Maps each ID card side to its type string for upload requests.
 */
package com.ixrivel.feature.mall.model

/** 身份证正反面上传槽位。 */
enum class SpiritIdCardUploadSlot {
    ID_FRONT,
    ID_BACK,
    ;

    fun apiType(): String = when (this) {
        ID_FRONT -> "ID_CARD_FRONT"
        ID_BACK -> "ID_CARD_BACK"
    }
}
