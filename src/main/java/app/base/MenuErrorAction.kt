/*
 * Function object whose behaviour depends on kind. With 0 it adds three icon items to a
 * PopMenuBuilder, each passing a fixed object to block. Otherwise it maps a Throwable through
 * block and keeps the result only when their messages match.
 */
package app.base

class MenuErrorAction(
    val kind: Int,
    val block: Function1<Any?, Any?>
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val builder = p1 as PopMenuBuilder
                builder.addItem("发起群聊", R.drawable.ic_add_group) { block(CreateGroupAction) }
                builder.addItem("添加朋友", R.drawable.ic_add_friend) { block(DefaultSheet.INSTANCE) }
                builder.addItem("扫一扫", R.drawable.ic_scan) { block(ScanAction) }
                return Unit
            }

            else -> {
                val throwable = p1 as Throwable
                // Any exception from block or from the cast yields null.
                return runCatching {
                    val result = block(throwable) as Throwable
                    result.takeIf { throwable.message == result.message || result.message == throwable.toString() }
                }.getOrNull()
            }
        }
    }
}
