/*
 * Implements ImPrivateSpaceInboundScopeResolver by passing all four arguments and the continuation
 * to PrivateSpaceMatcher. Its result, including a COROUTINE_SUSPENDED marker, is returned
 * unchanged.
 */
package app.im.realtime;

import com.ixrivel.service.im.api.ImPrivateSpaceInboundScopeResolver;

public final class PrivateSpaceScopeResolver implements ImPrivateSpaceInboundScopeResolver {
    public final PrivateSpaceMatcher scopeService;

    public PrivateSpaceScopeResolver(PrivateSpaceMatcher privateSpaceMatcher) {
        this.scopeService = privateSpaceMatcher;
    }

    @Override
    public final Object resolveInboundMsgScope(String sessionId, int sessionType, String senderId, int msgScope, kotlin.coroutines.Continuation continuation) {
        return this.scopeService.matchesPrivateSpaceSession(sessionId, sessionType, senderId, msgScope, continuation);
    }
}
