package com.ixrivel.service.im.api

/** 清除全部 IM 消息通知 */
interface ImMessageNotificationDismissAll {
    /**
     * Reached through the holder, which does nothing while no handler is registered.
     */
    fun dismissAll()
}
