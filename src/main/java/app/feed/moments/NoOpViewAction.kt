/*
 * A position-and-view callback that does nothing, for callers that require a handler.
 */
package app.feed.moments

import android.view.View

object NoOpViewAction : Function2<Int, View, Unit> {
    override fun invoke(p1: Int, p2: View) = Unit
}
