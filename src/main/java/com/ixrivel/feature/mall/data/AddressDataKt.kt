/*
 * Reads detail text as a non-null String, even from null addresses.
 */
@file:JvmName("AddressDataKt")

package com.ixrivel.feature.mall.data

import common.TextNormalizer

fun AddressData?.fullAddressLine(): String =
    TextNormalizer.nonNullText(this?.addressDetail)
