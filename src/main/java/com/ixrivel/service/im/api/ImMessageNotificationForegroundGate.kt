/*
 * Asks the registered checker whether a conversation is in the foreground. When no checker is
 * registered, the answer is false.
 */
package com.ixrivel.service.im.api

/** 判断会话是否处于前台，由注册的 checker 决定 */
object ImMessageNotificationForegroundGate {

    @Volatile
    private var checker: ((conversationId: String, msgScope: Int) -> Boolean)? = null

    fun register(checker: (conversationId: String, msgScope: Int) -> Boolean) {
        this.checker = checker
    }

    fun unregister() {
        checker = null
    }

    fun isConversationForeground(conversationId: String, msgScope: Int): Boolean {
        // The id is trimmed first, so a blank id returns false without calling the checker.
        val id = conversationId.trim()
        if (id.isEmpty()) return false
        return checker?.invoke(id, msgScope) ?: false
    }
}
