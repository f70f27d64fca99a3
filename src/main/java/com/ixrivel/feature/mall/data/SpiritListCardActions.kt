package com.ixrivel.feature.mall.data

/**
 * 商家服务单卡片底部按钮
 */
data class SpiritListCardActions(
    val showContact: Boolean = false,
    val showReject: Boolean = false,
    val showGuard: Boolean = false,
    val primary: SpiritListPrimaryAction? = null,
)
