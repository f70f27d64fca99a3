/*
 * Part of the backend stand-in (see BackendServer): spirits (the mall's local merchants) under /v1/crm/spirit/, in memory.
 * An application (POST /v1/crm/spirit/apply) needs a passed face check, which no stand-in gives, so a user becomes a
 * spirit only through the operators' approval, the stand-in's own POST /stub/crm/spirit/approve {userId}; a user
 * without one is a draft (SpiritApplyResult: 0 = DRAFT, 3 = approved). Shapes: SpiritApplyStatusData,
 * SpiritUserCenterInfo, SpiritWorkbenchWorkStatus; the apply form's real-name prefill (UserRealNamePrefill) and ID card
 * uploads (FileUploadData).
 */
package stubserver;

import com.google.gson.JsonObject;
import fi.iki.elonen.NanoHTTPD.Response;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class SpiritRoutes {
    final BackendServer s;
    /** Approved spirits: userId -> work status (0 resting, 1 accepting orders). */
    final Map<Long, Integer> spirits = new ConcurrentHashMap<>();

    SpiritRoutes(BackendServer s) {
        this.s = s;
    }

    /** The reply for a spirit path, or null when the path is not one of these. */
    Response route(String path, JsonObject body, Map<String, String> q, Map<String, String> headers) {
        switch (path) {
            case "/stub/crm/spirit/approve":
                spirits.putIfAbsent(Long.parseLong(BackendServer.require(body, "userId")), 0);
                return BackendServer.ok(null);
            case "/v1/crm/spirit/apply/status": {
                Map<String, Object> status = new LinkedHashMap<>();
                status.put("applyStatus", spirits.containsKey(s.authenticate(headers)) ? 3 : 0);
                return BackendServer.ok(status);
            }
            case "/v1/crm/spirit/workbench/home": {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("workStatus", workStatus(s.authenticate(headers)));
                return BackendServer.ok(info);
            }
            case "/v1/crm/spirit/workbench/work-status":
                return BackendServer.ok(Map.of("workStatus", workStatus(s.authenticate(headers))));
            case "/v1/crm/spirit/workbench/toggle-work-status": {
                long me = s.authenticate(headers);
                workStatus(me);
                int target = body.has("workStatus") ? body.get("workStatus").getAsInt() : -1;
                if (target != 0 && target != 1) throw new BackendServer.ApiError(400, "workStatus 无效");
                spirits.put(me, target);
                return BackendServer.ok(null);
            }
            case "/v1/crm/spirit/apply/realname-prefill":
                // No real-name check service is here, so no user has a verified identity to prefill.
                s.authenticate(headers);
                return BackendServer.ok(Map.of("realnameVerified", false));
            case "/v1/user/ocr/upload": {
                // ID card photos for the apply form; recognised only for users the reviewers vouch for (MerchantRegisterRoutes).
                long me = s.authenticate(headers);
                String name = q.get("files"), type = q.get("type");
                if (name == null || type == null) throw new BackendServer.ApiError(400, "缺少文件");
                String key = "spirit/" + me + "/" + s.ids.incrementAndGet() + "_" + name;
                boolean valid = s.merchantRegister.recognised.contains(me);
                return BackendServer.ok(java.util.List.of(Map.of("originalFileName", name, "fileType", type, "url", key,
                        "objectKey", key, "ocrValid", valid, "ocrMessage", valid ? "" : "证件未能识别")));
            }
            default:
                return null;
        }
    }

    /** The spirit's work status; a user who is no spirit is refused. */
    int workStatus(long userId) {
        Integer status = spirits.get(userId);
        if (status == null) throw new BackendServer.ApiError(403, "您还不是精灵");
        return status;
    }
}
