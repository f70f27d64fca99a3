/*
 * Integer codes for an order's special type; zero means none.
 */
package com.ixrivel.feature.mall.data

const val ORDER_SPECIAL_TYPE_NONE = 0

const val ORDER_SPECIAL_TYPE_SPIRIT_PROCUREMENT = 1
