package com.ixrivel.feature.mall.adapter.mine

/** 商户中心常用工具的标识，点击时按它分发 */
enum class MallMerchantToolId {
    WALLET,
    RECOMMEND_FRIEND,
    SHIPPING_ADDRESS,
    SPIRIT_JOIN,
    SPIRIT_DESK,
    POINTS_GROWTH,
    CUSTOMER_SERVICE,
}
