package com.ixrivel.feature.mall.data

/** Registration file types for file upload */
object MerchantRegisterFileType {
  /**
   * MerchantSoleUploadSlotType sends these as apiFileType, so renaming one changes what its slot
   * sends.
   */
  const val BUSINESS_LICENSE = "BUSINESS_LICENSE"
  const val ID_CARD_FRONT = "ID_CARD_FRONT"
  const val ID_CARD_BACK = "ID_CARD_BACK"
  const val PERMIT_OTHER = "PERMIT_OTHER"
}
