package app.im.conversationgroup

import app.util3.Router

/** The home entry card's "learn more": opens the play-ixrivel guide screen. */
object OpenPlayActivityAction : () -> Unit {
    override fun invoke() {
        Router.navigateTo("/im/play_ixrivel_activity")
    }
}
