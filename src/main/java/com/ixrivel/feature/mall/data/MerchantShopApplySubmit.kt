/*
 * Turns the collected basic info and uploaded file references into the flat key-value map sent
 * when submitting a shop application. buildParams copies fields across, joins region text and
 * street detail into one address, and converts the region ids to numbers. It attaches a
 * qualification entry only when a special permit is required and its key is not blank.
 */
package com.ixrivel.feature.mall.data

/** Builds shop apply submit params from basic info and uploaded files. */
object MerchantShopApplySubmit {
  const val APPLY_TYPE_SOLE_PROPRIETOR = 1
  const val APPLY_TYPE_ENTERPRISE = 2
  const val APPLY_TYPE_SPIRIT = 3

  /**
   * The values mix strings, longs, ints and a list, so the map is typed Any?; shopApplyId is sent
   * as an empty string unless the caller passes one.
   */
  fun buildParams(
    basic: MallMerchantSoleBasicInfo,
    files: MerchantSoleRegisterFileUrls,
    userId: String,
    shopApplyId: String = "",
  ): Map<String, Any?> {
    // Blank parts are dropped before joining, so a region of "A City" with an empty detail gives
    // "A City" with no trailing space, and two blanks give "".
    val region = listOf(
      basic.regionText,
      basic.addressDetail,
    ).filter { it.isNotBlank() }.joinToString(" ")

    return mapOf(
      "shopApplyId" to shopApplyId,
      "userId" to userId,
      "applyType" to resolveApplyType(basic.merchantEntityType),
      "businessLicenseUrl" to files.businessLicenseUrl,
      "licenseCode" to "",
      "legalPersonName" to basic.legalPersonName,
      "legalPersonIdCardNo" to basic.legalPersonIdCardNo,
      "companyName" to basic.shopName,
      "companyAddress" to region,
      "businessCategoryCodes" to basic.bizCategoryId,
      "qualificationFiles" to buildQualificationFiles(
        requiresSpecialQualification = basic.requiresSpecialQualification,
        operationPermitObjectKey = files.operationPermitObjectKey,
      ),
      "settlementAccountName" to "",
      "settlementBankName" to "",
      "settlementBankAccount" to "",
      "publicAccountName" to "",
      "publicBankName" to "",
      "publicBankAccount" to "",
      "idCardFrontUrl" to files.idCardFrontUrl,
      "idCardBackUrl" to files.idCardBackUrl,
      "businessHours" to basic.businessHours,
      "shopName" to basic.shopName,
      "contactMobile" to basic.phone,
      "smsCode" to basic.smsCode,
      "contactPersonName" to basic.contactName,
      "provinceId" to basic.provinceId.toRegionIdNumber(),
      "cityId" to basic.cityId.toRegionIdNumber(),
      "districtId" to basic.districtId.toRegionIdNumber(),
      "addressDetail" to basic.addressDetail,
      "addressExtra" to basic.regionText,
      "shopIntro" to basic.intro,
      "loginAccount" to basic.loginAccount,
      "loginPassword" to basic.loginPassword,
    )
  }

  /**
   * Returns at most one item: empty when no special qualification is required or the trimmed key
   * is empty, otherwise a single other-permit entry.
   */
  private fun buildQualificationFiles(
    requiresSpecialQualification: Boolean,
    operationPermitObjectKey: String,
  ): List<MerchantQualificationFileSubmit> {
    if (!requiresSpecialQualification) return emptyList()
    // Trimming makes a whitespace-only key count as missing.
    val objectKey = operationPermitObjectKey.trim()
    if (objectKey.isEmpty()) return emptyList()
    return listOf(MerchantQualificationFileSubmit.otherPermit(objectKey))
  }

  // Entity type 2 maps to enterprise; everything else is sole proprietor
  private fun resolveApplyType(merchantEntityType: Int): Int =
    if (merchantEntityType == 2) APPLY_TYPE_ENTERPRISE else APPLY_TYPE_SOLE_PROPRIETOR

  /**
   * Empty or non-numeric ids such as "" or "abc" become 0 instead of throwing, while "330100"
   * becomes 330100L.
   */
  private fun String.toRegionIdNumber(): Long = toLongOrNull() ?: 0L
}
