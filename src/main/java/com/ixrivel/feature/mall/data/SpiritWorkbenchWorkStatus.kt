/*
 * Wraps a work status code that defaults to resting; isSpiritWorkStatusAccepting interprets it.
 */
package com.ixrivel.feature.mall.data

data class SpiritWorkbenchWorkStatus(
    val workStatus: Int = SPIRIT_WORK_STATUS_RESTING
)
