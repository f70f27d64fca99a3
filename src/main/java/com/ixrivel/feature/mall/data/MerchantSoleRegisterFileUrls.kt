/*
 * Uploaded file references for a shop application; permit key optional, default empty.
 */
package com.ixrivel.feature.mall.data

data class MerchantSoleRegisterFileUrls(
  val businessLicenseUrl: String,
  val idCardFrontUrl: String,
  val idCardBackUrl: String,
  val operationPermitObjectKey: String = "",
)
