/*
 * String keys that name the three OCR upload slots, as compile-time constants.
 */
package com.ixrivel.feature.mall.data

/** OCR 上传槽位类型 */
internal object SpiritOcrUploadType {
    const val ID_CARD_FRONT = "ID_CARD_FRONT"
    const val ID_CARD_BACK = "ID_CARD_BACK"
    const val BANK_CARD = "BANK_CARD"
}
