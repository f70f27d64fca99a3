/*
 * Integer codes for four tag categories: tea-wine, hobby, career and drinking capacity.
 */
package com.ixrivel.core.model

object UserTagType {
    const val TEA_WINE = 1
    const val HOBBY = 2
    const val CAREER = 3
    const val DRINKING_CAPACITY = 4
}
