package com.ixrivel.feature.mall.data

/** Upload slot type for sole proprietor registration. */
enum class MerchantSoleUploadSlotType(val apiFileType: String) {
  /**
   * Slot names differ from the file types; ID_FRONT sends ID_CARD_FRONT.
   */
  BUSINESS_LICENSE(MerchantRegisterFileType.BUSINESS_LICENSE),
  ID_FRONT(MerchantRegisterFileType.ID_CARD_FRONT),
  ID_BACK(MerchantRegisterFileType.ID_CARD_BACK),
  PERMIT_OTHER(MerchantRegisterFileType.PERMIT_OTHER),
}
