/*
 * Suspends until the manager's "user_logged_in" flag is set, then resumes post-login work.
 */
package app.im.service

private class UserLoginWaiter(
    private val manager: ImRealtimeServiceImpl,
) {
    suspend fun await() {
        manager.awaitFlag("user_logged_in")
        manager.resumeAfterLogin()
    }
}
