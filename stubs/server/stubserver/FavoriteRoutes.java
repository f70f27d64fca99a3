/*
 * Part of the backend stand-in (see BackendServer): the mall favourites under /v1/mall/favorites/, in memory. Each user
 * favourites catalogue products and shops (FAVORITE / UNFAVORITE); the pages list them newest first. Shapes:
 * ProductPageData (CategoryProductItem rows) and ShopFavoriteData (ShopData rows).
 */
package stubserver;

import com.google.gson.JsonObject;
import fi.iki.elonen.NanoHTTPD.Response;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class FavoriteRoutes {
    final BackendServer s;
    final Map<Long, Set<Long>> products = new ConcurrentHashMap<>();
    final Map<Long, Set<Long>> shops = new ConcurrentHashMap<>();

    FavoriteRoutes(BackendServer s) {
        this.s = s;
    }

    Response route(String path, JsonObject body, Map<String, String> q, Map<String, String> headers) {
        switch (path) {
            case "/v1/mall/favorites/products/action": {
                long id = Long.parseLong(BackendServer.require(body, "productId").trim());
                s.mall.product(id);
                act(products, s.authenticate(headers), id, BackendServer.require(body, "actionType"));
                return BackendServer.ok(null);
            }
            case "/v1/mall/favorites/shops/action": {
                long id = Long.parseLong(BackendServer.require(body, "shopId").trim());
                if (!s.mall.shops.containsKey(id)) throw new BackendServer.ApiError(1004001, "店铺不存在");
                act(shops, s.authenticate(headers), id, BackendServer.require(body, "actionType"));
                return BackendServer.ok(null);
            }
            case "/v1/mall/favorites/products/page":
            case "/v1/mall/favorites/shops/page": {
                boolean ofProducts = path.contains("/products/");
                long me = s.authenticate(headers);
                List<Map<String, Object>> all = new ArrayList<>();
                for (long id : newestFirst(ofProducts ? products : shops, me)) all.add(ofProducts ? s.mall.item(s.mall.product(id)) : shop(id, me));
                int no = Math.max(1, MallRoutes.intOf(body, "pageNum", 1));
                int size = Math.max(1, MallRoutes.intOf(body, "pageSize", 10));
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("hasMore", no * size < all.size());
                page.put("records", BackendServer.page(all, no, size));
                return BackendServer.ok(page);
            }
            default:
                return null;
        }
    }

    static void act(Map<Long, Set<Long>> favs, long me, long id, String action) {
        Set<Long> mine = favs.computeIfAbsent(me, k -> Collections.synchronizedSet(new LinkedHashSet<>()));
        switch (action) {
            case "FAVORITE": mine.remove(id); mine.add(id); break;
            case "UNFAVORITE": mine.remove(id); break;
            default: throw new BackendServer.ApiError(400, "actionType 无效");
        }
    }

    static List<Long> newestFirst(Map<Long, Set<Long>> favs, long me) {
        List<Long> ids = new ArrayList<>(favs.getOrDefault(me, Set.of()));
        Collections.reverse(ids);
        return ids;
    }

    Map<String, Object> shop(long id, long me) {
        JsonObject so = s.mall.shops.get(id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("shopId", id);
        m.put("shopName", so.get("shopName").getAsString());
        m.put("productCount", so.getAsJsonArray("products").size());
        m.put("favoriteCount", (int) shops.values().stream().filter(f -> f.contains(id)).count());
        m.put("available", true);
        m.put("isFollowed", true);
        return m;
    }
}
