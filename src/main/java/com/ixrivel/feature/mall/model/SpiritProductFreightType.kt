/*
 * Models a product's freight choice, converting between the request codes 1 and 2 and enum values,
 * and giving each value a string resource label.
 */
package com.ixrivel.feature.mall.model

import androidx.annotation.StringRes
import com.ixrivel.feature.mall.R

/**
 * 商品运费类型。
 * 动态运费 **`1`**；免运费 **`2`**；未选择 **`null`**。
 */
enum class SpiritProductFreightType {
    /** 未设置（`null`）。 */
    UNSET,
    /** 动态运费（请求体 `1`）。 */
    DYNAMIC,
    /** 免运费（请求体 `2`）。 */
    FREE,
    ;

    /**
     * Reverses fromDeliveryFeeType for DYNAMIC and FREE; UNSET yields null instead of a code.
     */
    val setApiCode: Int?
        get() = when (this) {
            DYNAMIC -> 1
            FREE -> 2
            UNSET -> null
        }

    /** 运费类型码：`1` 动态、`2` 免运费，其余为未设置。 */
    companion object {
        /**
         * Any other code, such as 0 or 3, becomes UNSET rather than failing.
         */
        fun fromDeliveryFeeType(code: Int): SpiritProductFreightType = when (code) {
            1 -> DYNAMIC
            2 -> FREE
            else -> UNSET
        }
    }

    @StringRes
    fun getLabelRes(): Int = when (this) {
        DYNAMIC -> R.string.spirit_product_freight_type_dynamic
        FREE -> R.string.spirit_product_freight_type_free
        UNSET -> R.string.spirit_product_freight_type_unset
    }
}
