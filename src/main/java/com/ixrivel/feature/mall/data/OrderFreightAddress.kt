/*
 * Region ids for province, city and district, plus an optional address detail.
 */
package com.ixrivel.feature.mall.data

data class OrderFreightAddress(
    val provinceId: String,
    val cityId: Long,
    val districtId: Long,
    val addressDetail: String? = null,
)
