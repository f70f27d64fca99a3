/*
 * Part of the backend stand-in (see BackendServer): the IM conversations that the WebSocket's chat messages
 * fill, their HTTP side under /v1/im/ (recent list, records, sync, unread, pin, mute, delete, clear), the send
 * pre-check, the non-friend limit, the push-device binding, reports on users and messages and the chats a share can
 * go to (public and private space), the private space's own recent list and the WebRTC call set-up (ICE servers, TURN credentials), in memory.
 * Calls' signalling over the WebSocket (cmd 13 to 21 and 29, callSignal): an invite gets its room, rings the callee (one
 * who is away when it comes rings when a socket of theirs opens, while the call is unanswered: ringHeld) and is
 * relayed with every later signal to the room's other party; the end of a call files its record message
 * (AUDIO/VIDEO_CALL_RECORD: status, durationMs) in the single chat, pushed to both.
 * Shapes: ImConversationApi, ImMessageSyncApi, ImMessagePrecheckApi, ImNonFriendLimitApi, ImPushDeviceApi,
 * ImReportApi, ImWebrtcApi, ShareChatListData and their DTOs.
 * Conversation ids are USER_<lower id>_<higher id> (as ImP2pConversationIds builds them) and GROUP_<groupId>.
 */
package stubserver;

import com.google.gson.JsonObject;
import fi.iki.elonen.NanoHTTPD.Response;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

final class ImRoutes {
    /** Messages a sender may send to someone who is not their friend. */
    static final int NON_FRIEND_LIMIT = 3;

    final BackendServer s;
    final Map<String, List<JsonObject>> messages = new ConcurrentHashMap<>();
    /** userId -> conversationId -> that user's view: pinned, muted, readSeq, hiddenSeq (deleted up to), clearedSeq. */
    final Map<Long, Map<String, Map<String, Object>>> views = new ConcurrentHashMap<>();
    final Map<Long, String> devices = new ConcurrentHashMap<>();
    /** reporterId -> the reports they filed: on a user (reportedUserId) or a message (messageId), with type, reason, evidence. */
    final Map<Long, List<Map<String, Object>>> reports = new ConcurrentHashMap<>();
    /** userId -> the messages that user saved to favourites, newest first. */
    final Map<Long, List<Map<String, Object>>> collects = new ConcurrentHashMap<>();
    final java.util.concurrent.atomic.AtomicLong nextCollectId = new java.util.concurrent.atomic.AtomicLong(1);
    /** Storage each user has for favourites. */
    static final long COLLECT_QUOTA_BYTES = 1024L * 1024 * 1024;

    /** roomId -> the call: caller, callee, mediaType, answeredAt (0 until the callee answers). */
    final Map<String, Map<String, Object>> calls = new ConcurrentHashMap<>();

    ImRoutes(BackendServer s) {
        this.s = s;
    }

    static String p2p(long a, long b) {
        return "USER_" + Math.min(a, b) + "_" + Math.max(a, b);
    }

