@file:JvmName("MallMerchantSoleBusinessHoursKt")

package com.ixrivel.feature.mall.data

fun MallMerchantSoleBusinessHours.isEndAfterStart(): Boolean {
    val startMinutes = startHour * 60 + startMinute
    val endMinutes = endHour * 60 + endMinute
    return endMinutes > startMinutes
}
