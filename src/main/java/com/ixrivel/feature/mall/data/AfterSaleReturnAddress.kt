/*
 * Holds a return address as two lines of text, an address line and a contact line, both empty by
 * default.
 */
package com.ixrivel.feature.mall.data

data class AfterSaleReturnAddress(
    val addressLine: String = "",
    val contactLine: String = ""
)