    /** A call signal (cmd 13 to 21, 29) that [from] sent on the WebSocket. */
    void callSignal(long from, int cmd, JsonObject data) {
        if (cmd == 13) {
            long to = data.has("toUserId") ? data.get("toUserId").getAsLong() : 0;
            String roomId = "room-" + s.ids.incrementAndGet();
            Map<String, Object> call = new ConcurrentHashMap<>(Map.of("caller", from, "callee", to, "answeredAt", 0L,
                    "mediaType", data.has("mediaType") ? data.get("mediaType").getAsString() : "audio"));
            calls.put(roomId, call);
            JsonObject resp = new JsonObject();
            resp.addProperty("event", "CALL_RESP");
            resp.addProperty("success", true);
            resp.addProperty("roomId", roomId);
            BackendServer.UserSockets mine = s.sockets.get(from);
            if (mine != null) mine.forEach(socket -> socket.sendFrame(resp));
            JsonObject invite = data.deepCopy();
            invite.addProperty("roomId", roomId);
            invite.addProperty("fromUserId", from);
            call.put("invite", invite);
            BackendServer.UserSockets peer = s.sockets.get(to);
            if (peer != null) peer.send(13, invite);
            return;
        }
        String roomId = data.has("roomId") ? data.get("roomId").getAsString() : "";
        Map<String, Object> call = calls.get(roomId);
        if (call == null) return;
        long caller = (Long) call.get("caller"), callee = (Long) call.get("callee");
        if (from != caller && from != callee) return;
        JsonObject relayed = data.deepCopy();
        relayed.addProperty("fromUserId", from);
        BackendServer.UserSockets other = s.sockets.get(from == caller ? callee : caller);
        if (other != null) other.send(cmd, relayed);
        if (cmd == 14) call.put("answeredAt", System.currentTimeMillis());
        if (cmd != 15 && cmd != 19 && cmd != 21) return;
        calls.remove(roomId);
        long answeredAt = (Long) call.get("answeredAt");
        JsonObject content = new JsonObject();
        content.addProperty("status", cmd == 15 ? "rejected" : cmd == 21 ? "busy"
                : answeredAt > 0 ? "normal" : data.has("endReason") ? data.get("endReason").getAsString() : "cancelled");
        content.addProperty("durationMs", answeredAt > 0 ? System.currentTimeMillis() - answeredAt : 0);
        JsonObject msg = new JsonObject();
        msg.addProperty("msgId", s.ids.incrementAndGet());
        msg.addProperty("fromUserId", caller);
        msg.addProperty("toUserId", callee);
        msg.addProperty("msgType", "video".equals(call.get("mediaType")) ? 12 : 11);
        msg.addProperty("content", content.toString());
        msg.addProperty("sendTime", java.time.LocalDateTime.now().format(BackendServer.TIME));
        record(msg, caller, p2p(caller, callee));
        for (long user : new long[] {caller, callee}) s.deliver(user, 5, msg);
    }

    /** Rings [callee] on a socket that just opened with every invite still unanswered (held while the callee was away). */
    void ringHeld(long callee, BackendServer.ImSocket socket) {
        for (Map<String, Object> call : calls.values()) {
            if ((Long) call.get("callee") == callee && (Long) call.get("answeredAt") == 0L) socket.send(13, (JsonObject) call.get("invite"));
        }
    }

    /** Stores a chat message the WebSocket received, giving it its conversation and the next seq. */
    synchronized void record(JsonObject msg, long from, String id) {
        List<JsonObject> list = messages.computeIfAbsent(id, k -> new CopyOnWriteArrayList<>());
        msg.addProperty("conversationId", id);
        msg.addProperty("conversationSeq", list.size() + 1L);
        Map<String, Object> u = s.users.getOrDefault(from, Map.of());
        if (u.get("nickname") != null) msg.addProperty("senderNick", (String) u.get("nickname"));
        if (u.get("avatar") != null) msg.addProperty("senderAvatar", (String) u.get("avatar"));
        list.add(msg);
        view(from, id).put("readSeq", list.size() + 0L);
    }

    Map<String, Object> view(long userId, String conversationId) {
        return views.computeIfAbsent(userId, k -> new ConcurrentHashMap<>()).computeIfAbsent(conversationId, k -> {
            Map<String, Object> v = new ConcurrentHashMap<>();
            for (String f : new String[] {"readSeq", "hiddenSeq", "clearedSeq"}) v.put(f, 0L);
            v.put("pinned", false);
            v.put("muted", false);
            return v;
        });
    }

