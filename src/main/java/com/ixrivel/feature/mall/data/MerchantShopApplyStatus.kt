package com.ixrivel.feature.mall.data

/** Shop apply / merchant status */
object MerchantShopApplyStatus {
  /**
   * Codes run from 1 to 4, so zero and null match no status here.
   */
  const val INCOMPLETE = 1
  const val PENDING_REVIEW = 2
  const val APPROVED = 3
  const val REJECTED = 4
}
