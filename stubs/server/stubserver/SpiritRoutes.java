/*
 * Part of the backend stand-in (see BackendServer): the spirit (merchant) application under /v1/crm/spirit/, in memory.
 * An application (POST /v1/crm/spirit/apply) needs a passed face check, which no stand-in gives, so none is stored yet and
 * every user's application is a draft (SpiritApplyResult: 0 = DRAFT). Shape: SpiritApplyStatusData.
 */
package stubserver;

import com.google.gson.JsonObject;
import fi.iki.elonen.NanoHTTPD.Response;
import java.util.LinkedHashMap;
import java.util.Map;

final class SpiritRoutes {
    final BackendServer s;

    SpiritRoutes(BackendServer s) {
        this.s = s;
    }

    /** The reply for a spirit path, or null when the path is not one of these. */
    Response route(String path, JsonObject body, Map<String, String> q, Map<String, String> headers) {
        switch (path) {
            case "/v1/crm/spirit/apply/status": {
                s.authenticate(headers);
                Map<String, Object> draft = new LinkedHashMap<>();
                draft.put("applyStatus", 0);
                return BackendServer.ok(draft);
            }
            default:
                return null;
        }
    }
}
