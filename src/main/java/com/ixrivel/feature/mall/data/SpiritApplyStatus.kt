package com.ixrivel.feature.mall.data

/** 申请状态：0=草稿 1=审核中 2=已通过 3=已拒绝 4=已撤销。 */
object SpiritApplyStatus {
    /**
     * Plain Int codes compared with applyStatus; keep each value unchanged.
     */
    const val DRAFT = 0
    const val PENDING_REVIEW = 1
    const val APPROVED = 2
    const val REJECTED = 3
    const val WITHDRAWN = 4
}
