/*
 * Part of the backend stand-in (see BackendServer): the private space under /v1/crm/private/space/, in memory.
 * Shapes: PrivateSpaceApi and its DTOs (PrivateSpacePreCheckResult, PrivateSpaceCreateResult,
 * PrivateSpaceUnlockResult, PrivateSpaceInfoDto, PrivateSpaceMemberDto, the friend/group candidate pages).
 * A space is made with a password and a geo-fence (the creator's position and a radius in metres); unlocking needs
 * the password from inside the fence and hands out the private-space token that every other path wants in
 * X-Private-Space-Token (pre-check, create, unlock and the forgot-password paths go without it, as the app's
 * PrivateSpaceSession.NO_TOKEN_PATHS says). Five wrong passwords in a row freeze the space for five minutes. A reset by
 * SMS code needs a geo-check passed within the last ten minutes.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import fi.iki.elonen.NanoHTTPD.Response;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class PrivateSpaceRoutes {
    static final String BASE = "/v1/crm/private/space/";
    static final int MAX_FAILS = 5;
    static final long FREEZE_MS = 5 * 60 * 1000L;
    static final long GEO_MARK_MS = 10 * 60 * 1000L;

    final BackendServer s;
    /** userId -> space: spaceId, password, lat, lng, radius, fails, frozenUntil, settings, members (friend ids), groupLabels. */
    final Map<Long, Map<String, Object>> spaces = new ConcurrentHashMap<>();
    final Map<String, Long> tokens = new ConcurrentHashMap<>();
    final Map<String, Long> verifyTokens = new ConcurrentHashMap<>();

    PrivateSpaceRoutes(BackendServer s) {
        this.s = s;
    }

    Response route(String path, JsonObject body, Map<String, String> q, Map<String, String> headers) {
        if (!path.startsWith(BASE)) return null;
        long me = s.authenticate(headers);
        String sub = path.substring(BASE.length());
        Map<String, Object> space = spaces.get(me);
        switch (sub) {
            case "pre-check": {
                Map<String, Object> r = new LinkedHashMap<>();
                long frozen = space == null ? 0 : Math.max(0, (Long) space.get("frozenUntil") - System.currentTimeMillis());
                r.put("status", space == null ? "NOT_CREATED" : frozen > 0 ? "FROZEN" : "LOCKED");
                r.put("frozenSeconds", (int) (frozen / 1000));
                r.put("spaceId", space == null ? 0 : space.get("spaceId"));
                r.put("geoFenceOptions", List.of(100, 200, 500, 1000));
                r.put("defaultGeoFenceRadius", 200);
                return BackendServer.ok(r);
            }
            case "space-status": {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("hideEntry", space == null ? 0 : space.get("hideEntry"));
                return BackendServer.ok(r);
            }
            case "create": {
                if (space != null) throw new BackendServer.ApiError(1011001, "私密空间已存在");
                String password = BackendServer.require(body, "password");
                if (!password.equals(BackendServer.str(body, "confirmPassword"))) throw new BackendServer.ApiError(1011002, "两次输入的密码不一致");
                // A map safe across threads: the app's requests read a space while another adds to it (members adds its label maps).
                space = new ConcurrentHashMap<>();
                space.put("spaceId", s.ids.incrementAndGet());
                space.put("password", password);
                space.put("lat", body.get("lat").getAsDouble());
                space.put("lng", body.get("lng").getAsDouble());
                space.put("radius", body.has("fenceRadius") ? body.get("fenceRadius").getAsInt() : 200);
                space.put("fails", 0);
                space.put("frozenUntil", 0L);
                space.put("hideEntry", 0);
                space.put("notificationMode", 0);
                space.put("lockDuration", 0);
                space.put("createTime", LocalDateTime.now().toString());
                space.put("members", ConcurrentHashMap.newKeySet());
                spaces.put(me, space);
                Map<String, Object> r = session(me);
                r.put("spaceId", String.valueOf(space.get("spaceId")));
                return BackendServer.ok(r);
            }
            case "unlock": {
                if (space == null || body.get("spaceId").getAsLong() != (Long) space.get("spaceId")) {
                    throw new BackendServer.ApiError(1011003, "私密空间不存在");
                }
                if (!inFence(space, body)) throw new BackendServer.ApiError(1011019, "不在私密空间的地理围栏内");
                return checkPassword(space, BackendServer.str(body, "password"), () -> BackendServer.ok(session(me)));
            }
            default:
                break;
        }
        if (space == null) throw new BackendServer.ApiError(1011003, "私密空间不存在");
        if (!sub.startsWith("password/forgot/")) {
            Long owner = tokens.get(headers.getOrDefault("x-private-space-token", ""));
            if (owner == null || owner != me) throw new BackendServer.ApiError(1011010, "私密空间已锁定，请重新解锁");
        }
        switch (sub) {
            case "info": {
                Map<String, Object> r = new LinkedHashMap<>();
                for (String k : new String[] {"spaceId", "spaceName", "spaceRemark", "avatarUrl", "notificationMode", "lockDuration", "createTime"}) r.put(k, space.get(k));
                r.put("hideEntry", Integer.valueOf(1).equals(space.get("hideEntry")));
                return BackendServer.ok(r);
            }
            case "settings":
                for (String k : new String[] {"spaceName", "spaceRemark", "avatarUrl"}) if (body.has(k)) space.put(k, body.get(k).getAsString());
                for (String k : new String[] {"hideEntry", "notificationMode", "lockDuration"}) if (body.has(k)) space.put(k, body.get(k).getAsInt());
                return BackendServer.ok(true);
            case "password/verify": {
                Map<String, Object> sp = space;
                return checkPassword(space, BackendServer.str(body, "oldPassword"), () -> {
                    String token = UUID.randomUUID().toString();
                    verifyTokens.put(token, (Long) sp.get("spaceId"));
                    return BackendServer.ok(Map.of("verifyToken", token));
                });
            }
            case "password/change": {
                Long spaceId = verifyTokens.remove(BackendServer.require(body, "verifyToken"));
                if (spaceId == null || !spaceId.equals(space.get("spaceId"))) throw new BackendServer.ApiError(1011004, "验证已失效，请重新验证旧密码");
                String password = BackendServer.require(body, "newPassword");
                if (!password.equals(BackendServer.str(body, "confirmPassword"))) throw new BackendServer.ApiError(1011002, "两次输入的密码不一致");
                space.put("password", password);
                return BackendServer.ok(true);
            }
            case "password/forgot/geo-check":
                if (!inFence(space, body)) throw new BackendServer.ApiError(1011019, "不在私密空间的地理围栏内");
                space.put("geoMarkUntil", System.currentTimeMillis() + GEO_MARK_MS);
                return BackendServer.ok(true);
            case "password/forgot/reset": {
                // Only within GEO_MARK_MS of a passed geo-check from inside the fence.
                if ((Long) space.getOrDefault("geoMarkUntil", 0L) < System.currentTimeMillis()) throw new BackendServer.ApiError(1011019, "不在私密空间的地理围栏内");
                String phone = BackendServer.require(body, "phone");
                if (!phone.equals(s.users.get(me).get("phone")) || !s.takeCode(phone, BackendServer.str(body, "smsCode"))) {
                    throw new BackendServer.ApiError(1001003, "验证码错误");
                }
                String password = BackendServer.require(body, "newPassword");
                if (!password.equals(BackendServer.str(body, "confirmPassword"))) throw new BackendServer.ApiError(1011002, "两次输入的密码不一致");
                space.put("password", password);
                space.put("fails", 0);
                space.put("frozenUntil", 0L);
                space.remove("geoMarkUntil");
                return BackendServer.ok(true);
            }
            case "close":
                return checkPassword(space, BackendServer.str(body, "password"), () -> {
                    spaces.remove(me);
                    tokens.values().removeIf(v -> v == me);
                    return BackendServer.ok(true);
                });
            case "friend/label/batch":
            case "friend/unlabel/batch": {
                @SuppressWarnings("unchecked")
                java.util.Set<Long> members = (java.util.Set<Long>) space.get("members");
                for (JsonElement e : body.getAsJsonArray("friendUserIds")) {
                    long id = e.getAsLong();
                    if (sub.startsWith("friend/label")) {
                        if (!s.social.friendsOf(me).containsKey(id)) throw new BackendServer.ApiError(1002004, "对方不是你的好友");
                        members.add(id);
                    } else {
                        members.remove(id);
                    }
                }
                return BackendServer.ok(true);
            }
            case "friend/candidates": {
                // The user's friends whose nickname or remark holds the keyword; isHidden: already in the space.
                String kw = java.util.Objects.toString(BackendServer.str(body, "keyword"), "").trim();
                List<Map<String, Object>> all = new ArrayList<>();
                for (Map.Entry<Long, String> f : new java.util.TreeMap<>(s.social.friendsOf(me)).entrySet()) {
                    Map<String, Object> u = s.users.get(f.getKey());
                    String nick = String.valueOf(u.get("nickname"));
                    if (!nick.contains(kw) && !String.valueOf(f.getValue()).contains(kw)) continue;
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("userId", f.getKey());
                    m.put("isHidden", ((java.util.Set<?>) space.get("members")).contains(f.getKey()) ? 1 : 0);
                    m.put("nickname", nick);
                    m.put("avatarUrl", u.get("avatar"));
                    m.put("remark", f.getValue());
                    all.add(m);
                }
                return BackendServer.ok(pageOf(all, body));
            }
            case "group/candidates": {
                // The groups the user is in whose name holds the keyword; isHidden: already in the space.
                String kw = java.util.Objects.toString(BackendServer.str(body, "keyword"), "").trim();
                List<Map<String, Object>> all = new ArrayList<>();
                for (long gid : new java.util.TreeSet<>(s.group.groups.keySet())) {
                    Map<Long, Map<String, Object>> gm = s.group.members.get(gid);
                    Map<String, Object> g = s.group.groups.get(gid);
                    if (gm == null || !gm.containsKey(me) || !String.valueOf(g.get("groupName")).contains(kw)) continue;
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("groupId", gid);
                    m.put("isHidden", groupLabels(space).containsValue(gid) ? 1 : 0);
                    m.put("groupName", g.get("groupName"));
                    m.put("avatarUrl", g.get("groupAvatar"));
                    m.put("memberCount", gm.size());
                    all.add(m);
                }
                return BackendServer.ok(pageOf(all, body));
            }
            case "group/label/batch": {
                for (JsonElement e : body.getAsJsonArray("groupIds")) {
                    long groupId = e.getAsLong();
                    Map<Long, Map<String, Object>> m = s.group.members.get(groupId);
                    if (m == null || !m.containsKey(me)) throw new BackendServer.ApiError(1005003, "你不在该群聊中");
                    if (!groupLabels(space).containsValue(groupId)) groupLabels(space).put(s.ids.incrementAndGet(), groupId);
                }
                return BackendServer.ok(true);
            }
            case "friend/label/update":
            case "friend/label/remove": {
                long labelId = body.get("labelId").getAsLong();
                @SuppressWarnings("unchecked")
                java.util.Set<Long> members = (java.util.Set<Long>) space.get("members");
                Map<String, Object> sp = space;
                Long id = members.stream().filter(m -> friendLabel(sp, m) == labelId).findFirst().orElse(null);
                if (id == null) throw new BackendServer.ApiError(1011021, "标签不存在");
                String remark = BackendServer.str(body, "remark");
                if (sub.endsWith("remove")) members.remove(id);
                else if (remark != null) s.social.friendsOf(me).put(id, remark);
                return BackendServer.ok(true);
            }
            case "group/members": {
                Long groupId = groupLabels(space).get(SocialRoutes.num(q, "labelId"));
                if (groupId == null) throw new BackendServer.ApiError(1011020, "私密群聊不存在");
                return s.group.route(GroupRoutes.BASE + "members", null, Map.of("groupId", String.valueOf(groupId)), headers);
            }
            case "group/info": {
                long labelId = SocialRoutes.num(q, "labelId");
                Long groupId = groupLabels(space).get(labelId);
                if (groupId == null) throw new BackendServer.ApiError(1011020, "私密群聊不存在");
                Map<String, Object> g = s.group.view(groupId, me);
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("labelId", String.valueOf(labelId));
                r.put("groupId", String.valueOf(groupId));
                r.put("avatarUrl", g.get("groupAvatar"));
                r.put("memberCount", g.get("currentMemberCount"));
                r.put("myRole", g.get("roleType"));
                r.put("isMuteAll", Boolean.TRUE.equals(g.get("muteAll")));
                r.put("myGroupNick", g.get("groupUserNick"));
                for (String k : new String[] {"groupName", "groupSignature", "groupAnnouncement", "userGroupRemark"}) r.put(k, g.get(k));
                return BackendServer.ok(r);
            }
            case "group/label/remove":
                if (groupLabels(space).remove(body.get("labelId").getAsLong()) == null) throw new BackendServer.ApiError(1011020, "私密群聊不存在");
                return BackendServer.ok(true);
            case "group/update": {
                // The group's own update, found by the space's label of it.
                Long groupId = groupLabels(space).get(body.get("labelId").getAsLong());
                if (groupId == null) throw new BackendServer.ApiError(1011020, "私密群聊不存在");
                // The user's own nick and remark in the group are any member's to set (the group's set-nick/set-remark).
                for (String k : new String[] {"groupUserNick", "userGroupRemark"}) {
                    if (!body.has(k)) continue;
                    String v = body.get(k).isJsonNull() ? "" : body.get(k).getAsString();
                    return s.group.route(GroupRoutes.BASE + (k.equals("groupUserNick") ? "set-nick" : "set-remark"), null, Map.of("groupId", String.valueOf(groupId), k, v), headers);
                }
                JsonObject b = body.deepCopy();
                b.remove("labelId");
                b.addProperty("groupId", groupId);
                return s.group.route(GroupRoutes.BASE + "update", b, Map.of(), headers);
            }
            case "group/batch-invite":
            case "group/kick": {
                // The group's own invite and kick, found by the space's label of it.
                Long groupId = groupLabels(space).get(body.get("labelId").getAsLong());
                if (groupId == null) throw new BackendServer.ApiError(1011020, "私密群聊不存在");
                String k = sub.endsWith("kick") ? "targetUserIds" : "userIds";
                List<String> ids = new ArrayList<>();
                for (JsonElement e : body.getAsJsonArray(k)) ids.add(e.getAsString());
                return s.group.route(GroupRoutes.BASE + sub.substring("group/".length()), null, Map.of("groupId", String.valueOf(groupId), k, String.join(",", ids)), headers);
            }
            case "members": {
                List<Map<String, Object>> out = new ArrayList<>();
                groupLabels(space).forEach((labelId, groupId) -> {
                    Map<String, Object> g = s.group.groups.get(groupId);
                    // A dissolved group, or one the user has left, is no longer the space's.
                    if (g == null || !s.group.members.get(groupId).containsKey(me)) return;
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("labelId", String.valueOf(labelId));
                    m.put("labelType", 2);
                    m.put("targetId", groupId);
                    m.put("nickname", g.get("groupName"));
                    m.put("avatarUrl", g.get("groupAvatar"));
                    m.put("memberCount", s.group.members.get(groupId).size());
                    // The user's own remark for the group, as for a friend (set through group/update).
                    m.put("remark", s.group.members.get(groupId).get(me).get("userGroupRemark"));
                    out.add(m);
                });
                for (Object o : (java.util.Set<?>) space.get("members")) {
                    long id = (Long) o;
                    Map<String, Object> u = s.users.get(id);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("labelId", String.valueOf(friendLabel(space, id)));
                    m.put("labelType", 1);
                    m.put("targetId", id);
                    m.put("nickname", u.get("nickname"));
                    m.put("avatarUrl", u.get("avatar"));
                    m.put("remark", s.social.friendsOf(me).get(id));
                    out.add(m);
                }
                return BackendServer.ok(out);
            }
            default:
                return null;
        }
    }

    /** A space friend's label id, given on first use. */
    @SuppressWarnings("unchecked")
    long friendLabel(Map<String, Object> space, long userId) {
        return ((Map<Long, Long>) space.computeIfAbsent("friendLabels", k -> new ConcurrentHashMap<Long, Long>()))
                .computeIfAbsent(userId, k -> s.ids.incrementAndGet());
    }

    /** The space's group labels: labelId -> groupId. */
    @SuppressWarnings("unchecked")
    static Map<Long, Long> groupLabels(Map<String, Object> space) {
        return (Map<Long, Long>) space.computeIfAbsent("groupLabels", k -> new ConcurrentHashMap<Long, Long>());
    }

    /** Runs onSuccess if the password is right; a wrong one counts towards the freeze and answers with errorData. */
    Response checkPassword(Map<String, Object> space, String password, java.util.function.Supplier<Response> onSuccess) {
        long frozen = (Long) space.get("frozenUntil") - System.currentTimeMillis();
        Map<String, Object> err = new LinkedHashMap<>();
        if (frozen <= 0 && password != null && password.equals(space.get("password"))) {
            space.put("fails", 0);
            return onSuccess.get();
        }
        if (frozen <= 0) {
            int fails = (Integer) space.get("fails") + 1;
            space.put("fails", fails >= MAX_FAILS ? 0 : fails);
            if (fails >= MAX_FAILS) space.put("frozenUntil", System.currentTimeMillis() + FREEZE_MS);
            err.put("remainTimes", Math.max(0, MAX_FAILS - fails));
        }
        err.put("frozenSeconds", (int) (Math.max(0, (Long) space.get("frozenUntil") - System.currentTimeMillis()) / 1000));
        return BackendServer.json(Response.Status.OK, BackendServer.envelope(1011005, frozen > 0 ? "私密空间已冻结" : "密码错误", Map.of("errorData", err)));
    }

    /** {total, records} of page pageNo (from 1) of pageSize, as the candidates' page results read. */
    static Map<String, Object> pageOf(List<Map<String, Object>> all, JsonObject body) {
        int num = body.has("pageNo") ? body.get("pageNo").getAsInt() : 1;
        int size = body.has("pageSize") ? body.get("pageSize").getAsInt() : 20;
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("total", all.size());
        r.put("records", BackendServer.page(all, num, size));
        return r;
    }

    Map<String, Object> session(long me) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, me);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("privateSpaceToken", token);
        // In the form the app parses (ExpiryDateParser); an unparsed expiry reads as a locked space.
        r.put("expireTime", LocalDateTime.now().plusHours(2).format(BackendServer.TIME));
        return r;
    }

    /** Whether the lat/lng in the body lie within the space's radius of its centre (haversine, metres). */
    static boolean inFence(Map<String, Object> space, JsonObject body) {
        if (!body.has("lat") || !body.has("lng")) return false;
        double lat1 = Math.toRadians((Double) space.get("lat")), lat2 = Math.toRadians(body.get("lat").getAsDouble());
        double dLat = lat2 - lat1, dLng = Math.toRadians(body.get("lng").getAsDouble() - (Double) space.get("lng"));
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(a)) <= (Integer) space.get("radius");
    }
}