    Response route(String path, JsonObject body, Map<String, String> q, Map<String, String> headers) {
        if (path.equals("/v1/user/social/share/chat-list")) return BackendServer.ok(shareTargets(s.authenticate(headers), null));
        // The private space's own list (its token was checked by PrivateSpaceRoutes): only its friends and groups.
        if (path.equals(PrivateSpaceRoutes.BASE + "share/chat-list")) {
            long me = s.authenticate(headers);
            return BackendServer.ok(shareTargets(me, s.privateSpace.spaces.get(me)));
        }
        // The private space's recent list (its token was checked likewise): only its friends' and groups' chats.
        if (path.equals(PrivateSpaceRoutes.BASE + "conversation/recent")) {
            long me = s.authenticate(headers);
            Map<String, Object> space = s.privateSpace.spaces.get(me);
            return BackendServer.ok(recent(me).stream().filter(c -> inSpace(space, c)).collect(Collectors.toList()));
        }
        if (!path.startsWith("/v1/im/")) return null;
        long me = s.authenticate(headers);
        switch (path) {
            case "/v1/im/conversation/recent": {
                // The public list leaves out the chats of the user's private space (its friends and groups).
                Map<String, Object> space = s.privateSpace.spaces.get(me);
                return BackendServer.ok(recent(me).stream().filter(c -> space == null || !inSpace(space, c)).collect(Collectors.toList()));
            }
            case "/v1/im/report/user":
            case "/v1/im/report/message":
                return BackendServer.ok(report(me, path.endsWith("/user"), q));
            case "/v1/im/conversation/records": {
                String id = conversation(q, me);
                long from = (Long) view(me, id).get("clearedSeq");
                List<Map<String, Object>> all = messages.getOrDefault(id, List.of()).stream()
                        .filter(m -> m.get("conversationSeq").getAsLong() > from)
                        .sorted(Comparator.comparing((JsonObject m) -> m.get("conversationSeq").getAsLong()).reversed())
                        .map(this::record).collect(Collectors.toList());
                int num = Math.max(1, Integer.parseInt(q.getOrDefault("pageNum", "1")));
                int size = Math.max(1, Integer.parseInt(q.getOrDefault("pageSize", "10")));
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("records", BackendServer.page(all, num, size));
                page.put("total", all.size());
                page.put("current", num);
                page.put("size", size);
                page.put("pages", (all.size() + size - 1) / size);
                return BackendServer.ok(page);
            }
            case "/v1/im/message/sync": {
                String id = conversation(q, me);
                long after = Long.parseLong(q.getOrDefault("afterSeq", "0"));
                int limit = Math.max(1, Integer.parseInt(q.getOrDefault("limit", "50")));
                List<JsonObject> newer = messages.getOrDefault(id, List.of()).stream()
                        .filter(m -> m.get("conversationSeq").getAsLong() > after).collect(Collectors.toList());
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("conversationId", id);
                r.put("messages", newer.subList(0, Math.min(limit, newer.size())));
                r.put("hasMore", newer.size() > limit);
                r.put("lastSeq", (long) messages.getOrDefault(id, List.of()).size());
                return BackendServer.ok(r);
            }
            case "/v1/im/conversation/clearUnread":
                view(me, conversation(q, me)).put("readSeq", (long) messages.getOrDefault(q.get("conversationId"), List.of()).size());
                return BackendServer.ok(true);
            case "/v1/im/conversation/delete":
            case "/v1/im/conversation/clear-messages": {
                String id = conversation(q, me);
                long seq = messages.getOrDefault(id, List.of()).size();
                Map<String, Object> v = view(me, id);
                v.put(path.endsWith("/delete") ? "hiddenSeq" : "clearedSeq", seq);
                v.put("readSeq", seq);
                return BackendServer.ok(true);
            }
            case "/v1/im/conversation/pin":
                view(me, conversation(q, me)).put("pinned", Boolean.parseBoolean(q.get("pinned")));
                return BackendServer.ok(true);
            case "/v1/im/conversation/mute":
                view(me, conversation(q, me)).put("muted", Boolean.parseBoolean(q.get("muted")));
                return BackendServer.ok(true);
            case "/v1/im/message/precheck": {
                long target = SocialRoutes.num(q, "targetId");
                Map<String, Object> r = new LinkedHashMap<>();
                if ("1".equals(q.get("chatType"))) { // a group: its members may send, unless muted (alone or all)
                    Map<Long, Map<String, Object>> members = s.group.members.get(target);
                    boolean member = members != null && members.containsKey(me);
                    boolean muted = member && !s.group.maySpeak(target, me);
                    r.put("groupActive", s.group.groups.containsKey(target));
                    r.put("isGroupMember", member);
                    r.put("isMuted", muted);
                    r.put("allowed", member && !muted);
                    if (!member || muted) r.put("errorMessage", muted ? "你已被禁言" : "你不在该群聊中");
                    return BackendServer.ok(r);
                }
                boolean blockedBy = s.social.blacklist.getOrDefault(target, Set.of()).contains(me);
                boolean blocking = s.social.blacklist.getOrDefault(me, Set.of()).contains(target);
                boolean friend = s.social.friendsOf(me).containsKey(target);
                boolean overLimit = !friend && sentTo(me, target) >= NON_FRIEND_LIMIT;
                r.put("allowed", s.users.containsKey(target) && !blockedBy && !blocking && !overLimit);
                if (blockedBy || blocking || overLimit) {
                    r.put("errorCode", blockedBy ? "BLOCKED_BY_RECEIVER" : blocking ? "RECEIVER_BLOCKED" : "NON_FRIEND_LIMIT");
                    r.put("errorMessage", blockedBy ? "消息已发出，但被对方拒收了" : blocking ? "你已将对方拉黑" : "对方不是你的好友，回复前只能发送 " + NON_FRIEND_LIMIT + " 条消息");
                }
                r.put("isFriend", friend);
                r.put("isBlockedByReceiver", blockedBy);
                r.put("hasBlockedReceiver", blocking);
                return BackendServer.ok(r);
            }
            case "/v1/im/limit": {
                long target = SocialRoutes.num(q, "receiverId");
                boolean friend = s.social.friendsOf(me).containsKey(target);
                int sent = sentTo(me, target);
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("isFriend", friend);
                if (!friend) {
                    r.put("maxMessages", NON_FRIEND_LIMIT);
                    r.put("sentCount", sent);
                    r.put("remaining", Math.max(0, NON_FRIEND_LIMIT - sent));
                }
                return BackendServer.ok(r);
            }
            case "/v1/im/push/device/bind":
                devices.put(me, q.getOrDefault("registrationId", ""));
                return BackendServer.ok(true);
            case "/v1/im/push/device/unbind":
                devices.remove(me, q.getOrDefault("registrationId", ""));
                return BackendServer.ok(true);
            case "/v1/im/push/device/presence":
                return BackendServer.ok(true);
            case "/v1/im/message/collect":
                return BackendServer.ok(Map.of("accepted", collect(me, body.get("sourceMsgId").getAsLong())));
            case "/v1/im/message/collect/list": {
                List<Map<String, Object>> all = collects.getOrDefault(me, List.of());
                int num = Math.max(1, Integer.parseInt(q.getOrDefault("pageNum", "1")));
                int size = Math.max(1, Integer.parseInt(q.getOrDefault("pageSize", "20")));
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("hasMore", (long) num * size < all.size());
                page.put("records", BackendServer.page(all, num, size));
                return BackendServer.ok(page);
            }
            case "/v1/im/message/collect/quota": {
                long used = collects.getOrDefault(me, List.of()).stream().mapToLong(c -> (Long) c.get("sizeBytes")).sum();
                Map<String, Object> quota = new LinkedHashMap<>();
                quota.put("quotaBytes", COLLECT_QUOTA_BYTES);
                quota.put("usedBytes", used);
                quota.put("remainingBytes", Math.max(0, COLLECT_QUOTA_BYTES - used));
                return BackendServer.ok(quota);
            }
            default:
                if (path.startsWith("/v1/im/message/collect/")) {
                    long collectId;
                    try {
                        collectId = Long.parseLong(path.substring("/v1/im/message/collect/".length()));
                    } catch (NumberFormatException e) {
                        return null;
                    }
                    List<Map<String, Object>> mine = collects.getOrDefault(me, List.of());
                    if (!mine.removeIf(c -> (Long) c.get("collectId") == collectId)) throw new BackendServer.ApiError(2001002, "收藏不存在");
                    return BackendServer.ok(null);
                }
                return webrtc(path, me, q);
        }
    }

