/*
 * Part of the backend stand-in (see BackendServer): group chats under /v1/user/social/group/, in memory: create,
 * info, members, invite, kick, leave, dissolve, admins, mutes, names and remarks, join requests, and the group and user
 * QR codes with what a scanned one stands for, and each group's member changes. Shapes: ImSocialApi, ImQrCodeApi and their DTOs (SocialGroupData,
 * SocialGroupMemberData, SocialGroupCreateData, SocialGroupApplyData, ImQrScanInfoResult, SocialGroupMemberChangeRecordsPage). Roles as the app reads them: 1 owner, 2 admin,
 * 0 member. Group messages (WebSocket cmd 11) go to every member and are kept under GROUP_<groupId> (ImRoutes).
 */
package stubserver;

import com.google.gson.JsonObject;
import fi.iki.elonen.NanoHTTPD.Response;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class GroupRoutes {
    static final String BASE = "/v1/user/social/group/";
    static final int MAX_MEMBERS = 500;

    final BackendServer s;
    /** groupId -> group fields; members: userId -> member fields. */
    final Map<Long, Map<String, Object>> groups = new ConcurrentHashMap<>();
    final Map<Long, Map<Long, Map<String, Object>>> members = new ConcurrentHashMap<>();

    /** QR codes: an opaque code, valid for seven days, of a group (type 1, that a member asks for) or of a user (type 2, their own). */
    final Map<String, Long> qrCodes = new ConcurrentHashMap<>();
    final Map<String, Long> userQrCodes = new ConcurrentHashMap<>();
    /** Requests to join a group that needs approval: id, groupId, applyUserId, applyReason, applyStatus (0 pending, 1 approved, 2 rejected), createTime. */
    final List<Map<String, Object>> applies = new CopyOnWriteArrayList<>();
    /** Member changes, oldest first: id, groupId, userId, eventType (1 joined, 2 left, 3 removed), and who invited ("inviter") or did it ("operator"). */
    final List<Map<String, Object>> changes = new CopyOnWriteArrayList<>();

    void change(long groupId, long userId, int eventType, String by, long byUserId) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", s.ids.incrementAndGet());
        c.put("groupId", groupId);
        c.put("userId", userId);
        c.put("eventType", eventType);
        c.put("eventTime", LocalDateTime.now().format(BackendServer.TIME));
        if (by != null) c.put(by, byUserId);
        changes.add(c);
    }

    /** A page of a group's member changes, newest first, with names as they are now; eventType 2 also lists removals. */
    Response changes(long groupId, Map<String, String> q) {
        String type = q.get("eventType");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : changes) {
            int t = (Integer) c.get("eventType");
            if (!c.get("groupId").equals(groupId) || (type != null && t != Integer.parseInt(type) && !(t == 3 && type.equals("2")))) continue;
            Map<String, Object> v = new LinkedHashMap<>(c), u = s.users.get((Long) c.get("userId"));
            v.put("nickname", u.get("nickname"));
            v.put("avatar", u.get("avatar"));
            v.put("displayText", t == 1 ? "加入了群聊" : t == 2 ? "退出了群聊" : "被移出了群聊");
            for (String by : new String[] {"inviter", "operator"}) {
                if (c.containsKey(by)) {
                    v.put(by + "UserId", c.get(by));
                    v.put(by + "Nickname", s.users.get((Long) c.get(by)).get("nickname"));
                }
            }
            out.add(0, v);
        }
        int num = Integer.parseInt(q.getOrDefault("pageNum", "1")), size = Integer.parseInt(q.getOrDefault("pageSize", "20"));
        return BackendServer.ok(Map.of("records", BackendServer.page(out, num, size), "hasMore", num * size < out.size()));
    }

    Response qrCode(long me, int type, long groupId) {
        Map<Long, Map<String, Object>> m = members.get(groupId);
        if (type == 1 && m == null) throw new BackendServer.ApiError(1005002, "群聊不存在");
        if (type == 1 && !m.containsKey(me)) throw new BackendServer.ApiError(1005003, "你不在该群聊中");
        String code = java.util.UUID.randomUUID().toString().replace("-", "");
        if (type == 1) qrCodes.put(code, groupId); else userQrCodes.put(code, me);
        JsonObject out = new JsonObject();
        out.addProperty("content", "ixrivel://qrcode?scode=" + code);
        out.addProperty("expireTime", LocalDateTime.now().plusDays(7).format(BackendServer.TIME));
        return BackendServer.ok(out.toString());
    }

    /** What a scanned code (the QR content, or its scode alone) stands for (ImQrScanInfoResult): a group, a user ("friend") or nothing ("invalid"). */
    Map<String, Object> scan(String scode) {
        String code = scode == null ? "" : scode.replaceFirst(".*[?&]scode=", "").replaceFirst("&.*", "");
        Long groupId = qrCodes.get(code), userId = userQrCodes.get(code);
        Map<String, Object> r = new LinkedHashMap<>();
        if (groupId != null && groups.containsKey(groupId)) {
            r.put("type", "group");
            r.put("targetId", groupId);
            r.put("groupName", groups.get(groupId).get("groupName"));
            r.put("groupAvatar", groups.get(groupId).get("groupAvatar"));
            r.put("currentMemberCount", members.get(groupId).size());
        } else if (userId != null && s.userIdByPhone.containsValue(userId)) {
            r.put("type", "friend");
            r.put("targetId", userId);
        } else {
            r.put("type", "invalid");
        }
        return r;
    }

    /** Join requests: the list of those to the groups the user owns or administers, and their approve/reject/ignore. */
    Response apply(long me, String sub, Map<String, String> q) {
        if (sub.equals("list")) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : applies) {
                long groupId = (Long) a.get("groupId");
                Map<String, Object> self = members.getOrDefault(groupId, Map.of()).get(me);
                if (self == null || (Integer) self.get("roleType") == 0 || (q.containsKey("groupId") && SocialRoutes.num(q, "groupId") != groupId)) continue;
                Map<String, Object> v = new LinkedHashMap<>(a), u = s.users.get((Long) a.get("applyUserId"));
                v.put("groupName", groups.get(groupId).get("groupName"));
                v.put("groupAvatar", groups.get(groupId).get("groupAvatar"));
                v.put("applyUserNickname", u.get("nickname"));
                v.put("applyUserAvatar", u.get("avatar"));
                out.add(0, v);
            }
            return BackendServer.ok(BackendServer.page(out, Integer.parseInt(q.getOrDefault("pageNum", "1")), Integer.parseInt(q.getOrDefault("pageSize", "20"))));
        }
        long id = SocialRoutes.num(q, "applyId");
        Map<String, Object> a = applies.stream().filter(x -> x.get("id").equals(id) && x.get("applyStatus").equals(0)).findFirst()
                .orElseThrow(() -> new BackendServer.ApiError(1005007, "入群申请不存在"));
        long groupId = (Long) a.get("groupId"), applicant = (Long) a.get("applyUserId");
        Map<String, Object> self = members.getOrDefault(groupId, Map.of()).get(me);
        need(self != null && (Integer) self.get("roleType") != 0);
        switch (sub) {
            case "approve":
                if (members.get(groupId).size() >= MAX_MEMBERS) throw new BackendServer.ApiError(1005005, "群成员已满");
                if (!members.get(groupId).containsKey(applicant)) join(groupId, applicant, 0, "operator", me);
                a.put("applyStatus", 1);
                return BackendServer.ok(true);
            case "reject":
                a.put("applyStatus", 2);
                return BackendServer.ok(true);
            case "ignore": // answers with the applicant's id, as ignoring a friend request does
                applies.remove(a);
                return BackendServer.ok(applicant);
            default:
                return null;
        }
    }

    GroupRoutes(BackendServer s) {
        this.s = s;
    }

    Response route(String path, JsonObject body, Map<String, String> q, Map<String, String> headers) {
        if (path.equals("/v1/user/qrcode/generate")) {
            long me = s.authenticate(headers);
            int type = (int) SocialRoutes.num(q, "type");
            if (type != 1 && type != 2) throw new BackendServer.ApiError(400, "type 无效");
            return qrCode(me, type, type == 1 ? SocialRoutes.num(q, "targetId") : 0);
        }
        if (path.equals("/v1/user/qrcode/scan-for-info")) {
            s.authenticate(headers);
            return BackendServer.ok(scan(BackendServer.str(body, "scode")));
        }
        if (!path.startsWith(BASE)) return null;
        long me = s.authenticate(headers);
        String sub = path.substring(BASE.length());
        if (sub.startsWith("apply/")) return apply(me, sub.substring(6), q);
        if (sub.equals("create")) {
            List<Long> ids = longs(q.get("userIds"));
            ids.remove(me);
            if (ids.size() < 2) throw new BackendServer.ApiError(1005001, "至少选择两位好友");
            for (long id : ids) if (!s.social.friendsOf(me).containsKey(id)) throw new BackendServer.ApiError(1002004, "对方不是你的好友");
            long groupId = s.ids.incrementAndGet();
            // A map safe across threads: members' requests copy a group (and the WebSocket's send reads muteAll) while an update adds fields to it.
            Map<String, Object> g = new ConcurrentHashMap<>();
            g.put("groupId", String.valueOf(groupId));
            g.put("groupStatus", 1);
            List<String> names = new ArrayList<>();
            for (long id : List.of(me, ids.get(0), ids.get(1))) names.add(String.valueOf(s.users.get(id).get("nickname")));
            g.put("groupName", String.join("、", names));
            g.put("groupType", 1);
            g.put("maxMemberCount", MAX_MEMBERS);
            g.put("ownerId", String.valueOf(me));
            g.put("creatorId", String.valueOf(me));
            g.put("createTime", LocalDateTime.now().toString());
            g.put("allowInvite", 1);
            g.put("muteAll", false);
            groups.put(groupId, g);
            members.put(groupId, new ConcurrentHashMap<>());
            join(groupId, me, 1, null, 0);
            for (long id : ids) join(groupId, id, 0, "inviter", me);
            return BackendServer.ok(view(groupId, me));
        }
        if (sub.equals("list")) {
            List<Map<String, Object>> out = new ArrayList<>();
            members.forEach((groupId, m) -> {
                if (m.containsKey(me)) out.add(view(groupId, me));
            });
            return BackendServer.ok(out);
        }
        // The group update sends its groupId in the JSON body; the other calls in the query.
        long groupId = !q.containsKey("groupId") && body != null && body.has("groupId")
                ? body.get("groupId").getAsLong() : SocialRoutes.num(q, "groupId");
        Map<String, Object> g = groups.get(groupId);
        if (g == null) throw new BackendServer.ApiError(1005002, "群聊不存在");
        Map<Long, Map<String, Object>> m = members.get(groupId);
        Map<String, Object> self = m.get(me);
        // A group read from its QR code shows its info to a user not yet in it (to join it).
        if (self == null && !sub.equals("join") && !sub.equals("info")) throw new BackendServer.ApiError(1005003, "你不在该群聊中");
        int role = self == null ? 0 : (Integer) self.get("roleType");
        switch (sub) {
            case "info":
                return BackendServer.ok(view(groupId, me));
            case "memberChangeRecords":
                return changes(groupId, q);
            case "members": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> x : m.values()) {
                    Map<String, Object> v = new LinkedHashMap<>(x);
                    Map<String, Object> u = s.users.get(Long.parseLong((String) x.get("userId")));
                    v.put("nickname", u.get("nickname"));
                    v.put("avatar", u.get("avatar"));
                    v.put("remark", s.social.friendsOf(me).get(Long.parseLong((String) x.get("userId"))));
                    out.add(v);
                }
                return BackendServer.ok(out);
            }
            case "join": // a group that needs approval (joinVerifyType 1) gets a join request instead
                if (self == null && Integer.valueOf(1).equals(g.get("joinVerifyType"))) {
                    if (applies.stream().noneMatch(a -> a.get("groupId").equals(groupId) && a.get("applyUserId").equals(me) && a.get("applyStatus").equals(0))) {
                        Map<String, Object> a = new LinkedHashMap<>();
                        a.put("id", s.ids.incrementAndGet());
                        a.put("groupId", groupId);
                        a.put("applyUserId", me);
                        a.put("applyReason", "");
                        a.put("applyStatus", 0);
                        a.put("createTime", LocalDateTime.now().toString());
                        applies.add(a);
                    }
                } else if (self == null) join(groupId, me, 0, null, 0);
                return BackendServer.ok(true);
            case "leave":
                if (role == 1) throw new BackendServer.ApiError(1005004, "群主需先解散群聊或转让群主");
                m.remove(me);
                change(groupId, me, 2, null, 0);
                return BackendServer.ok(true);
            case "dissolve":
                need(role == 1);
                groups.remove(groupId);
                members.remove(groupId);
                return BackendServer.ok(true);
            case "batch-invite":
                if (role == 0 && !Integer.valueOf(1).equals(g.get("allowInvite"))) need(false);
                for (long id : longs(q.get("userIds"))) {
                    if (m.size() >= MAX_MEMBERS) throw new BackendServer.ApiError(1005005, "群成员已满");
                    if (!m.containsKey(id) && s.users.containsKey(id)) join(groupId, id, 0, "inviter", me);
                }
                return BackendServer.ok(true);
            case "kick": {
                int kicked = 0;
                for (long id : longs(q.get("targetUserIds"))) {
                    Map<String, Object> t = m.get(id);
                    if (t == null) continue;
                    need(role == 1 || (role == 2 && (Integer) t.get("roleType") == 0));
                    m.remove(id);
                    change(groupId, id, 3, "operator", me);
                    kicked++;
                }
                return BackendServer.ok(kicked);
            }
            case "set-admin":
            case "remove-admin":
                need(role == 1);
                for (long id : longs(q.get("targetUserIds"))) {
                    Map<String, Object> t = m.get(id);
                    if (t != null && (Integer) t.get("roleType") != 1) t.put("roleType", sub.equals("set-admin") ? 2 : 0);
                }
                return BackendServer.ok(true);
            case "set-mute": {
                Map<String, Object> t = m.get(SocialRoutes.num(q, "targetUserId"));
                if (t == null) throw new BackendServer.ApiError(1005003, "对方不在该群聊中");
                need(role == 1 || (role == 2 && (Integer) t.get("roleType") == 0));
                t.put("isMuted", Integer.parseInt(q.getOrDefault("isMuted", "0")));
                t.put("muteEndTime", q.get("muteEndTime"));
                return BackendServer.ok(true);
            }
            case "mute-all":
                need(role != 0);
                g.put("muteAll", Boolean.parseBoolean(q.get("mute")));
                return BackendServer.ok(true);
            case "set-nick":
                self.put("groupUserNick", q.getOrDefault("groupUserNick", ""));
                return BackendServer.ok(true);
            case "set-remark":
                self.put("userGroupRemark", q.getOrDefault("userGroupRemark", ""));
                return BackendServer.ok(true);
            case "update":
                need(role != 0);
                for (String k : new String[] {"groupName", "groupAvatar", "groupSignature", "groupAnnouncement"}) {
                    if (body.has(k)) g.put(k, body.get(k).getAsString());
                }
                for (String k : new String[] {"allowInvite", "allowAddFriend", "allowMemberMute", "allowAdminRecallOthers", "joinVerifyType"}) {
                    if (body.has(k)) g.put(k, body.get(k).getAsInt());
                }
                if (body.has("groupAnnouncement")) {
                    g.put("announcementPublisher", String.valueOf(me));
                    g.put("announcementUpdateTime", LocalDateTime.now().format(BackendServer.TIME));
                }
                if (body.has("groupName") || body.has("groupAvatar")) { // every member's client gets GROUP_PROFILE_UPDATED
                    JsonObject notice = new JsonObject();
                    notice.addProperty("groupId", groupId);
                    notice.addProperty("groupName", (String) g.get("groupName"));
                    notice.addProperty("groupAvatar", (String) g.get("groupAvatar"));
                    notice.addProperty("updateTime", System.currentTimeMillis());
                    for (long member : m.keySet()) {
                        BackendServer.UserSockets socket = s.sockets.get(member);
                        if (socket != null) socket.send(30, notice);
                    }
                }
                return BackendServer.ok(true);
            default:
                return null;
        }
    }

    /** Whether a member may speak: not muted alone (until muteEndTime) and, unless owner or admin, not all muted. */
    boolean maySpeak(long groupId, long userId) {
        Map<String, Object> g = groups.get(groupId);
        Map<String, Object> x = g == null ? null : members.get(groupId).get(userId);
        if (x == null) return false;
        if ((Integer) x.get("roleType") != 0) return true;
        if (Boolean.TRUE.equals(g.get("muteAll"))) return false;
        String end = (String) x.get("muteEndTime");
        return !Integer.valueOf(1).equals(x.get("isMuted")) || (end != null && !end.isEmpty() && end.compareTo(LocalDateTime.now().toString()) < 0);
    }

    /** Whether a user may take back another's group message: the owner anyone's, an admin a plain member's while the group allows it (allowAdminRecallOthers 1). */
    boolean mayRecall(long groupId, long userId, long sender) {
        Map<Long, Map<String, Object>> m = members.getOrDefault(groupId, Map.of());
        Map<String, Object> x = m.get(userId), t = m.get(sender);
        if (x == null) return false;
        int role = (Integer) x.get("roleType");
        return role == 1 || role == 2 && Integer.valueOf(1).equals(groups.get(groupId).get("allowAdminRecallOthers")) && (t == null || (Integer) t.get("roleType") == 0);
    }

    /** A member joins (a member change, with who invited or approved them, if anyone). */
    void join(long groupId, long userId, int role, String by, long byUserId) {
        Map<String, Object> x = new LinkedHashMap<>();
        x.put("groupId", String.valueOf(groupId));
        x.put("userId", String.valueOf(userId));
        x.put("roleType", role);
        x.put("isMuted", 0);
        x.put("joinTime", LocalDateTime.now().toString());
        x.put("userStatus", 0); // SocialGroupMemberData: 0 is an active member
        members.get(groupId).put(userId, x);
        change(groupId, userId, 1, by, byUserId);
    }

    Map<String, Object> view(long groupId, long me) {
        Map<String, Object> v = new LinkedHashMap<>(groups.get(groupId));
        Map<String, Object> self = members.get(groupId).get(me);
        v.put("currentMemberCount", members.get(groupId).size());
        v.put("roleType", self == null ? 0 : self.get("roleType"));
        if (self != null) {
            v.put("groupUserNick", self.get("groupUserNick"));
            v.put("userGroupRemark", self.get("userGroupRemark"));
            v.put("joinTime", self.get("joinTime"));
        }
        return v;
    }

    static void need(boolean allowed) {
        if (!allowed) throw new BackendServer.ApiError(1005006, "没有权限");
    }

    static List<Long> longs(String csv) {
        List<Long> out = new ArrayList<>();
        if (csv != null) for (String p : csv.split(",")) if (!p.isBlank()) out.add(Long.parseLong(p.trim()));
        return out;
    }
}
