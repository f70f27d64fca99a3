/*
 * Part of the backend stand-in (see BackendServer): friends, friend requests, blacklist, follows, user search,
 * profile edits and contact matching by hashed phone, in memory. Shapes: ImSocialApi / UserSocialApi / UserProfileApi and their DTOs
 * (SocialFriendRequestData, SocialFriendData, SocialBlacklistData, UserInfo).
 */
package stubserver;

import com.google.gson.JsonObject;
import fi.iki.elonen.NanoHTTPD.Response;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class SocialRoutes {
    final BackendServer s;
    /** Friend requests: id, userId (from), targetUserId, applyReason, status (0 pending, 1 accepted, 2 rejected), createTime. */
    final List<Map<String, Object>> requests = new CopyOnWriteArrayList<>();
    /** userId -> friend userId -> remark ("" for none). */
    final Map<Long, Map<Long, String>> friends = new ConcurrentHashMap<>();
    final Map<Long, Set<Long>> blacklist = new ConcurrentHashMap<>();
    final Map<Long, Set<Long>> follows = new ConcurrentHashMap<>();
    /** "fan>followed" -> when that follow was made (epoch ms). */
    final Map<String, Long> followedAt = new ConcurrentHashMap<>();
    /** Salt of contact-match version 1: phones are matched as hex HMAC-SHA256(salt, "86" + phone). */
    final String contactSalt = Long.toHexString(BackendServer.RANDOM.nextLong());

    SocialRoutes(BackendServer s) {
        this.s = s;
    }

    /** The reply for a social path, or null when the path is not one of these. */
    Response route(String path, JsonObject body, Map<String, String> q, Map<String, String> headers) {
        if (path.equals("/v1/user/social/follow/list") || path.equals("/v1/user/social/follower/list")) {
            long me = s.authenticate(headers);
            long target = user(Long.parseLong(q.getOrDefault("targetUserId", "0")));
            List<Long> ids = new ArrayList<>();
            if (path.contains("/follower/")) {
                follows.forEach((fan, followed) -> { if (followed.contains(target)) ids.add(fan); });
            } else {
                ids.addAll(follows.getOrDefault(target, Set.of()));
            }
            ids.sort(null);
            int num = Integer.parseInt(q.getOrDefault("pageNum", "1")), size = Integer.parseInt(q.getOrDefault("pageSize", "20"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (long id : BackendServer.page(ids, num, size)) {
                list.add(viewOf(id, me));
            }
            return BackendServer.ok(Map.of("list", list, "hasMore", num * size < ids.size()));
        }
        if (path.startsWith("/v1/user/social/follow/") || path.startsWith("/v1/user/social/unfollow/")) {
            long me = s.authenticate(headers);
            long target = user(Long.parseLong(path.substring(path.lastIndexOf('/') + 1)));
            Set<Long> mine = follows.computeIfAbsent(me, k -> ConcurrentHashMap.newKeySet());
            boolean changed = path.contains("/unfollow/") ? mine.remove(target) : target != me && mine.add(target);
            if (changed) {
                int d = path.contains("/unfollow/") ? -1 : 1;
                bump(me, "followCount", d);
                bump(target, "fansCount", d);
                if (d > 0) followedAt.put(me + ">" + target, System.currentTimeMillis());
            }
            return BackendServer.ok(true);
        }
        switch (path) {
            case "/v1/user/search": {
                long me = s.authenticate(headers);
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> u : s.users.values()) {
                    boolean phone = !q.getOrDefault("phone", "").isEmpty() && q.get("phone").equals(u.get("phone"));
                    boolean code = !q.getOrDefault("yopuCode", "").isEmpty() && q.get("yopuCode").equals(String.valueOf(u.get("userId")));
                    if (phone || code) found.add(viewOf((Long) u.get("userId"), me));
                }
                return BackendServer.ok(found);
            }
            case "/v1/user/public/config":
                return BackendServer.ok(Map.of("contactMatchVersions", List.of(Map.of("version", 1, "salt", contactSalt))));
            case "/v1/user/social/contact/match": {
                long me = s.authenticate(headers);
                if (body.get("version").getAsInt() != 1) throw new BackendServer.ApiError(400, "不支持的版本");
                Set<String> hashes = new java.util.HashSet<>();
                body.getAsJsonArray("hashes").forEach(h -> hashes.add(h.getAsString()));
                List<Map<String, Object>> matched = new ArrayList<>();
                for (Map<String, Object> u : s.users.values()) {
                    long id = (Long) u.get("userId");
                    String hash = hmacHex(contactSalt, "86" + u.get("phone"));
                    if (id == me || !hashes.contains(hash)) continue;
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("hash", hash);
                    m.put("userId", String.valueOf(id));
                    m.put("nickname", u.get("nickname"));
                    m.put("avatar", u.get("avatar"));
                    m.put("friendStatus", friendsOf(me).containsKey(id) ? "FRIEND" : "NONE");
                    matched.add(m);
                }
                return BackendServer.ok(Map.of("matched", matched, "uploadedCount", hashes.size(), "matchedCount", matched.size(), "truncated", false));
            }
            case "/v1/user/profile/filtered":
                s.authenticate(headers);
                return BackendServer.ok(viewOf(user(num(q, "userId")), num(q, "viewerId")));
            case "/v1/user/profile/field": {
                long me = s.authenticate(headers);
                String field = BackendServer.require(body, "field");
                // The tea and wine tags come as names, which the profile gives back as teaWineCustom.
                if (field.equals("teaWineTags")) field = "teaWineCustom";
                if (field.equals("userId") || field.equals("phone")) throw new BackendServer.ApiError(400, "不可修改的字段");
                com.google.gson.JsonElement v = body.get("value");
                // The region (field "province") comes as one object {province, city, district}: each part is kept under its name.
                if (v.isJsonObject()) for (String k : new String[]{"province", "city", "district"}) s.users.get(me).put(k, BackendServer.require(v.getAsJsonObject(), k));
                else s.users.get(me).put(field, v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber() ? v.getAsNumber() : v.getAsString());
                return BackendServer.ok(true);
            }
            case "/v1/user/social/friend/request":
            case "/v1/user/social/friend/request/from-group": {
                long me = s.authenticate(headers);
                long target = user(num(q, "targetUserId"));
                if (target == me) throw new BackendServer.ApiError(400, "不能添加自己为好友");
                if (friendsOf(me).containsKey(target)) throw new BackendServer.ApiError(1002001, "已经是好友");
                if (blacklist.getOrDefault(target, Set.of()).contains(me)) throw new BackendServer.ApiError(1002002, "对方拒绝添加");
                requests.removeIf(r -> r.get("userId").equals(me) && r.get("targetUserId").equals(target) && r.get("status").equals(0));
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("id", s.ids.incrementAndGet());
                r.put("userId", me);
                r.put("targetUserId", target);
                r.put("applyReason", q.getOrDefault("applyReason", ""));
                r.put("status", 0);
                r.put("createTime", LocalDateTime.now().toString());
                requests.add(r);
                return BackendServer.ok(true);
            }
            case "/v1/user/social/friend/request/list": {
                long me = s.authenticate(headers);
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> r : requests) {
                    if (!r.get("targetUserId").equals(me)) continue;
                    Map<String, Object> u = s.users.get((Long) r.get("userId"));
                    Map<String, Object> item = new LinkedHashMap<>(r);
                    item.put("nickname", u.get("nickname"));
                    item.put("avatar", u.get("avatar"));
                    item.put("signature", u.get("signature"));
                    out.add(item);
                }
                return BackendServer.ok(out);
            }
            case "/v1/user/social/friend/request/accept":
            case "/v1/user/social/friend/request/reject":
            case "/v1/user/social/friend/request/ignore": {
                long me = s.authenticate(headers);
                long from = num(q, "requestUserId");
                Map<String, Object> r = requests.stream()
                        .filter(x -> x.get("userId").equals(from) && x.get("targetUserId").equals(me) && x.get("status").equals(0))
                        .findFirst().orElseThrow(() -> new BackendServer.ApiError(1002003, "好友申请不存在"));
                if (path.endsWith("/ignore")) {
                    requests.remove(r);
                } else if (path.endsWith("/accept")) {
                    r.put("status", 1);
                    friendsOf(me).put(from, "");
                    friendsOf(from).put(me, "");
                } else {
                    r.put("status", 2);
                }
                // Ignoring answers with the requester's id; accepting and refusing with true.
                return BackendServer.ok(path.endsWith("/ignore") ? (Object) from : true);
            }
            case "/v1/user/social/friend/list": {
                long me = s.authenticate(headers);
                List<Map<String, Object>> out = new ArrayList<>();
                friendsOf(me).forEach((id, remark) -> {
                    Map<String, Object> u = s.users.get(id);
                    Map<String, Object> f = new LinkedHashMap<>();
                    f.put("userId", me);
                    f.put("friendUserId", id);
                    f.put("nickname", u.get("nickname"));
                    f.put("avatar", u.get("avatar"));
                    f.put("remark", remark);
                    f.put("status", 1);
                    out.add(f);
                });
                return BackendServer.ok(out);
            }
            case "/v1/user/social/friend/delete": {
                long me = s.authenticate(headers);
                long other = num(q, "friendUserId");
                friendsOf(me).remove(other);
                friendsOf(other).remove(me);
                return BackendServer.ok(true);
            }
            case "/v1/user/social/friend/set-remark": {
                long me = s.authenticate(headers);
                long other = num(q, "friendUserId");
                if (!friendsOf(me).containsKey(other)) throw new BackendServer.ApiError(1002004, "对方不是你的好友");
                friendsOf(me).put(other, q.getOrDefault("remark", ""));
                return BackendServer.ok(true);
            }
            case "/v1/user/social/blacklist/list": {
                long me = s.authenticate(headers);
                List<Map<String, Object>> out = new ArrayList<>();
                for (long id : blacklist.getOrDefault(me, Set.of())) {
                    Map<String, Object> b = new LinkedHashMap<>();
                    b.put("blackUserId", id);
                    b.put("nickname", s.users.get(id).get("nickname"));
                    b.put("avatar", s.users.get(id).get("avatar"));
                    b.put("status", 1);
                    out.add(b);
                }
                return BackendServer.ok(out);
            }
            case "/v1/user/social/blacklist/add":
            case "/v1/user/social/blacklist/remove": {
                long me = s.authenticate(headers);
                long other = user(num(q, "blackUserId"));
                Set<Long> set = blacklist.computeIfAbsent(me, k -> ConcurrentHashMap.newKeySet());
                if (path.endsWith("/add")) set.add(other); else set.remove(other);
                return BackendServer.ok(true);
            }
            default:
                return null;
        }
    }

    Map<Long, String> friendsOf(long userId) {
        return friends.computeIfAbsent(userId, k -> new ConcurrentHashMap<>());
    }

    /** A user as the viewer sees them: with isFriend, isFollowed, followStatus (0 none, 1 followed, 2 mutual) and the viewer's remark. */
    Map<String, Object> viewOf(long userId, long viewer) {
        Map<String, Object> u = new LinkedHashMap<>(s.users.get(userId));
        u.put("isFriend", friendsOf(viewer).containsKey(userId));
        boolean iFollow = follows.getOrDefault(viewer, Set.of()).contains(userId);
        u.put("isFollowed", iFollow);
        u.put("followStatus", iFollow ? (follows.getOrDefault(userId, Set.of()).contains(viewer) ? 2 : 1) : 0);
        u.put("remark", friendsOf(viewer).get(userId));
        return u;
    }

    long user(long id) {
        if (!s.users.containsKey(id)) throw new BackendServer.ApiError(1002000, "用户不存在");
        return id;
    }

    void bump(long userId, String key, int d) {
        Map<String, Object> u = s.users.get(userId);
        u.put(key, Math.max(0, ((Number) u.getOrDefault(key, 0)).intValue() + d));
    }

    static String hmacHex(String salt, String text) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            mac.init(new javax.crypto.spec.SecretKeySpec(salt.getBytes(java.nio.charset.StandardCharsets.UTF_8), "HmacSHA256"));
            return java.util.HexFormat.of().formatHex(mac.doFinal(text.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static long num(Map<String, String> q, String key) {
        try {
            return Long.parseLong(q.getOrDefault(key, ""));
        } catch (NumberFormatException e) {
            throw new BackendServer.ApiError(400, key + " 无效");
        }
    }
}
