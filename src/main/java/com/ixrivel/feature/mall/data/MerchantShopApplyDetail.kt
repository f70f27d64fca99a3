package com.ixrivel.feature.mall.data

/** Shop apply detail */
data class MerchantShopApplyDetail(
  val applyStatus: Int? = null,
  val auditStatus: Int? = null,
)
