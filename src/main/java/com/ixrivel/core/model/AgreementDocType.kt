/*
 * Numbers the agreement and policy document types from 1 to 14 and groups some of them into the
 * lists used by the settings privacy entries and the about page; isValid accepts only codes inside
 * that range.
 */
package com.ixrivel.core.model

/**
 * 协议/隐私文档类型。
 */
object AgreementDocType {
    /** 用户服务协议 */
    const val USER_SERVICE = 1
    /** 隐私政策 */
    const val PRIVACY_POLICY = 2
    /** 未成年人保护声明 */
    const val TEEN_PROTECTION = 3
    /** 第三方服务目录 */
    const val THIRD_PARTY_SDK = 4
    /** 平台服务许可协议 */
    const val PLATFORM_LICENSE = 5
    /** 私域空间使用协议 */
    const val PRIVATE_SPACE = 6
    /** APP个人信息收集清单 */
    const val PERSONAL_INFO_COLLECTION = 7
    /** APP权限说明清单 */
    const val PERMISSION_DESCRIPTION = 8
    /** APP备案号 */
    const val APP_FILING = 9
    /** 商城购物协议 */
    const val MALL_SHOPPING = 10
    /** 商家入驻协议 */
    const val MERCHANT_ONBOARD = 11
    /** 灵感占卜服务 */
    const val SPIRIT_SERVICE = 12
    /** 社区公约 */
    const val COMMUNITY_GUIDELINES = 13
    /** 知识产权保护政策 */
    const val IP_PROTECTION = 14

    /** 设置-隐私入口文档 */
    val SETTINGS_PRIVACY_ENTRIES = intArrayOf(
        PRIVACY_POLICY,
        THIRD_PARTY_SDK,
        PERSONAL_INFO_COLLECTION,
        PERMISSION_DESCRIPTION,
    )

    /** 关于页协议类文档 */
    val ABOUT_APP_ENTRIES = intArrayOf(
        USER_SERVICE,
        PRIVACY_POLICY,
        TEEN_PROTECTION,
        IP_PROTECTION,
        MALL_SHOPPING,
        COMMUNITY_GUIDELINES,
        PLATFORM_LICENSE,
    )

    /**
     * The check is by range, so it relies on the codes staying contiguous: 0 and 15 fail, while
     * any value from 1 to 14 passes, e.g. 9.
     */
    fun isValid(docType: Int): Boolean = docType in USER_SERVICE..IP_PROTECTION
}
