package com.ixrivel.core.network

/**
 * 鉴权刷新重试请求的 tag 标识（单例）。
 */
internal object AuthRefreshRetryTag
