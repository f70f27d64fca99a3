/*
 * Opens the moment detail route, passing feedId under the key feed_id.
 */
package app.feed

import app.util3.Router

class OpenMomentDetailAction(
    val feedId: Long,
) : Function0<Unit> {
    override fun invoke() {
        Router.build("/feed/moment/detail").withLong("feed_id", feedId).navigation()
    }
}
