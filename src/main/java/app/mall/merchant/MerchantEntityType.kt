package app.mall.merchant

import androidx.annotation.StringRes
import com.ixrivel.feature.mall.R

/** 商户主体类型；code 随入驻请求以 merchant_entity_type 发送 */
enum class MerchantEntityType(
    val code: Int,
    @StringRes private val titleRes: Int,
    @StringRes private val successToolbarTitleRes: Int,
) {
    SOLE_PROPRIETOR(1, R.string.mall_merchant_entity_sole_title, R.string.mall_merchant_entity_sole_success_title),
    ENTERPRISE(2, R.string.mall_merchant_entity_enterprise_title, R.string.mall_merchant_entity_enterprise_success_title);

    fun title(): Int = titleRes

    fun getSuccessToolbarTitleRes(): Int = successToolbarTitleRes

    companion object {
        /** 未知的 code 按个体工商户处理（与 merchant_entity_type 的默认值 1 一致） */
        @JvmStatic
        fun fromCode(code: Int): MerchantEntityType = entries.firstOrNull { it.code == code } ?: SOLE_PROPRIETOR

        @JvmStatic
        fun fromValue(value: Int): MerchantEntityType = fromCode(value)
    }
}