    /**
     * Files a report by the signed-in user (reporterId must be them) on a user or on a message of one of their
     * conversations, with the type code, the reason text and the evidence URLs the app sends.
     */
    boolean report(long me, boolean onUser, Map<String, String> q) {
        if (SocialRoutes.num(q, "reporterId") != me) throw new BackendServer.ApiError(403, "举报人与当前用户不一致");
        long target = SocialRoutes.num(q, onUser ? "reportedUserId" : "messageId");
        if (onUser) s.social.user(target);
        else if (messages.entrySet().stream().noneMatch(c -> (peerOf(c.getKey(), me) > 0 || groupOf(c.getKey(), me) > 0)
                && c.getValue().stream().anyMatch(m -> m.get("msgId").getAsLong() == target))) throw new BackendServer.ApiError(2001003, "消息不存在");
        Map<String, Object> r = new LinkedHashMap<>();
        r.put(onUser ? "reportedUserId" : "messageId", target);
        r.put("reportType", (int) SocialRoutes.num(q, "reportType"));
        r.put("reportReason", q.get("reportReason"));
        r.put("evidenceUrl", q.get("evidenceUrl"));
        r.put("createTime", java.time.LocalDateTime.now().toString());
        reports.computeIfAbsent(me, k -> new CopyOnWriteArrayList<>()).add(r);
        return true;
    }

