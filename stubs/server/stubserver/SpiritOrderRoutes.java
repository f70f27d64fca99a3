/*
 * Part of the backend stand-in (see BackendServer): a spirit's trade orders under /v1/trade/order/spirit/, in memory,
 * on the mall's orders (MallRoutes). A paid order reaches a spirit through the payment notice and the dispatch system,
 * neither of which is in the app: the stand-in's own POST /stub/trade/order/spirit/dispatch {orderNo, spiritUserId}
 * hands an order to an approved spirit as pending acceptance (orderStatus 1). The spirit then accepts (1 -> 4) or
 * rejects (1 -> 2, with its reason), ships (4 -> 5) and delivers (5 -> 6); /detail gives one of its orders, /status-count
 * their number by status (SpiritOrderStatusCount). The buyer of an order not yet delivered asks for its refund
 * (/v1/trade/refund/spirit/apply: refundStatus 1, with its reason and the paid amount); its spirit agrees
 * (/v1/trade/refund/spirit/agree: refundStatus 2, the order closes, 10). A reviewed order's review (MallRoutes' spiritAdd) reads
 * back as SpiritProductCommentDetailData. A shipped order's
 * security guard starts with a token (/v1/trade/order/guard/start, GuardTokenResponse). Shapes:
 * OrderListData, OrderInfo, OrderDetailData. The freight of a checkout (/v1/mall/order/freight/calculate) checks each
 * line against the catalogue; the catalogue has no freight rules, so delivery is free, within 40-80 minutes from now,
 * or booked in two-hour slots tomorrow (OrderFreightCalculateData).
 */
package stubserver;

