package com.ixrivel.feature.mall.data

/**
 * One state per step; FAILED ends the flow instead of leading to a later state.
 */
enum class AfterSaleStepState {
    /** 已完成 */
    DONE,
    /** 当前进行中 */
    CURRENT,
    /** 待执行 */
    PENDING,
    /** 失败终止 */
    FAILED
}