    /**
     * Where a share can go (ShareChatListData): the recent chats, the friends and the groups of the user, or with a
     * private space given, only the space's friends and groups and the chats with them.
     */
    Map<String, Object> shareTargets(long me, Map<String, Object> space) {
        java.util.Collection<?> friendIds = space == null ? s.social.friendsOf(me).keySet() : (Set<?>) space.get("members");
        java.util.Collection<Long> groupIds = space == null ? s.group.members.keySet() : PrivateSpaceRoutes.groupLabels(space).values();
        List<Map<String, Object>> contacts = new ArrayList<>(), groups = new ArrayList<>(), recents = new ArrayList<>();
        for (Object id : friendIds) {
            Map<String, Object> u = s.users.get((Long) id);
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("userId", id);
            c.put("nickname", u.get("nickname"));
            c.put("remark", s.social.friendsOf(me).get((Long) id));
            c.put("avatar", u.get("avatar"));
            c.put("isSpirit", s.spirit.spirits.containsKey((Long) id));
            contacts.add(c);
        }
        for (long groupId : groupIds) {
            if (!s.group.members.getOrDefault(groupId, Map.of()).containsKey(me)) continue;
            Map<String, Object> g = s.group.view(groupId, me), c = new LinkedHashMap<>();
            c.put("groupId", groupId);
            c.put("groupName", g.get("groupName"));
            c.put("userGroupRemark", g.get("userGroupRemark"));
            c.put("groupAvatar", g.get("groupAvatar"));
            groups.add(c);
        }
        for (Map<String, Object> c : recent(me)) {
            long target = Long.parseLong((String) c.get("targetId"));
            boolean group = (Integer) c.get("conversationType") == 1;
            if (group ? !groupIds.contains(target) : space != null && !friendIds.contains(target)) continue;
            Map<String, Object> r = new LinkedHashMap<>();
            for (String k : new String[] {"conversationId", "conversationType", "targetId", "avatar", "nickName", "lastMessageTime"}) r.put(k, c.get(k));
            r.put(group ? "userGroupRemark" : "remark", c.get("remark"));
            r.put("isSpirit", !group && s.spirit.spirits.containsKey(target));
            recents.add(r);
        }
        return Map.of("recentChats", recents, "contacts", contacts, "groups", groups);
    }

    /** Whether a recent-list row is the chat of one of the space's friends or groups. */
    static boolean inSpace(Map<String, Object> space, Map<String, Object> c) {
        java.util.Collection<?> ids = (Integer) c.get("conversationType") == 1 ? PrivateSpaceRoutes.groupLabels(space).values() : (Set<?>) space.get("members");
        return ids.contains(Long.parseLong((String) c.get("targetId")));
    }

