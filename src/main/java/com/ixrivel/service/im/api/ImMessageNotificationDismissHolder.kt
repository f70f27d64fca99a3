/*
 * Holds the two handlers that are registered together and forwards dismiss calls to them. When
 * nothing is registered, every call does nothing. The fields are volatile, so a registration made
 * on one thread is seen by callers on other threads.
 */
package com.ixrivel.service.im.api

/** 持有已注册的消息通知清除处理器 */
object ImMessageNotificationDismissHolder {

    @Volatile
    private var dismissHandler: ImMessageNotificationDismiss? = null

    @Volatile
    private var dismissAllHandler: ImMessageNotificationDismissAll? = null

    fun register(
        dismiss: ImMessageNotificationDismiss,
        dismissAll: ImMessageNotificationDismissAll,
    ) {
        this.dismissHandler = dismiss
        this.dismissAllHandler = dismissAll
    }

    fun unregister() {
        dismissHandler = null
        dismissAllHandler = null
    }

    fun dismiss(conversationId: String, msgScope: Int) {
        dismissHandler?.dismiss(conversationId, msgScope)
    }

    fun dismissAll() {
        dismissAllHandler?.dismissAll()
    }

    /**
     * 清除会话的通知：[msgScope] 为 null 时依次清除 scope 0 与 1，否则只清除该 scope。
     */
    fun dismissConversation(conversationId: String, msgScope: Int?) {
        // A null scope means both scopes, so dismiss runs twice, first for scope 0 and then for
        // scope 1.
        if (msgScope == null) {
            dismiss(conversationId, 0)
            dismiss(conversationId, 1)
            return
        }
        dismiss(conversationId, msgScope)
    }
}
