/*
 * Part of the backend stand-in (see BackendServer): conversation groups, the user's own folders of conversations on the IM
 * tab, under /v1/im/group, in memory: list, create, rename, pin, hide, dissolve, read-all and the folder's conversations
 * (add, remove, pin). Shapes: ImConversationGroupApi and its DTOs (ImConversationGroupItemDto, the page DTOs).
 */
package stubserver;

import com.google.gson.JsonObject;
import fi.iki.elonen.NanoHTTPD.Response;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class ConversationGroupRoutes {
    static final String BASE = "/v1/im/group";

    final BackendServer s;
    /** userId -> groupId -> the folder's fields; its conversations, in the order added, and its pinned ones. */
    final Map<Long, Map<String, Map<String, Object>>> groups = new ConcurrentHashMap<>();

    ConversationGroupRoutes(BackendServer s) {
        this.s = s;
    }

    Response route(String path, JsonObject body, Map<String, String> q, Map<String, String> headers) {
        if (!path.equals(BASE) && !path.startsWith(BASE + "/")) return null;
        long me = s.authenticate(headers);
        Map<String, Map<String, Object>> mine = groups.computeIfAbsent(me, k -> new ConcurrentHashMap<>());
        String[] p = path.substring(BASE.length()).split("/");
        if (p.length <= 1) {
            String name = BackendServer.str(body, "groupName");
            if (name == null || name.isBlank()) throw new BackendServer.ApiError(2013001, "分组名称不能为空");
            if (mine.values().stream().anyMatch(g -> name.trim().equals(g.get("groupName")))) throw new BackendServer.ApiError(2013002, "分组名称已存在");
            long id = s.ids.incrementAndGet();
            Map<String, Object> g = new ConcurrentHashMap<>();
            g.put("groupId", String.valueOf(id));
            g.put("groupName", name.trim());
            if (BackendServer.str(body, "groupAvatar") != null) g.put("avatar", BackendServer.str(body, "groupAvatar"));
            g.put("pinned", false);
            g.put("isHidden", 0);
            g.put("createdAt", java.time.LocalDateTime.now().format(BackendServer.TIME));
            g.put("conversations", new LinkedHashSet<String>());
            g.put("pinnedConversations", new LinkedHashSet<String>());
            mine.put(String.valueOf(id), g);
            return BackendServer.ok(id);
        }
        if (p[1].equals("list")) {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> g : mine.values()) {
                if (q.get("isHidden") != null && !q.get("isHidden").equals(String.valueOf(g.get("isHidden")))) continue;
                Map<String, Object> item = new LinkedHashMap<>(g);
                Set<String> convs = conversations(g);
                item.remove("conversations");
                item.remove("pinnedConversations");
                item.put("memberCount", convs.size());
                item.put("unreadCount", convs.stream().mapToLong(c -> unread(me, c)).sum());
                all.add(item);
            }
            all.sort((a, b) -> Boolean.compare((Boolean) b.get("pinned"), (Boolean) a.get("pinned")));
            return page(all, q);
        }
        Map<String, Object> g = mine.get(p[1]);
        if (g == null) throw new BackendServer.ApiError(2013003, "分组不存在");
        Set<String> convs = conversations(g);
        @SuppressWarnings("unchecked") Set<String> pinned = (Set<String>) g.get("pinnedConversations");
        String action = p.length > 2 ? p[2] : "";
        switch (action) {
            case "rename": {
                String name = BackendServer.str(body, "groupName");
                if (name == null || name.isBlank()) throw new BackendServer.ApiError(2013001, "分组名称不能为空");
                g.put("groupName", name.trim());
                if (BackendServer.str(body, "groupAvatar") != null) g.put("avatar", BackendServer.str(body, "groupAvatar"));
                return BackendServer.ok(null);
            }
            case "pin":
                g.put("pinned", body.has("pinned") && body.get("pinned").getAsBoolean());
                return BackendServer.ok(null);
            case "hide":
                g.put("isHidden", 1);
                return BackendServer.ok(null);
            case "dissolve":
                mine.remove(p[1]);
                return BackendServer.ok(null);
            case "read-all": {
                int read = 0;
                for (String c : convs) {
                    read += (int) unread(me, c);
                    s.im.view(me, c).put("readSeq", (long) s.im.messages.getOrDefault(c, List.of()).size());
                }
                return BackendServer.ok(read);
            }
            case "conversations": {
                if (p.length == 3) {
                    List<Map<String, Object>> all = new ArrayList<>();
                    for (String c : convs) all.add(summary(me, c, pinned.contains(c)));
                    all.sort((a, b) -> Integer.compare((Integer) b.get("isPinned"), (Integer) a.get("isPinned")));
                    return page(all, q);
                }
                String c = p[3];
                if (ImRoutes.peerOf(c, me) <= 0 && s.im.groupOf(c, me) <= 0) throw new BackendServer.ApiError(2001001, "会话不存在");
                if (p.length > 4 && p[4].equals("pin")) {
                    if (!convs.contains(c)) throw new BackendServer.ApiError(2013004, "会话不在该分组中");
                    if (body.has("pinned") && body.get("pinned").getAsBoolean()) pinned.add(c); else pinned.remove(c);
                } else if ("DELETE".equals(headers.get("x-stub-method"))) {
                    convs.remove(c);
                    pinned.remove(c);
                } else {
                    // A conversation is in at most one of the user's groups.
                    mine.values().forEach(o -> { conversations(o).remove(c); ((Set<?>) o.get("pinnedConversations")).remove(c); });
                    convs.add(c);
                }
                return BackendServer.ok(null);
            }
            default:
                return null;
        }
    }

    @SuppressWarnings("unchecked")
    static Set<String> conversations(Map<String, Object> g) {
        return (Set<String>) g.get("conversations");
    }

    long unread(long me, String c) {
        long readSeq = (Long) s.im.view(me, c).get("readSeq");
        return s.im.messages.getOrDefault(c, List.of()).stream()
                .filter(m -> m.get("fromUserId").getAsLong() != me && m.get("conversationSeq").getAsLong() > readSeq).count();
    }

    /** One conversation of a group, in the recent list's item shape. */
    Map<String, Object> summary(long me, String c, boolean pinnedInGroup) {
        Map<String, Object> r = new LinkedHashMap<>();
        long groupId = s.im.groupOf(c, me);
        long peer = ImRoutes.peerOf(c, me);
        r.put("conversationId", c);
        r.put("conversationType", groupId > 0 ? 1 : 0);
        r.put("targetId", String.valueOf(groupId > 0 ? groupId : peer));
        Map<String, Object> who = groupId > 0 ? s.group.view(groupId, me) : s.users.getOrDefault(peer, Map.of());
        r.put("nickName", who.get(groupId > 0 ? "groupName" : "nickname"));
        r.put("avatar", who.get(groupId > 0 ? "groupAvatar" : "avatar"));
        List<JsonObject> list = s.im.messages.getOrDefault(c, List.of());
        if (!list.isEmpty()) {
            JsonObject last = list.get(list.size() - 1);
            r.put("lastMessageContent", BackendServer.str(last, "content"));
            r.put("lastMessageTime", BackendServer.str(last, "sendTime"));
            r.put("lastMessageSenderId", last.get("fromUserId").getAsLong());
            r.put("lastSeq", (long) list.size());
        }
        r.put("unreadCount", unread(me, c));
        r.put("isPinned", pinnedInGroup ? 1 : 0);
        return r;
    }

    static Response page(List<Map<String, Object>> all, Map<String, String> q) {
        int num = Math.max(1, Integer.parseInt(q.getOrDefault("pageNum", "1")));
        int size = Math.max(1, Integer.parseInt(q.getOrDefault("pageSize", "20")));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("records", BackendServer.page(all, num, size));
        page.put("total", all.size());
        page.put("current", num);
        page.put("size", size);
        return BackendServer.ok(page);
    }
}
