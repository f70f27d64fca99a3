package stubserver

import com.ixrivel.service.im.api.ImPrivateSpaceInboundScopeResolver
import com.ixrivel.service.im.api.ImPrivateSpaceInboundScopeResolverHolder
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Before each test's Application is built (a Robolectric plugin, so inside the test's sandbox, where the app's classes
 * live; a JUnit run listener holds other copies of them): the static inbound scope holder gets a pass-through resolver,
 * so a resolver that an earlier test's IM start-up registered on its own app does not decide this test's messages.
 */
class InboundScopeReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        ImPrivateSpaceInboundScopeResolverHolder.register(object : ImPrivateSpaceInboundScopeResolver {
            override suspend fun resolveInboundMsgScope(sessionId: String, sessionType: Int, senderId: String, msgScope: Int) = msgScope
        })
    }
}
