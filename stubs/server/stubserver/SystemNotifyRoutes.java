/*
 * Part of the backend stand-in (see BackendServer): each user's system notices under /v1/im/system-notify/, in memory,
 * newest first (ImSystemNotifyPageResult, ImSystemNotifyItemDto). Notices come from events the stand-in handles: a
 * spirit approved (E01_VERIFY_RESULT), an order dispatched to a spirit (C08_SPIRIT_NEW_ORDER_WAIT_ACCEPT, to the spirit),
 * a spirit accepting or shipping an order (C04_SPIRIT_ACCEPTED, C07_SPIRIT_SHIPPED, to the buyer).
 */
package stubserver;

import com.google.gson.JsonObject;
import fi.iki.elonen.NanoHTTPD.Response;
import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class SystemNotifyRoutes {
    final BackendServer s;
    final Map<Long, List<Map<String, Object>>> notices = new ConcurrentHashMap<>();

    SystemNotifyRoutes(BackendServer s) {
        this.s = s;
    }

    /** Files a notice for userId; linkParams are key, value pairs. */
    void add(long userId, String templateCode, String title, String content, String... linkParams) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("id", s.ids.incrementAndGet());
        n.put("templateCode", templateCode);
        n.put("title", title);
        n.put("content", content);
        String now = LocalDateTime.now().format(BackendServer.TIME);
        n.put("eventTime", now);
        n.put("createTime", now);
        n.put("actionType", 1);
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i + 1 < linkParams.length; i += 2) params.put(linkParams[i], linkParams[i + 1]);
        n.put("linkParams", params);
        n.put("isRead", false);
        notices.computeIfAbsent(userId, k -> new CopyOnWriteArrayList<>()).add(0, n);
    }

    /** The reply for a system-notify path, or null when the path is not one of these. */
    Response route(String path, JsonObject body, Map<String, String> q, Map<String, String> headers) {
        if (!path.startsWith("/v1/im/system-notify/")) return null;
        long me = s.authenticate(headers);
        if (!String.valueOf(me).equals(q.get("userId"))) throw new BackendServer.ApiError(403, "无权访问");
        List<Map<String, Object>> mine = notices.computeIfAbsent(me, k -> new CopyOnWriteArrayList<>());
        long id = q.containsKey("notifyId") ? Long.parseLong(q.get("notifyId")) : 0L;
        switch (path) {
            case "/v1/im/system-notify/list": {
                int no = Integer.parseInt(q.getOrDefault("pageNum", "1")), size = Integer.parseInt(q.getOrDefault("pageSize", "20"));
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("hasMore", no * size < mine.size());
                page.put("records", BackendServer.page(mine, no, size));
                return BackendServer.ok(page);
            }
            case "/v1/im/system-notify/mark-read":
                mine.stream().filter(n -> n.get("id").equals(id)).forEach(n -> n.put("isRead", true));
                return BackendServer.ok(null);
            case "/v1/im/system-notify/mark-all-read": {
                long last = q.containsKey("lastNotifyId") ? Long.parseLong(q.get("lastNotifyId")) : Long.MAX_VALUE;
                mine.stream().filter(n -> (Long) n.get("id") <= last).forEach(n -> n.put("isRead", true));
                return BackendServer.ok(null);
            }
            case "/v1/im/system-notify/delete":
                if (!mine.removeIf(n -> n.get("id").equals(id))) throw new BackendServer.ApiError(404, "通知不存在");
                return BackendServer.ok(null);
            default:
                return null;
        }
    }
}