    /** The user's conversations with messages not deleted, pinned first, then newest first (ImConversationApi's recent list). */
    List<Map<String, Object>> recent(long me) {
        List<Map<String, Object>> out = new ArrayList<>();
            messages.forEach((id, list) -> {
                long peer = peerOf(id, me);
                long groupId = groupOf(id, me);
                Map<String, Object> v = view(me, id);
                if ((peer <= 0 && groupId <= 0) || list.isEmpty() || list.size() <= (Long) v.get("hiddenSeq")) return;
                JsonObject last = list.get(list.size() - 1);
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("conversationId", id);
                c.put("conversationType", groupId > 0 ? 1 : 0);
                if (groupId > 0) {
                    Map<String, Object> g = s.group.view(groupId, me);
                    c.put("targetId", String.valueOf(groupId));
                    c.put("nickName", g.get("groupName"));
                    c.put("remark", g.get("userGroupRemark"));
                    c.put("avatar", g.get("groupAvatar"));
                } else {
                    Map<String, Object> u = s.users.getOrDefault(peer, Map.of());
                    c.put("targetId", String.valueOf(peer));
                    c.put("nickName", u.get("nickname"));
                    c.put("remark", s.social.friendsOf(me).get(peer));
                    c.put("avatar", u.get("avatar"));
                }
                boolean cleared = list.size() <= (Long) v.get("clearedSeq");
                c.put("lastMessageContent", cleared ? "" : BackendServer.str(last, "content"));
                c.put("lastMessageTime", BackendServer.str(last, "sendTime"));
                c.put("lastMessageType", last.has("msgType") ? last.get("msgType").getAsInt() : 1);
                c.put("lastMessageSenderId", last.get("fromUserId").getAsLong());
                c.put("unreadCount", list.stream().filter(m -> m.get("fromUserId").getAsLong() != me
                        && m.get("conversationSeq").getAsLong() > (Long) v.get("readSeq")).count());
                c.put("isPinned", (Boolean) v.get("pinned") ? 1 : 0);
                c.put("isMuted", (Boolean) v.get("muted") ? 1 : 0);
                c.put("lastSeq", (long) list.size());
                c.put("lastMsgId", last.get("msgId").getAsLong());
                out.add(c);
            });
            out.sort(Comparator.comparing((Map<String, Object> c) -> (Integer) c.get("isPinned"))
                    .thenComparing(c -> (Long) c.get("lastMsgId")).reversed());
        return out;
    }

    /**
     * Saves a message of one of the user's conversations to the user's favourites; false when it is
     * saved already.
     */
    synchronized boolean collect(long me, long msgId) {
        for (Map.Entry<String, List<JsonObject>> conv : messages.entrySet()) {
            if (peerOf(conv.getKey(), me) <= 0 && groupOf(conv.getKey(), me) <= 0) continue;
            for (JsonObject m : conv.getValue()) {
                if (m.get("msgId").getAsLong() != msgId) continue;
                List<Map<String, Object>> mine = collects.computeIfAbsent(me, k -> new CopyOnWriteArrayList<>());
                if (mine.stream().anyMatch(c -> (Long) c.get("sourceMsgId") == msgId)) return false;
                String content = BackendServer.str(m, "content");
                String sendTime = BackendServer.str(m, "sendTime");
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("collectId", nextCollectId.getAndIncrement());
                c.put("sourceMsgId", msgId);
                c.put("sessionId", conv.getKey());
                c.put("sessionType", conv.getKey().startsWith("GROUP_") ? 1 : 0);
                c.put("senderId", m.get("fromUserId").getAsLong());
                c.put("senderNickname", BackendServer.str(m, "senderNick"));
                c.put("senderAvatar", BackendServer.str(m, "senderAvatar"));
                c.put("msgType", m.has("msgType") ? m.get("msgType").getAsInt() : 1);
                c.put("contentSnapshot", content);
                c.put("sendTime", sendTime != null && sendTime.matches("\\d+") ? Long.parseLong(sendTime) : 0L);
                c.put("collectedAt", java.time.LocalDateTime.now().format(BackendServer.TIME));
                c.put("sizeBytes", (long) (content == null ? 0 : content.getBytes(java.nio.charset.StandardCharsets.UTF_8).length));
                mine.add(0, c);
                return true;
            }
        }
        throw new BackendServer.ApiError(2001003, "消息不存在");
    }