import com.google.gson.JsonObject;
import fi.iki.elonen.NanoHTTPD.Response;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class SpiritOrderRoutes {
    final BackendServer s;

    SpiritOrderRoutes(BackendServer s) {
        this.s = s;
    }

    /** The reply for a spirit order path, or null when the path is not one of these. */
    Response route(String path, JsonObject body, Map<String, String> q, Map<String, String> headers) {
        switch (path) {
            case "/stub/trade/order/spirit/dispatch": {
                long spirit = Long.parseLong(BackendServer.require(body, "spiritUserId"));
                s.spirit.workStatus(spirit);
                Map<String, Object> o = s.mall.orders.get(BackendServer.require(body, "orderNo"));
                if (o == null) throw new BackendServer.ApiError(1004004, "订单不存在");
                o.put("spiritUserId", String.valueOf(spirit));
                o.put("orderStatus", 1);
                // A spirit's order (bizType 2, as its notices say): each shop group names the spirit (OrderShopGroup).
                o.put("bizType", 2);
                @SuppressWarnings("unchecked") List<Map<String, Object>> groups = (List<Map<String, Object>>) o.get("shopGroups");
                for (Map<String, Object> g : groups) {
                    g.put("spiritUserId", String.valueOf(spirit));
                    g.put("spiritName", s.users.get(spirit).get("nickname"));
                }
                s.systemNotify.add(spirit, "C08_SPIRIT_NEW_ORDER_WAIT_ACCEPT", "新订单待接单", "您有一笔新订单待接单", "orderNo", (String) o.get("orderNo"));
                return BackendServer.ok(null);
            }
            case "/v1/mall/order/freight/calculate": {
                s.authenticate(headers);
                if (!body.has("address")) throw new BackendServer.ApiError(400, "请选择收货地址");
                List<Map<String, Object>> groups = new java.util.ArrayList<>();
                for (com.google.gson.JsonElement g : body.getAsJsonArray("shopGroups")) {
                    long shopId = 0;
                    for (com.google.gson.JsonElement l : g.getAsJsonObject().getAsJsonArray("products")) {
                        JsonObject k = s.mall.sku(l.getAsJsonObject().get("skuId").getAsLong(), l.getAsJsonObject().get("productId").getAsLong());
                        shopId = s.mall.products.get(k.get("productId").getAsLong()).get("shopId").getAsLong();
                    }
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("shopId", shopId);
                    if (g.getAsJsonObject().has("spiritUserId")) r.put("spiritUserId", g.getAsJsonObject().get("spiritUserId").getAsLong());
                    r.put("deliveryType", 1);
                    r.put("freightAmount", 0.0);
                    groups.add(r);
                }
                java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                java.time.LocalDateTime now = java.time.LocalDateTime.now().withSecond(0).withNano(0);
                String tomorrow = now.toLocalDate().plusDays(1).toString();
                List<Map<String, Object>> slots = new java.util.ArrayList<>();
                for (int h = 10; h < 20; h += 2) {
                    slots.add(Map.of("startTime", String.format("%02d:00", h), "endTime", String.format("%02d:00", h + 2), "freightAmount", 0.0));
                }
                Map<String, Object> freight = new LinkedHashMap<>();
                freight.put("shopGroups", groups);
                freight.put("totalFreightAmount", 0.0);
                freight.put("immediateStartTime", now.plusMinutes(40).format(f));
                freight.put("immediateEndTime", now.plusMinutes(80).format(f));
                freight.put("appointmentSchedule", List.of(Map.of("date", tomorrow, "slots", slots)));
                return BackendServer.ok(freight);
            }
            case "/v1/trade/order/spirit/list": {
                long me = s.authenticate(headers);
                s.spirit.workStatus(me);
                Integer status = body.has("orderStatus") ? body.get("orderStatus").getAsInt() : null;
                List<Map<String, Object>> mine = mine(me).stream()
                        .filter(o -> status == null || status.equals(o.get("orderStatus")))
                        .sorted(MallRoutes.NEWEST_FIRST)
                        .collect(Collectors.toList());
                int no = Math.max(1, MallRoutes.intOf(body, "pageNo", 1));
                int size = Math.max(1, MallRoutes.intOf(body, "pageSize", 20));
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("orders", BackendServer.page(mine, no, size));
                page.put("hasMore", no * size < mine.size());
                return BackendServer.ok(page);
            }
            case "/v1/trade/order/spirit/status-count": {
                // The caller's orders by status; refundCount: those with a line in an open after-sale (AfterSaleRoutes).
                long me = s.authenticate(headers);
                s.spirit.workStatus(me);
                Map<Object, Long> n = mine(me).stream().collect(Collectors.groupingBy(o -> o.get("orderStatus"), Collectors.counting()));
                Map<String, Object> counts = new LinkedHashMap<>();
                counts.put("toAcceptCount", n.getOrDefault(1, 0L));
                counts.put("toShipCount", n.getOrDefault(4, 0L));
                counts.put("toReceiveCount", n.getOrDefault(5, 0L));
                counts.put("toReviewCount", n.getOrDefault(6, 0L));
                counts.put("completedCount", n.getOrDefault(7, 0L));
                counts.put("refundCount", mine(me).stream().filter(o -> Integer.valueOf(1).equals(o.get("refundStatus"))
                        || MallRoutes.lines(o).stream().anyMatch(l -> l.get("aftersaleNo") != null)).count());
                return BackendServer.ok(counts);
            }
            case "/v1/trade/order/spirit/accept": {
                Map<String, Object> o = move(headers, body, 1, 4);
                s.systemNotify.add(Long.parseLong((String) o.get("buyerUserId")), "C04_SPIRIT_ACCEPTED", "订单已接单", "您的订单已被精灵接单", "orderNo", (String) o.get("orderNo"), "bizType", "2");
                return BackendServer.ok(true);
            }
            case "/v1/trade/order/spirit/reject": {
                Map<String, Object> o = move(headers, body, 1, 2);
                if (body.has("rejectReason")) o.put("rejectReason", body.get("rejectReason").getAsString());
                return BackendServer.ok(true);
            }
            case "/v1/trade/order/spirit/ship": {
                Map<String, Object> o = move(headers, body, 4, 5);
                s.systemNotify.add(Long.parseLong((String) o.get("buyerUserId")), "C07_SPIRIT_SHIPPED", "订单已发货", "精灵已为您的订单发货", "orderNo", (String) o.get("orderNo"), "bizType", "2");
                return BackendServer.ok(true);
            }
            case "/v1/trade/refund/spirit/apply": {
                Map<String, Object> o = s.mall.order(s.authenticate(headers), body);
                String reason = BackendServer.require(body, "refundReason").trim();
                if (o.get("spiritUserId") == null || !List.of(1, 4, 5).contains(o.get("orderStatus")) || o.get("refundStatus") != null) {
                    throw new BackendServer.ApiError(1004005, "订单当前状态不可申请退款");
                }
                o.put("refundStatus", 1);
                o.put("refundReason", reason);
                o.put("refundAmount", o.get("payAmount"));
                return BackendServer.ok(null);
            }
            case "/v1/trade/refund/spirit/agree": {
                Map<String, Object> o = s.mall.orders.get(BackendServer.require(body, "orderNo"));
                if (o == null || !String.valueOf(s.authenticate(headers)).equals(o.get("spiritUserId"))) throw new BackendServer.ApiError(1004004, "订单不存在");
                if (!Integer.valueOf(1).equals(o.get("refundStatus"))) throw new BackendServer.ApiError(1004005, "订单没有待处理的退款");
                o.put("refundStatus", 2);
                o.put("orderStatus", 10);
                return BackendServer.ok(null);
            }
            case "/v1/trade/order/spirit/deliver":
                move(headers, body, 5, 6);
                return BackendServer.ok(null);
            case "/v1/trade/order/spirit/detail": {
                long me = s.authenticate(headers);
                Map<String, Object> o = s.mall.orders.get(BackendServer.require(body, "orderNo"));
                if (o == null || !String.valueOf(me).equals(o.get("spiritUserId"))) throw new BackendServer.ApiError(1004004, "订单不存在");
                return BackendServer.ok(o);
            }
            case "/v1/mall/product/productComment/spiritDetail": {
                // The review of a spirit order (SpiritProductCommentDetailData), for its buyer or its spirit.
                String me = String.valueOf(s.authenticate(headers));
                Map<String, Object> o = s.mall.orders.get(q.getOrDefault("orderNo", ""));
                if (o == null || !me.equals(o.get("buyerUserId")) && !me.equals(o.get("spiritUserId"))) throw new BackendServer.ApiError(1004004, "订单不存在");
                List<Map<String, Object>> mine = s.mall.comments.stream().filter(c -> o.get("orderNo").equals(c.get("orderNo"))).collect(Collectors.toList());
                if (mine.isEmpty()) throw new BackendServer.ApiError(1004004, "订单尚未评价");
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("orderNo", o.get("orderNo"));
                r.put("spiritUserId", o.get("spiritUserId"));
                r.put("spiritServiceScore", mine.get(0).get("spiritServiceScore"));
                r.put("deliveryServiceScore", mine.get(0).get("deliveryServiceScore"));
                r.put("items", mine.stream().map(c -> { Map<String, Object> i = new LinkedHashMap<>(c); i.remove("userId"); i.remove("orderNo"); return i; }).collect(Collectors.toList()));
                return BackendServer.ok(r);
            }
            case "/v1/trade/order/guard/start": {
                // The security guard of a shipped order: a token the guard's location reports and its share page carry.
                Map<String, Object> o = s.mall.orders.get(BackendServer.require(body, "orderNo"));
                if (o == null || !String.valueOf(s.authenticate(headers)).equals(o.get("spiritUserId"))) throw new BackendServer.ApiError(1004004, "订单不存在");
                if (!Integer.valueOf(5).equals(o.get("orderStatus"))) throw new BackendServer.ApiError(1004005, "订单当前状态不可操作");
                o.putIfAbsent("guardToken", java.util.UUID.randomUUID().toString());
                return BackendServer.ok(Map.of("token", o.get("guardToken"), "url", ""));
            }
            default:
                return null;
        }
    }

    /** The orders dispatched to spirit [me]. */
    List<Map<String, Object>> mine(long me) {
        return s.mall.orders.values().stream().filter(o -> String.valueOf(me).equals(o.get("spiritUserId"))).collect(Collectors.toList());
    }

    /** Moves the caller's order from status [from] to [to]; an order in another status is refused. */
    Map<String, Object> move(Map<String, String> headers, JsonObject body, int from, int to) {
        long me = s.authenticate(headers);
        Map<String, Object> o = s.mall.orders.get(BackendServer.require(body, "orderNo"));
        if (o == null || !String.valueOf(me).equals(o.get("spiritUserId"))) throw new BackendServer.ApiError(1004004, "订单不存在");
        if (!Integer.valueOf(from).equals(o.get("orderStatus"))) throw new BackendServer.ApiError(1004005, "订单当前状态不可操作");
        o.put("orderStatus", to);
        return o;
    }
}
