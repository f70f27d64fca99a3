package stubserver

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Stands in for the platform's default uncaught-exception handler of a fresh process, set again before each test
 * (before Robolectric builds the test's Application, whose CrashHandler chains to it): a stray exception is printed
 * with a marker line naming the test and thread, then thrown on, so on the test thread the test fails with the real
 * cause (not CrashHandler calling itself), and on a background thread it is at least seen.
 */
class StrayExceptionListener : RunListener() {
    override fun testStarted(description: Description) {
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            System.err.println("STRAY-EXCEPTION in ${description.displayName} on ${thread.name}")
            e.printStackTrace()
            throw e
        }
    }
}