    /** Messages from one user to another since the other last wrote back. */
    int sentTo(long from, long to) {
        List<JsonObject> list = messages.getOrDefault(p2p(from, to), List.of());
        int n = 0;
        for (int i = list.size() - 1; i >= 0 && list.get(i).get("fromUserId").getAsLong() == from; i--) n++;
        return n;
    }

    /** The conversation named in the query, if the user is one of its two sides. */
    String conversation(Map<String, String> q, long me) {
        String id = q.getOrDefault("conversationId", "");
        if (peerOf(id, me) <= 0 && groupOf(id, me) <= 0) throw new BackendServer.ApiError(2001001, "会话不存在");
        return id;
    }

    /** The group of a GROUP_<id> conversation, if the user is a member of it. */
    long groupOf(String id, long me) {
        if (!id.startsWith("GROUP_")) return 0;
        try {
            long groupId = Long.parseLong(id.substring(6));
            return s.group.members.getOrDefault(groupId, Map.of()).containsKey(me) ? groupId : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long peerOf(String id, long me) {
        String[] p = id.split("_");
        if (p.length != 3 || !p[0].equals("USER")) return 0;
        try {
            long a = Long.parseLong(p[1]), b = Long.parseLong(p[2]);
            return a == me ? b : b == me ? a : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    Map<String, Object> record(JsonObject m) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("messageId", m.get("msgId").getAsLong());
        r.put("seq", m.get("conversationSeq").getAsLong());
        r.put("conversationSeq", m.get("conversationSeq").getAsLong());
        r.put("senderId", m.get("fromUserId").getAsLong());
        r.put("senderNickName", BackendServer.str(m, "senderNick"));
        r.put("senderAvatar", BackendServer.str(m, "senderAvatar"));
        if (m.has("toUserId")) r.put("receiverId", m.get("toUserId").getAsLong());
        if (m.has("groupId")) r.put("groupId", m.get("groupId").getAsLong());
        r.put("messageContent", BackendServer.str(m, "content"));
        r.put("messageType", m.has("msgType") ? m.get("msgType").getAsInt() : 1);
        r.put("conversationId", BackendServer.str(m, "conversationId"));
        r.put("sendTime", BackendServer.str(m, "sendTime"));
        r.put("deliveryStatus", 1);
        return r;
    }

    // ---- WebRTC call set-up (ImWebrtcApi): ICE servers and TURN credentials ----

    /**
     * The stand-in's own ICE settings, a small data set (no STUN or TURN server runs here): a STUN and a TURN server on
     * this machine's loopback, and the secret TURN credentials are derived from (TURN REST style, as a TURN server
     * with a shared secret checks them: username "<expiry seconds>:<userId>", credential Base64 HMAC-SHA1 of it).
     */
    static final List<String> STUN_URLS = List.of("stun:127.0.0.1:3478");
    static final List<String> TURN_URLS = List.of("turn:127.0.0.1:3478?transport=udp", "turn:127.0.0.1:3478?transport=tcp");
    static final int TURN_TTL_SECONDS = 24 * 60 * 60;
    final byte[] turnSecret = new byte[32];

    {
        BackendServer.RANDOM.nextBytes(turnSecret);
    }

    Response webrtc(String path, long me, Map<String, String> q) {
        if (path.equals("/v1/im/webrtc/ice-servers")) return BackendServer.ok(List.of(Map.of("urls", STUN_URLS)));
        if (!path.equals("/v1/im/webrtc/turn-credentials")) return null;
        // ImTurnCredentialDto, for the signed-in user only
        if (!String.valueOf(me).equals(q.get("userId"))) throw new BackendServer.ApiError(403, "无权获取该用户的通话凭证");
        String username = (System.currentTimeMillis() / 1000 + TURN_TTL_SECONDS) + ":" + me;
        try {
            String credential = OssRoutes.hmacSha1(turnSecret, username);
            return BackendServer.ok(Map.of("ttl", TURN_TTL_SECONDS, "iceServers", List.of(Map.of("urls", TURN_URLS, "username", username, "credential", credential))));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
