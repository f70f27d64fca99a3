/*
 * A no-argument callback that calls the controller's submitComment each time it is invoked,
 * whatever its actionKind.
 */
package feed.moments.ui

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ReloadAction(private val owner: CommentSheetController, private val actionKind: Int) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        owner.submitComment()
    }
}
