/*
 * Part of the backend stand-in (see BackendServer): feed posts, their lists, likes, favourites, shares, plays,
 * comments and replies, in memory. Shapes: FeedApi / FeedMomentApi / FeedDiscoverApi and their DTOs
 * (FeedPublishRequest, FeedMomentDetailDto, Feed*ListPageDto, FeedMomentCommentDto, FeedMomentReplyDto ...).
 * Visibility as the app sends it: 1 public, 2 friends, 3 only me. Like target types: 1 feed, 2 comment, 3 reply.
 * The recommend and nearby lists are the discover video tabs' (FeedRecommendFeedDto rows): public videos only.
 * Interactions (FeedLikeApi, FeedCommentApi, PeldaVanApi, FeedInteractionApi): others' likes and comments on the
 * user's feeds, replies to the user, new followers, and their counts since the user's last mark-read of each kind
 * (the contact count: friend requests still pending).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import fi.iki.elonen.NanoHTTPD.Response;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class FeedRoutes {
    final BackendServer s;
    final Map<Long, Map<String, Object>> feeds = new ConcurrentHashMap<>();
    final Map<Long, Map<String, Object>> comments = new ConcurrentHashMap<>();
    final Map<Long, Map<String, Object>> replies = new ConcurrentHashMap<>();
    /** "type:id" -> users who like it; feed id -> users who favourited it. */
    final Map<String, Set<Long>> likes = new ConcurrentHashMap<>();
    final Map<Long, Set<Long>> favorites = new ConcurrentHashMap<>();
    /** "type:id:user" -> when that like was given; user -> kind (like, comment, follower) -> last mark-read (epoch ms). */
    final Map<String, Long> likedAt = new ConcurrentHashMap<>();
    final Map<Long, Map<String, Long>> readAt = new ConcurrentHashMap<>();

    FeedRoutes(BackendServer s) {
        this.s = s;
    }

    Response route(String path, JsonObject body, Map<String, String> q, Map<String, String> headers) {
        if (!path.startsWith("/v1/feed/")) return null;
        long me = s.authenticate(headers);
        String[] seg = path.split("/");
        if (path.matches("/v1/feed/\\d+/detail")) return BackendServer.ok(view(visibleFeed(Long.parseLong(seg[3]), me), me));
        if (path.matches("/v1/feed/\\d+/share/count")) return BackendServer.ok(inc(visibleFeed(Long.parseLong(seg[3]), me), "shareCount"));
        if (path.matches("/v1/feed/\\d+/comment/list")) {
            long feedId = (Long) visibleFeed(Long.parseLong(seg[3]), me).get("feedId");
            Comparator<Map<String, Object>> order = "1".equals(q.get("sortType"))
                    ? Comparator.comparing((Map<String, Object> c) -> likes.getOrDefault("2:" + c.get("commentId"), Set.of()).size()).reversed()
                    : Comparator.comparing((Map<String, Object> c) -> (Long) c.get("commentId")).reversed();
            return BackendServer.ok(page(comments.values().stream().filter(c -> c.get("feedId").equals(feedId)).sorted(order)
                    .map(c -> withUser(c, "2:" + c.get("commentId"), me)).collect(Collectors.toList()), q));
        }
        if (path.matches("/v1/feed/comment/\\d+/reply/list")) {
            long commentId = Long.parseLong(seg[4]);
            return BackendServer.ok(page(replies.values().stream().filter(r -> r.get("commentId").equals(commentId))
                    .sorted(Comparator.comparing(r -> (Long) r.get("replyId")))
                    .map(r -> withUser(r, "3:" + r.get("replyId"), me)).collect(Collectors.toList()), q));
        }
        if (path.matches("/v1/feed/comment/\\d+")) {
            long id = Long.parseLong(seg[4]);
            Map<String, Object> target = "2".equals(q.get("type")) ? replies.get(id) : comments.get(id);
            if (target == null) throw new BackendServer.ApiError(1003002, "评论不存在");
            if (!target.get("userId").equals(me)) throw new BackendServer.ApiError(403, "只能删除自己的评论");
            if ("2".equals(q.get("type"))) {
                replies.remove(id);
                inc(comments.get((Long) target.get("commentId")), "replyCount", -1);
            } else {
                comments.remove(id);
                replies.values().removeIf(r -> r.get("commentId").equals(id));
                inc(feeds.get((Long) target.get("feedId")), "commentCount", -1);
            }
            return BackendServer.ok(true);
        }
        switch (path) {
            case "/v1/feed/publish": {
                Map<String, Object> f = new LinkedHashMap<>();
                long id = s.ids.incrementAndGet();
                f.put("feedId", id);
                f.put("userId", me);
                for (String k : new String[] {"feedType", "visibility", "isYouvision", "duration"}) f.put(k, body.has(k) ? body.get(k).getAsInt() : 0);
                for (String k : new String[] {"content", "videoUrl", "videoCover", "locationName"}) f.put(k, BackendServer.str(body, k));
                for (String k : new String[] {"lat", "lng"}) f.put(k, body.has(k) ? body.get(k).getAsDouble() : null);
                f.put("showcaseItemId", body.has("showcaseItemId") ? body.get("showcaseItemId").getAsLong() : 0L);
                List<String> imgs = new ArrayList<>();
                if (body.has("imgList")) for (JsonElement e : body.getAsJsonArray("imgList")) imgs.add(e.getAsString());
                f.put("imgList", imgs);
                if (imgs.isEmpty() && f.get("videoUrl") == null && (f.get("content") == null || ((String) f.get("content")).isBlank())) {
                    throw new BackendServer.ApiError(400, "内容不能为空");
                }
                for (String k : new String[] {"commentCount", "shareCount", "viewCount", "playCount"}) f.put(k, 0);
                f.put("publishTime", LocalDateTime.now().format(BackendServer.TIME));
                feeds.put(id, f);
                return BackendServer.ok(id);
            }
            case "/v1/feed/list/follow":
                return list(f -> s.social.follows.getOrDefault(me, Set.of()).contains((Long) f.get("userId")), me, q);
            case "/v1/feed/list/friend":
                return list(f -> s.social.friendsOf(me).containsKey((Long) f.get("userId")), me, q);
            case "/v1/feed/list/user/normal":
                return list(f -> f.get("userId").equals(SocialRoutes.num(q, "targetUserId")), me, q);
            case "/v1/feed/list/user/youvision":
                return list(f -> f.get("userId").equals(SocialRoutes.num(q, "targetUserId")) && f.get("isYouvision").equals(1), me, q);
            case "/v1/feed/list/user/liked": {
                long target = SocialRoutes.num(q, "targetUserId");
                return list(f -> likes.getOrDefault("1:" + f.get("feedId"), Set.of()).contains(target), me, q);
            }
            case "/v1/feed/list/user/favorited": {
                long target = SocialRoutes.num(q, "targetUserId");
                return list(f -> favorites.getOrDefault((Long) f.get("feedId"), Set.of()).contains(target), me, q);
            }
            case "/v1/feed/list/recommend":
                return list(f -> f.get("visibility").equals(1) && f.get("videoUrl") != null, me, q);
            case "/v1/feed/list/plaza":
                return list(f -> f.get("visibility").equals(1), me, q);
            case "/v1/feed/list/nearby":
                return nearby(me, q);
            case "/v1/feed/like/operate": {
                int type = body.get("targetType").getAsInt();
                long id = body.get("targetId").getAsLong();
                Map<Long, Map<String, Object>> targets = type == 1 ? feeds : type == 2 ? comments : type == 3 ? replies : Map.of();
                if (targets.get(id) == null || (type == 1 && !canSee(feeds.get(id), me))) {
                    throw new BackendServer.ApiError(1003001, "内容不存在");
                }
                Set<Long> who = likes.computeIfAbsent(type + ":" + id, k -> ConcurrentHashMap.newKeySet());
                boolean liked = who.add(me) || !who.remove(me);
                if (liked) likedAt.put(type + ":" + id + ":" + me, System.currentTimeMillis());
                else likedAt.remove(type + ":" + id + ":" + me);
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("isLike", liked);
                r.put("totalLike", who.size());
                return BackendServer.ok(r);
            }
            case "/v1/feed/favorite/operate": {
                long id = body.get("feedId").getAsLong();
                visibleFeed(id, me);
                Set<Long> who = favorites.computeIfAbsent(id, k -> ConcurrentHashMap.newKeySet());
                boolean fav = who.add(me) || !who.remove(me);
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("isFavorite", fav);
                r.put("totalFavorite", who.size());
                return BackendServer.ok(r);
            }
            case "/v1/feed/play/report":
                inc(visibleFeed(SocialRoutes.num(q, "feedId"), me), "playCount");
                return BackendServer.ok(true);
            case "/v1/feed/comment/publish": {
                Map<String, Object> f = visibleFeed(body.get("feedId").getAsLong(), me);
                Map<String, Object> c = new LinkedHashMap<>();
                long id = s.ids.incrementAndGet();
                c.put("commentId", id);
                c.put("feedId", f.get("feedId"));
                c.put("userId", me);
                c.put("content", BackendServer.require(body, "content"));
                c.put("replyCount", 0);
                c.put("createTime", LocalDateTime.now().format(BackendServer.TIME));
                comments.put(id, c);
                inc(f, "commentCount");
                return BackendServer.ok(id);
            }
            case "/v1/feed/comment/reply/publish": {
                Map<String, Object> c = comments.get(body.get("commentId").getAsLong());
                if (c == null) throw new BackendServer.ApiError(1003002, "评论不存在");
                Map<String, Object> r = new LinkedHashMap<>();
                long id = s.ids.incrementAndGet();
                r.put("replyId", id);
                r.put("commentId", c.get("commentId"));
                r.put("userId", me);
                if (body.has("toUserId") && !body.get("toUserId").isJsonNull()) {
                    long to = body.get("toUserId").getAsLong();
                    r.put("toUserId", to);
                    r.put("toNickname", s.users.containsKey(to) ? s.users.get(to).get("nickname") : null);
                }
                r.put("content", BackendServer.require(body, "content"));
                r.put("createTime", LocalDateTime.now().format(BackendServer.TIME));
                replies.put(id, r);
                inc(c, "replyCount");
                return BackendServer.ok(id);
            }
            case "/v1/feed/interaction/received-likes":
                return BackendServer.ok(page(receivedLikes(me), q));
            case "/v1/feed/interaction/received-comments":
                return BackendServer.ok(page(receivedComments(me), q));
            case "/v1/feed/interaction/new-followers":
                return BackendServer.ok(page(newFollowers(me), q));
            case "/v1/feed/interaction/badge-count": {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("newLikeCount", unread(receivedLikes(me), me, "like"));
                r.put("newFollowerCount", unread(newFollowers(me), me, "follower"));
                r.put("newCommentCount", unread(receivedComments(me), me, "comment"));
                r.put("newContactCount", s.social.requests.stream().filter(x -> x.get("targetUserId").equals(me) && x.get("status").equals(0)).count());
                return BackendServer.ok(r);
            }
            case "/v1/feed/interaction/mark-read": {
                String kind = q.getOrDefault("type", "");
                if (!Set.of("like", "comment", "follower").contains(kind)) throw new BackendServer.ApiError(400, "type 无效");
                readAt.computeIfAbsent(me, k -> new ConcurrentHashMap<>()).put(kind, System.currentTimeMillis());
                return BackendServer.ok(true);
            }
            case "/v1/feed/delete": {
                long id = SocialRoutes.num(q, "feedId");
                Map<String, Object> f = feeds.get(id);
                if (f == null || !f.get("userId").equals(me)) throw new BackendServer.ApiError(1003001, "动态不存在");
                feeds.remove(id);
                return BackendServer.ok(true);
            }
            default:
                return null;
        }
    }

    /** Others' likes on the user's feeds, newest first. */
    List<Map<String, Object>> receivedLikes(long me) {
        List<Map<String, Object>> out = new ArrayList<>();
        likedAt.forEach((key, at) -> {
            String[] k = key.split(":");
            Map<String, Object> f = k[0].equals("1") ? feeds.get(Long.parseLong(k[1])) : null;
            if (f != null && f.get("userId").equals(me) && Long.parseLong(k[2]) != me) out.add(onFeed(Long.parseLong(k[2]), me, at, f));
        });
        return newestFirst(out);
    }

    /** Others' comments on the user's feeds and replies to the user (named, or on the user's comment), newest first. */
    List<Map<String, Object>> receivedComments(long me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : comments.values()) {
            Map<String, Object> f = feeds.get((Long) c.get("feedId"));
            if (f != null && f.get("userId").equals(me) && !c.get("userId").equals(me)) out.add(received(c, "commentId", f, me));
        }
        for (Map<String, Object> r : replies.values()) {
            Map<String, Object> c = comments.get((Long) r.get("commentId"));
            Map<String, Object> f = c == null ? null : feeds.get((Long) c.get("feedId"));
            Object to = r.containsKey("toUserId") ? r.get("toUserId") : c == null ? null : c.get("userId");
            if (f != null && Long.valueOf(me).equals(to) && !r.get("userId").equals(me)) out.add(received(r, "replyId", f, me));
        }
        return newestFirst(out);
    }

    Map<String, Object> received(Map<String, Object> c, String idKey, Map<String, Object> f, long me) {
        long at = LocalDateTime.parse((String) c.get("createTime"), BackendServer.TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        Map<String, Object> v = onFeed((Long) c.get("userId"), me, at, f);
        v.put("commentId", c.get(idKey));
        v.put("content", c.get("content"));
        return v;
    }

    /** The user's current followers with when each followed, and whether the user follows them back; newest first. */
    List<Map<String, Object>> newFollowers(long me) {
        List<Map<String, Object>> out = new ArrayList<>();
        s.social.follows.forEach((fan, followed) -> {
            if (fan == me || !followed.contains(me)) return;
            Map<String, Object> v = actor(fan, me, s.social.followedAt.getOrDefault(fan + ">" + me, 0L));
            v.put("isFollowedBack", s.social.follows.getOrDefault(me, Set.of()).contains(fan));
            out.add(v);
        });
        return newestFirst(out);
    }

    /** Who did it (as the user sees them) and when, with the feed it was done on. */
    Map<String, Object> onFeed(long who, long me, long at, Map<String, Object> f) {
        Map<String, Object> v = actor(who, me, at);
        List<?> imgs = (List<?>) f.get("imgList");
        v.put("feedId", f.get("feedId"));
        v.put("feedCoverUrl", f.get("videoCover") != null ? f.get("videoCover") : imgs.isEmpty() ? null : imgs.get(0));
        v.put("isYouvision", f.get("isYouvision"));
        return v;
    }

    Map<String, Object> actor(long who, long me, long at) {
        Map<String, Object> u = s.users.getOrDefault(who, Map.of());
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("userId", who);
        v.put("nickname", u.get("nickname"));
        v.put("avatar", u.get("avatar"));
        v.put("remark", s.social.friendsOf(me).get(who));
        v.put("createTime", Instant.ofEpochMilli(at).toString());
        return v;
    }

    /** Newest first; within one millisecond the later comment (or the later-made user) first. */
    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        rows.sort(Comparator.comparing((Map<String, Object> r) -> Instant.parse((String) r.get("createTime")))
                .thenComparing(r -> (Long) r.getOrDefault("commentId", r.get("userId"))).reversed());
        return rows;
    }

    /** How many of the rows came after the user last marked this kind read. */
    long unread(List<Map<String, Object>> rows, long me, String kind) {
        long last = readAt.getOrDefault(me, Map.of()).getOrDefault(kind, 0L);
        return rows.stream().filter(r -> Instant.parse((String) r.get("createTime")).toEpochMilli() > last).count();
    }

    /** The feed if the viewer may see it: public, their own, or friends-only with the viewer a friend. */
    Map<String, Object> visibleFeed(long id, long viewer) {
        Map<String, Object> f = feeds.get(id);
        if (f == null || !canSee(f, viewer)) throw new BackendServer.ApiError(1003001, "动态不存在");
        return f;
    }

    boolean canSee(Map<String, Object> f, long viewer) {
        long owner = (Long) f.get("userId");
        int v = (Integer) f.get("visibility");
        return owner == viewer || v == 1 || (v == 2 && s.social.friendsOf(owner).containsKey(viewer));
    }

    Response list(Predicate<Map<String, Object>> which, long me, Map<String, String> q) {
        return BackendServer.ok(page(feeds.values().stream().filter(f -> canSee(f, me) && which.test(f))
                .sorted(Comparator.comparing((Map<String, Object> f) -> (Long) f.get("feedId")).reversed())
                .map(f -> view(f, me)).collect(Collectors.toList()), q));
    }

    /** Public videos posted within SpiritRoutes.CITY_KM of the query's lat/lng, nearest first, each with its distance (metres). */
    Response nearby(long me, Map<String, String> q) {
        double lat = Double.parseDouble(q.get("lat")), lng = Double.parseDouble(q.get("lng"));
        List<Map<String, Object>> near = new ArrayList<>();
        for (Map<String, Object> f : feeds.values()) {
            if (!f.get("visibility").equals(1) || f.get("videoUrl") == null || f.get("lat") == null || f.get("lng") == null) continue;
            double d = SpiritRoutes.metres(lat, lng, (Double) f.get("lat"), (Double) f.get("lng"));
            if (d > SpiritRoutes.CITY_KM * 1000) continue;
            Map<String, Object> v = view(f, me);
            v.put("distance", d);
            near.add(v);
        }
        near.sort(Comparator.comparingDouble(v -> (Double) v.get("distance")));
        return BackendServer.ok(page(near, q));
    }

    /** A feed as the viewer sees it: author, counts, and the viewer's own like, favourite and follow. */
    Map<String, Object> view(Map<String, Object> f, long me) {
        Map<String, Object> v = withUser(f, "1:" + f.get("feedId"), me);
        Set<Long> fav = favorites.getOrDefault((Long) f.get("feedId"), Set.of());
        v.put("isFavorite", fav.contains(me));
        v.put("favoriteCount", fav.size());
        v.put("isFollowed", s.social.follows.getOrDefault(me, Set.of()).contains((Long) f.get("userId")));
        // the spirit's showcase item the feed links (FeedLinkedProductDto), its product as the catalogue lists it
        Map<String, Object> item = s.spirit.showcase.get((Long) f.get("showcaseItemId"));
        if (item != null) {
            Map<String, Object> p = s.mall.item(s.mall.product((Long) item.get("productId")));
            Map<String, Object> linked = new LinkedHashMap<>();
            linked.put("showcaseItemId", item.get("showcaseItemId"));
            for (String k : new String[] {"productId", "shopId", "productName", "salePrice"}) linked.put(k, p.get(k));
            linked.put("productImage", p.get("primaryImageUrl"));
            v.put("linkedProduct", linked);
        }
        return v;
    }

    Map<String, Object> withUser(Map<String, Object> item, String likeKey, long me) {
        Map<String, Object> v = new LinkedHashMap<>(item);
        Map<String, Object> u = s.users.getOrDefault((Long) item.get("userId"), Map.of());
        v.put("nickname", u.get("nickname"));
        v.put("avatar", u.get("avatar"));
        v.put("occupation", u.get("occupation"));
        v.put("remark", s.social.friendsOf(me).get((Long) item.get("userId")));
        Set<Long> who = likes.getOrDefault(likeKey, Set.of());
        v.put("isLiked", who.contains(me));
        v.put("likeCount", who.size());
        return v;
    }

    /** pageNum from 1 and pageSize (default 20): list, records, hasMore, total, current, pages, size. */
    static Map<String, Object> page(List<Map<String, Object>> all, Map<String, String> q) {
        int num = Math.max(1, Integer.parseInt(q.getOrDefault("pageNum", "1")));
        int size = Math.max(1, Integer.parseInt(q.getOrDefault("pageSize", "20")));
        List<Map<String, Object>> part = BackendServer.page(all, num, size);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("list", part);
        p.put("records", part);
        p.put("hasMore", num * size < all.size());
        p.put("total", all.size());
        p.put("current", num);
        p.put("pages", (all.size() + size - 1) / size);
        p.put("size", size);
        return p;
    }

    static long inc(Map<String, Object> m, String key) {
        return inc(m, key, 1);
    }

    static long inc(Map<String, Object> m, String key, int d) {
        if (m == null) return 0;
        long v = Math.max(0, ((Number) m.getOrDefault(key, 0)).longValue() + d);
        m.put(key, v);
        return v;
    }
}
