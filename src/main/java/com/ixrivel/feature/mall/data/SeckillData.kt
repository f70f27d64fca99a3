/*
 * Lists the seckill sessions returned for one channel, in received order.
 */
package com.ixrivel.feature.mall.data

data class SeckillData(
    val channel: String = "",
    val sessions: List<SeckillSession> = emptyList(),
)
