/*
 * Describes one qualification file sent with a shop application; the factory fills in the fixed
 * other-permit code and name, so callers supply only the object key.
 */
package com.ixrivel.feature.mall.data

/** QualificationFile item for shop apply submit（其他经营许可） */
data class MerchantQualificationFileSubmit(
  val permitTypeCode: String,
  val permitTypeName: String,
  val objectKey: String,
) {
  companion object {
    const val PERMIT_OTHER_CODE = "permit/other"
    const val PERMIT_OTHER_NAME = "其他经营许可证"

    fun otherPermit(objectKey: String) = MerchantQualificationFileSubmit(
      permitTypeCode = PERMIT_OTHER_CODE,
      permitTypeName = PERMIT_OTHER_NAME,
      objectKey = objectKey,
    )
  }
}
