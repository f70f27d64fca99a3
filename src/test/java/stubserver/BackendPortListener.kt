package stubserver

import org.junit.runner.notification.RunListener
import java.net.ServerSocket

/**
 * Points the app at a free local port before any test runs (the app builds its HTTP client once per sandbox,
 * possibly in a test that never starts the stand-in); AppBackend starts the stand-in on that port.
 */
class BackendPortListener : RunListener() {
    init {
        if (System.getProperty("backend.url") == null) {
            System.setProperty("backend.url", "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/")
        }
    }
}
