/*
 * Extends Lambda and implements () -> Unit, so instances can be passed wherever a Kotlin
 * no-argument function is expected; OPEN_STICKER_MANAGE navigates and NO_OP does nothing.
 */
package app.chat2

import app.util3.Router
import kotlin.jvm.internal.Lambda

/**
 * 无参回调：[kind] 为 1 时打开本地表情管理页，其余取值不做任何操作。
 */
class StickerManageNavigator(@JvmField val kind: Int) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        if (kind == 1) {
            Router.navigate("/im/local_sticker_manage_activity")
        }
    }

    companion object {
        @JvmField
        val OPEN_STICKER_MANAGE = StickerManageNavigator(1)

        @JvmField
        val NO_OP = StickerManageNavigator(2)
    }
}
