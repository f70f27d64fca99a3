/*
 * Part of the backend stand-in (see BackendServer): the mall's catalogue, cart, shipping addresses, orders and the
 * pay call, and users' coupons, in memory. Shapes: MallApi and its DTOs (CategoryProductItem, ProductData, ShopData, CartData,
 * AddressData, TradeOrderSubmitRequest/Response, OrderListData, OrderDetailData, PayOrderResult).
 * The catalogue is the small data set below (shops are opened in another app, which is not here). No payment
 * service is here: a pay call opens an unpaid pay order and the order stays pending payment (status 0).
 * Coupons come from the marketing back office, not in the app: the stand-in's own POST /stub/marketing/coupons/issue
 * issues one to a user, and /v1/marketing/coupons/page lists a user's coupons by status (AVAILABLE, USED, EXPIRED);
 * so do flash-sale sessions (the stand-in's own POST /stub/marketing/seckill/add). An order placed with coupons uses
 * them up (their discount off its pay amount) and gives them back when cancelled. An order's address may change
 * until it ships; a shipped spirit order's security guard reports and shares where its spirit is.
 * A received order (status 6) is reviewed once (add, or spiritAdd with items), which completes it (7); a product's
 * reviews list back by page (productComment).
 * A shop's products page by category, and its categories (CATEGORIES); the shops a user owns (/v1/user/my/shops). The
 * coupons usable on an order being confirmed are the user's available ones for its shops and the platform's, grouped per
 * shop (CouponGroupData). A merged pay call opens one unpaid pay order for several of the user's unpaid orders.
 * Actions answer with no data (the app reads them as Unit). Order status as the app reads it: 0 pending payment, 4 pending shipment, 5 pending receipt, 6 pending review,
 * 8 cancelled.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import fi.iki.elonen.NanoHTTPD.Response;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class MallRoutes {
    /** Orders newest first; those placed in the same second by order number. */
    static final java.util.Comparator<Map<String, Object>> NEWEST_FIRST =
            java.util.Comparator.comparing((Map<String, Object> o) -> (String) o.get("createTime") + o.get("orderNo")).reversed();
    /** Shops, each with products, each with SKUs (id, spec, price, stock). */
    static final String CATALOGUE = "[{\"shopId\":9001,\"shopName\":\"茶舍\",\"products\":["
            + "{\"productId\":9101,\"productName\":\"明前龙井\",\"categoryId\":1,\"pointsGain\":128,\"skus\":[{\"skuId\":9111,\"spec\":\"100g\",\"price\":128.0,\"stock\":50},{\"skuId\":9112,\"spec\":\"250g\",\"price\":298.0,\"stock\":20}]},"
            + "{\"productId\":9102,\"productName\":\"白毫银针\",\"categoryId\":1,\"skus\":[{\"skuId\":9121,\"spec\":\"50g\",\"price\":168.0,\"stock\":30}]}]},"
            + "{\"shopId\":9002,\"shopName\":\"酒坊\",\"products\":["
            + "{\"productId\":9201,\"productName\":\"清香白酒\",\"categoryId\":2,\"pointsGain\":88,\"subsidy\":true,\"skus\":[{\"skuId\":9211,\"spec\":\"500ml\",\"price\":88.0,\"stock\":100}]}]}]";

    /** The catalogue's product categories by categoryId. */
    static final Map<String, String> CATEGORIES = Map.of("1", "茶叶", "2", "酒水");

    final BackendServer s;
    /** Catalogue shops and those opened for a merchant (MerchantRegisterRoutes), the latter with their owner's userId. */
    final Map<Long, JsonObject> shops = new LinkedHashMap<>();
    final Map<Long, JsonObject> products = new LinkedHashMap<>();
    final Map<Long, JsonObject> skus = new LinkedHashMap<>();
    final Map<Long, Integer> stock = new ConcurrentHashMap<>();
    /** cartId -> userId, shopId, productId, skuId, quantity, checked. */
    final Map<Long, Map<String, Object>> cart = new ConcurrentHashMap<>();
    final Map<Long, Map<String, Object>> addresses = new ConcurrentHashMap<>();
    final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();

    MallRoutes(BackendServer s) {
        this.s = s;
        for (JsonElement shop : JsonParser.parseString(CATALOGUE).getAsJsonArray()) {
            JsonObject so = shop.getAsJsonObject();
            shops.put(so.get("shopId").getAsLong(), so);
            for (JsonElement p : so.getAsJsonArray("products")) {
                JsonObject po = p.getAsJsonObject();
                po.addProperty("shopId", so.get("shopId").getAsLong());
                products.put(po.get("productId").getAsLong(), po);
                for (JsonElement k : po.getAsJsonArray("skus")) {
                    JsonObject ko = k.getAsJsonObject();
                    ko.addProperty("productId", po.get("productId").getAsLong());
                    skus.put(ko.get("skuId").getAsLong(), ko);
                    stock.put(ko.get("skuId").getAsLong(), ko.get("stock").getAsInt());
                }
            }
        }
    }

    /** Wallet ledger entries: recordId, userId, bizType, bizTypeText, direction (1 in, 2 out), amount, status, createTime. */
    final List<Map<String, Object>> walletTx = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The settlement back office (not in the app) books an entry: userId, bizType, bizTypeText, direction, amount, createTime. */
    Map<String, Object> addWalletTransaction(JsonObject body) {
        long userId = Long.parseLong(BackendServer.require(body, "userId"));
        if (!s.users.containsKey(userId)) throw new BackendServer.ApiError(404, "用户不存在");
        int direction = body.get("direction").getAsInt();
        if (direction != 1 && direction != 2) throw new BackendServer.ApiError(400, "方向无效");
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("recordId", String.valueOf(s.ids.incrementAndGet()));
        t.put("userId", userId);
        t.put("bizType", body.has("bizType") ? body.get("bizType").getAsInt() : (direction == 2 ? 101 : 1));
        t.put("bizTypeText", BackendServer.str(body, "bizTypeText"));
        t.put("direction", direction);
        t.put("amount", body.get("amount").getAsDouble());
        t.put("status", body.has("status") ? body.get("status").getAsInt() : 1);
        String time = BackendServer.str(body, "createTime");
        t.put("createTime", time != null ? time : new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        walletTx.add(t);
        return t;
    }

    /** The user's income entries (coming in, not rejected), of one biz type or all. */
    List<Map<String, Object>> income(long me, Integer bizType) {
        return walletTx.stream().filter(t -> t.get("userId").equals(me) && t.get("direction").equals(1) && !t.get("status").equals(-1)
                && (bizType == null || bizType.equals(t.get("bizType")))).collect(Collectors.toList());
    }

    static final int WITHDRAW = 101, WITHDRAW_DAILY_LIMIT = 3;
    static final double WITHDRAW_MIN = 1.0, WITHDRAW_MAX = 50000.0;
    /** Withdraw accounts: cardId, userId, cardType (1 bank, 2 Alipay), masked number, bank, default flag. */
    final List<Map<String, Object>> withdrawCards = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Settled income less every expense not rejected (a pending withdrawal already holds its amount). */
    double walletBalance(long me) {
        double b = 0;
        for (Map<String, Object> t : walletTx) {
            if (!t.get("userId").equals(me)) continue;
            if (t.get("direction").equals(1) && t.get("status").equals(1)) b += (Double) t.get("amount");
            if (t.get("direction").equals(2) && !t.get("status").equals(-1)) b -= (Double) t.get("amount");
        }
        return Math.round(b * 100) / 100.0;
    }

    /** Coupons issued to users: couponId, userId, name, amounts, shop (0 for the platform), expiry, used flag, issue order. */
    final List<Map<String, Object>> coupons = new java.util.concurrent.CopyOnWriteArrayList<>();
    final java.util.concurrent.atomic.AtomicLong couponSeq = new java.util.concurrent.atomic.AtomicLong(70000);

    /**
     * The marketing back office (not in the app) issues a coupon to a user: userId, couponName, discountAmount,
     * optional thresholdAmount, shopId (a catalogue shop; absent for a platform coupon) and expireTime
     * ("yyyy-MM-dd HH:mm:ss", default 30 days on).
     */
    Map<String, Object> issueCoupon(JsonObject body) {
        long userId = Long.parseLong(BackendServer.require(body, "userId"));
        if (!s.users.containsKey(userId)) throw new BackendServer.ApiError(404, "用户不存在");
        long shopId = body.has("shopId") ? body.get("shopId").getAsLong() : 0L;
        if (shopId != 0L && !shops.containsKey(shopId)) throw new BackendServer.ApiError(1004001, "店铺不存在");
        double discount = body.get("discountAmount").getAsDouble();
        if (discount <= 0) throw new BackendServer.ApiError(400, "优惠金额无效");
        Map<String, Object> c = new LinkedHashMap<>();
        long seq = couponSeq.incrementAndGet();
        c.put("seq", seq);
        c.put("couponId", String.valueOf(seq));
        c.put("userId", userId);
        c.put("couponName", BackendServer.require(body, "couponName").trim());
        c.put("discountAmount", discount);
        c.put("thresholdAmount", body.has("thresholdAmount") ? body.get("thresholdAmount").getAsDouble() : 0.0);
        c.put("shopId", shopId);
        String expire = BackendServer.str(body, "expireTime");
        c.put("expireTime", expire != null ? expire : LocalDateTime.now().plusDays(30).format(BackendServer.TIME));
        c.put("used", false);
        coupons.add(c);
        return couponView(c);
    }

    /** USED once used, EXPIRED past its expiry, else AVAILABLE. */
    static String couponStatus(Map<String, Object> c) {
        if ((Boolean) c.get("used")) return "USED";
        LocalDateTime expire = LocalDateTime.parse(((String) c.get("expireTime")).replace(' ', 'T'));
        return expire.isBefore(LocalDateTime.now()) ? "EXPIRED" : "AVAILABLE";
    }

    /** A coupon as the app's Coupon reads it. */
    Map<String, Object> couponView(Map<String, Object> c) {
        long shopId = (Long) c.get("shopId");
        double discount = (Double) c.get("discountAmount");
        double threshold = (Double) c.get("thresholdAmount");
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("couponId", c.get("couponId"));
        v.put("couponTemplateId", c.get("couponId"));
        v.put("couponBelongType", shopId == 0L ? 1 : 2);
        v.put("couponName", c.get("couponName"));
        v.put("discountText", AmountText.of(discount));
        v.put("thresholdText", threshold > 0 ? "满" + AmountText.of(threshold) + "可用" : "无门槛");
        v.put("shopId", shopId == 0L ? "" : String.valueOf(shopId));
        v.put("shopName", shopId == 0L ? "" : shops.get(shopId).get("shopName").getAsString());
        v.put("expireTime", c.get("expireTime"));
        v.put("applicable", "AVAILABLE".equals(couponStatus(c)));
        v.put("expectedDiscountAmount", discount);
        v.put("expectedDiscountText", AmountText.of(discount));
        return v;
    }

    /** Plain number text for amounts: 10.0 -> "10", 9.5 -> "9.5". */
    static final class AmountText {
        static String of(double v) {
            return java.math.BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
        }
    }

    /** The pay channels the app can launch (its Alipay and WeChat SDKs), code to {local name, English name}. */
    static final Map<String, String[]> PAY_CHANNELS = new LinkedHashMap<>(Map.of());
    static {
        PAY_CHANNELS.put("ALIPAY", new String[] {"支付宝", "Alipay"});
        PAY_CHANNELS.put("WECHAT", new String[] {"微信支付", "WeChat Pay"});
    }

    Response route(String path, JsonObject body, Map<String, String> q, Map<String, String> headers) {
        if (path.equals("/stub/marketing/coupons/issue")) return BackendServer.ok(issueCoupon(body));
        if (path.equals("/stub/wallet/transactions/add")) return BackendServer.ok(addWalletTransaction(body));
        if (path.equals("/stub/points/grant")) return BackendServer.ok(grantPoints(body));
        if (path.equals("/stub/marketing/seckill/add")) return BackendServer.ok(addSeckill(body));
        if (path.equals("/stub/trade/order/ship")) {
            // The shop's own app (not here) ships a paid order of its shop: it waits for shipment (4), then is on its way (5).
            Map<String, Object> o = orders.get(BackendServer.require(body, "orderNo"));
            if (o == null) throw new BackendServer.ApiError(1004004, "订单不存在");
            if (!o.get("orderStatus").equals(4) || o.get("spiritUserId") != null) throw new BackendServer.ApiError(1004005, "订单当前状态不可发货");
            o.put("orderStatus", 5);
            o.put("shipTime", LocalDateTime.now().format(BackendServer.TIME));
            // The carrier and waybill the shop shipped with (DeliverDetailData), if it gave them.
            o.put("expressCompanyName", BackendServer.str(body, "expressCompanyName"));
            o.put("deliveryNo", BackendServer.str(body, "deliveryNo"));
            return BackendServer.ok(null);
        }
        if (path.startsWith("/v1/merchant/deliver/detail/order/")) {
            // Shops ship from another app, which is not here: an order it has not shipped (/stub/trade/order/ship) has no delivery yet.
            JsonObject key = new JsonObject();
            key.addProperty("orderNo", path.substring(path.lastIndexOf('/') + 1));
            Map<String, Object> o = order(s.authenticate(headers), key);
            if (o.get("shipTime") == null) throw new BackendServer.ApiError(1004006, "订单尚未发货");
            @SuppressWarnings("unchecked") Map<String, Object> a = (Map<String, Object>) o.get("address");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("orderNo", o.get("orderNo"));
            d.put("shopId", String.valueOf(((List<Map<String, Object>>) o.get("shopGroups")).get(0).get("shopId")));
            for (String k : new String[] {"expressCompanyName", "deliveryNo"}) d.put(k, o.get(k));
            d.put("deliverTime", o.get("shipTime"));
            d.put("receiverName", a.get("receiverName"));
            d.put("receiverPhone", a.get("receiverPhone"));
            d.put("receiverAddress", a.get("addressDetail"));
            return BackendServer.ok(d);
        }
        if (path.startsWith("/v1/trade/deliver/tracking/")) {
            // No carrier is here: a waybill's track is the one thing known of it, the ship record of the buyer's order it was
            // shipped under (/stub/trade/order/ship), as the JSON text DeliverTrackingMapData reads.
            String me = String.valueOf(s.authenticate(headers)), no = path.split("/")[5];
            for (Map<String, Object> o : orders.values()) {
                if (!me.equals(o.get("buyerUserId")) || !no.equals(o.get("deliveryNo"))) continue;
                Map<String, Object> node = new LinkedHashMap<>();
                node.put("time", o.get("shipTime"));
                node.put("ftime", o.get("shipTime"));
                node.put("context", o.get("expressCompanyName"));
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("nu", no);
                t.put("com", o.get("expressCompanyName"));
                t.put("data", List.of(node));
                return BackendServer.ok(BackendServer.GSON.toJson(t));
            }
            throw new BackendServer.ApiError(404, "物流单号不存在");
        }
        if (path.equals("/v1/customer/footprint/record")) {
            // Each user's browsed products, latest last, once each.
            long me = s.authenticate(headers);
            JsonObject p = product(body.get("productId").getAsLong());
            if (p.get("shopId").getAsLong() != body.get("shopId").getAsLong()) throw new BackendServer.ApiError(1004002, "商品不存在");
            List<Long> mine = footprints.computeIfAbsent(me, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
            mine.remove(p.get("productId").getAsLong());
            mine.add(p.get("productId").getAsLong());
            return BackendServer.ok(true);
        }
        if (path.equals("/v1/user/my/shops")) {
            // The shops the signed-in user owns (ShopData, ShopInfo).
            long me = s.authenticate(headers);
            List<Map<String, Object>> mine = new ArrayList<>();
            for (JsonObject shop : shops.values()) {
                if (!shop.has("userId") || shop.get("userId").getAsLong() != me) continue;
                List<Map<String, Object>> items = new ArrayList<>();
                shop.getAsJsonArray("products").forEach(p -> items.add(item(products.get(p.getAsJsonObject().get("productId").getAsLong()))));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("shopId", shop.get("shopId").getAsLong());
                m.put("shopName", shop.get("shopName").getAsString());
                m.put("userId", me);
                m.put("shopStatus", 1);
                m.put("available", true);
                m.put("productCount", items.size());
                m.put("totalSalesCount", items.stream().mapToInt(i -> (Integer) i.get("totalSales")).sum());
                m.put("productIds", items.stream().map(i -> String.valueOf(i.get("productId"))).collect(Collectors.toList()));
                m.put("productImageUrls", items.stream().map(i -> i.get("primaryImageUrl")).collect(Collectors.toList()));
                mine.add(m);
            }
            return BackendServer.ok(mine);
        }
        if (path.equals("/v1/customer/footprint/list")) {
            // FootprintPageData: the browsed products above, latest first, limit of them from the cursor (how many
            // came before); a product with no stock left can't be opened. No browse time is kept, so no day labels.
            long me = s.authenticate(headers);
            List<Long> mine = new ArrayList<>(footprints.getOrDefault(me, List.of()));
            java.util.Collections.reverse(mine);
            int from = q.getOrDefault("cursor", "").matches("\\d+") ? Integer.parseInt(q.get("cursor")) : 0;
            int limit = Math.max(1, Integer.parseInt(q.getOrDefault("limit", "20")));
            List<Map<String, Object>> items = new ArrayList<>();
            for (long id : BackendServer.page(mine.subList(Math.min(from, mine.size()), mine.size()), 1, limit)) {
                Map<String, Object> i = item(product(id)), r = new LinkedHashMap<>();
                for (String k : new String[] {"productId", "shopId", "productName", "primaryImageUrl", "salePrice"}) r.put(k, i.get(k));
                r.put("clickable", i.get("available"));
                items.add(r);
            }
            boolean more = from + limit < mine.size();
            return BackendServer.ok(Map.of("items", items, "hasMore", more, "cursor", more ? String.valueOf(from + limit) : ""));
        }
        if (!path.startsWith("/v1/mall/") && !path.startsWith("/v1/trade/") && !path.startsWith("/v1/crm/private/address/")
                && !path.startsWith("/v1/marketing/") && !path.startsWith("/v1/crm/spirit/wallet/") && !path.startsWith("/v1/crm/points/")) return null;
        long me = s.authenticate(headers);
        if (path.startsWith("/v1/crm/spirit/wallet/withdrawal/card/")) {
            long id = Long.parseLong(path.substring(path.lastIndexOf('/') + 1));
            if (!withdrawCards.removeIf(c -> c.get("cardId").equals(id) && c.get("userId").equals(me))) throw new BackendServer.ApiError(404, "账户不存在");
            return BackendServer.ok(null);
        }
        switch (path) {
            case "/v1/crm/spirit/wallet/withdrawal/check": {
                double balance = walletBalance(me);
                long today = walletTx.stream().filter(t -> t.get("userId").equals(me) && t.get("bizType").equals(WITHDRAW)
                        && ((String) t.get("createTime")).startsWith(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()))).count();
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("canWithdraw", balance > 0 && today < WITHDRAW_DAILY_LIMIT);
                d.put("availableBalance", balance);
                d.put("minAmount", WITHDRAW_MIN);
                d.put("maxSingleAmount", WITHDRAW_MAX);
                d.put("dailyLimit", WITHDRAW_DAILY_LIMIT);
                d.put("dailyUsed", today);
                d.put("hasCard", withdrawCards.stream().anyMatch(c -> c.get("userId").equals(me)));
                d.put("processingHint", "预计 1-3 个工作日到账");
                return BackendServer.ok(d);
            }
            case "/v1/crm/spirit/wallet/withdrawal/cards":
                return BackendServer.ok(withdrawCards.stream().filter(c -> c.get("userId").equals(me))
                        .map(c -> { Map<String, Object> v = new LinkedHashMap<>(c); v.remove("userId"); return v; }).collect(Collectors.toList()));
            case "/v1/crm/spirit/wallet/withdrawal/card": {
                int type = body.get("cardType").getAsInt();
                String number = BackendServer.require(body, "cardNumber").trim();
                if ((type != 1 && type != 2) || number.length() < 4) throw new BackendServer.ApiError(400, "账户信息无效");
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("cardId", s.ids.incrementAndGet());
                c.put("userId", me);
                c.put("cardType", type);
                c.put("cardNumberMasked", "**** " + number.substring(number.length() - 4));
                c.put("bankName", BackendServer.str(body, "bankName"));
                c.put("bankBranch", BackendServer.str(body, "bankBranch"));
                // The account is in the user's verified real name (WalletCardData.realNameMasked), shown but its last character masked.
                String holder = s.realNames.getOrDefault(me, Map.of()).getOrDefault("realName", "");
                if (!holder.isEmpty()) c.put("realNameMasked", "*".repeat(holder.length() - 1) + holder.substring(holder.length() - 1));
                // The newest account is the default.
                withdrawCards.stream().filter(o -> o.get("userId").equals(me)).forEach(o -> o.put("isDefault", false));
                c.put("isDefault", true);
                withdrawCards.add(c);
                return BackendServer.ok(null);
            }
            case "/v1/crm/spirit/wallet/withdrawal/submit": {
                double amount = body.get("amount").getAsDouble();
                long cardId = body.get("cardId").getAsLong();
                if (withdrawCards.stream().noneMatch(c -> c.get("cardId").equals(cardId) && c.get("userId").equals(me))) throw new BackendServer.ApiError(404, "账户不存在");
                if (amount < WITHDRAW_MIN || amount > WITHDRAW_MAX) throw new BackendServer.ApiError(400, "提现金额超出范围");
                if (amount > walletBalance(me) + 1e-9) throw new BackendServer.ApiError(1005001, "可提现余额不足");
                // The request is booked as a pending expense until the payout settles.
                JsonObject entry = new JsonObject();
                entry.addProperty("userId", String.valueOf(me));
                entry.addProperty("direction", 2);
                entry.addProperty("bizType", WITHDRAW);
                entry.addProperty("bizTypeText", "提现");
                entry.addProperty("amount", amount);
                entry.addProperty("status", 0);
                Map<String, Object> t = addWalletTransaction(entry);
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("withdrawalId", Long.parseLong((String) t.get("recordId")));
                d.put("amount", amount);
                d.put("status", 0);
                d.put("applyTime", t.get("createTime"));
                return BackendServer.ok(d);
            }
            case "/v1/crm/spirit/wallet/income-summary": {
                // The spirit's income (wallet entries coming in, not rejected): all of it and this month's.
                String month = java.time.LocalDate.now().toString().substring(0, 7);
                double total = 0, monthIncome = 0;
                for (Map<String, Object> t : income(me, null)) {
                    total += (Double) t.get("amount");
                    if (((String) t.get("createTime")).startsWith(month)) monthIncome += (Double) t.get("amount");
                }
                return BackendServer.ok(Map.of("totalIncome", total, "monthIncome", monthIncome));
            }
            case "/v1/crm/spirit/wallet/income-types": {
                Map<Integer, String> types = new LinkedHashMap<>();
                for (Map<String, Object> t : income(me, null)) types.putIfAbsent((Integer) t.get("bizType"), String.valueOf(t.get("bizTypeText")));
                List<Map<String, Object>> list = new ArrayList<>();
                types.forEach((type, text) -> list.add(Map.of("incomeType", type, "incomeTypeText", text)));
                return BackendServer.ok(list);
            }
            case "/v1/crm/spirit/wallet/income-records": {
                // timeRange 1 today, 2 this week, 3 this month, 4 startDate..endDate (yyyy-MM-dd); newest first, a page of
                // records grouped by day.
                java.time.LocalDate today = java.time.LocalDate.now();
                int range = Integer.parseInt(q.getOrDefault("timeRange", "1"));
                String from = range == 1 ? today.toString() : range == 2 ? today.with(java.time.DayOfWeek.MONDAY).toString()
                        : range == 3 ? today.withDayOfMonth(1).toString() : q.getOrDefault("startDate", "");
                String to = range == 4 ? q.getOrDefault("endDate", "") : today.toString();
                String type = q.get("incomeType");
                List<Map<String, Object>> all = income(me, type == null || type.isEmpty() ? null : Integer.parseInt(type)).stream()
                        .filter(t -> { String d = ((String) t.get("createTime")).substring(0, 10); return d.compareTo(from) >= 0 && d.compareTo(to) <= 0; })
                        .sorted((x, y) -> ((String) y.get("createTime")).compareTo((String) x.get("createTime"))).collect(Collectors.toList());
                int no = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1")));
                int size = Math.max(1, Integer.parseInt(q.getOrDefault("size", "20")));
                Map<String, Map<String, Object>> days = new LinkedHashMap<>();
                for (Map<String, Object> t : BackendServer.page(all, no, size)) {
                    String d = ((String) t.get("createTime")).substring(0, 10);
                    Map<String, Object> day = days.computeIfAbsent(d, k -> new LinkedHashMap<>(Map.of("date", k, "dateText", k, "subtotalAmount", 0.0, "records", new ArrayList<>())));
                    day.put("subtotalAmount", (Double) day.get("subtotalAmount") + (Double) t.get("amount"));
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("id", t.get("recordId"));
                    r.put("incomeType", t.get("bizType"));
                    r.put("incomeTypeText", t.get("bizTypeText"));
                    r.put("amount", t.get("amount"));
                    r.put("occurTime", t.get("createTime"));
                    r.put("sourceText", t.get("bizTypeText"));
                    r.put("status", t.get("status"));
                    @SuppressWarnings("unchecked") List<Object> records = (List<Object>) day.get("records");
                    records.add(r);
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("totalCount", all.size());
                d.put("totalAmount", all.stream().mapToDouble(t -> (Double) t.get("amount")).sum());
                d.put("hasMore", no * size < all.size());
                d.put("days", new ArrayList<>(days.values()));
                return BackendServer.ok(d);
            }
            case "/v1/mall/seckill/sessions": {
                // Sessions not over yet, soonest first: an ongoing one counts down to its end, an upcoming one to its start.
                LocalDateTime now = LocalDateTime.now();
                List<Map<String, Object>> list = seckills.stream().filter(x -> at(x.get("endTime")).isAfter(now))
                        .sorted((a, b) -> at(a.get("startTime")).compareTo(at(b.get("startTime")))).map(x -> {
                            boolean on = !at(x.get("startTime")).isAfter(now);
                            Map<String, Object> v = new LinkedHashMap<>(x);
                            v.remove("productIds");
                            v.put("sessionStatus", on ? "ONGOING" : "UPCOMING");
                            v.put("countdownSeconds", java.time.Duration.between(now, at(x.get(on ? "endTime" : "startTime"))).getSeconds());
                            return v;
                        }).collect(Collectors.toList());
                return BackendServer.ok(Map.of("sessions", list));
            }
            case "/v1/mall/seckill/sessions/products": {
                String id = BackendServer.require(body, "sessionId");
                Map<String, Object> x = seckills.stream().filter(k -> String.valueOf(k.get("sessionId")).equals(id) && at(k.get("endTime")).isAfter(LocalDateTime.now()))
                        .findFirst().orElseThrow(() -> new BackendServer.ApiError(1004008, "场次不存在或已结束"));
                @SuppressWarnings("unchecked") List<Map<String, Object>> all = ((List<Long>) x.get("productIds")).stream().map(k -> item(product(k))).collect(Collectors.toList());
                int no = Math.max(1, intOf(body, "pageNo", 1));
                int size = Math.max(1, intOf(body, "pageSize", 20));
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("hasMore", no * size < all.size());
                page.put("products", BackendServer.page(all, no, size));
                return BackendServer.ok(page);
            }
            case "/v1/mall/home": {
                // The stand-in's own small home: menus to some of the app's fixed menu ids (RoutePaths), the subsidised
                // products' banner, an ad to the merchant entry (cfgId 3001), and the catalogue's categories as tabs (their products by rootFrontCategoryId).
                Map<String, Object> home = new LinkedHashMap<>();
                home.put("kingKongItems", List.of(homeItem(1006, "我的订单", "Orders", 1), homeItem(1007, "优惠券", "Coupons", 2),
                        homeItem(1009, "我的收藏", "Favourites", 3), homeItem(1002, "限时秒杀", "Flash sale", 4)));
                Map<String, Object> subsidy = homeItem(2001, "百亿补贴", "Subsidies", 1);
                subsidy.put("moduleCode", "SUBSIDY");
                subsidy.put("products", products.values().stream().filter(p -> p.has("subsidy")).map(p -> {
                    Map<String, Object> m = item(p);
                    m.put("skuId", p.getAsJsonArray("skus").get(0).getAsJsonObject().get("skuId").getAsLong());
                    m.put("sortNo", 1);
                    m.put("status", "ON_SALE");
                    m.put("stock", m.get("stockQty"));
                    return m;
                }).collect(Collectors.toList()));
                home.put("operationItems", List.of(subsidy));
                home.put("advertisementItems", List.of(homeItem(3001, "商家入驻", "Open a shop", 1)));
                home.put("tabItems", CATEGORIES.keySet().stream().sorted().map(id -> {
                    Map<String, Object> t = new LinkedHashMap<>();
                    t.put("frontCategoryId", Long.parseLong(id));
                    t.put("categoryName", Map.of("local", CATEGORIES.get(id)));
                    t.put("sortNo", Integer.parseInt(id));
                    return t;
                }).collect(Collectors.toList()));
                return BackendServer.ok(home);
            }
            case "/v1/mall/hot-product/page":
            case "/v1/mall/front-category/page":
            case "/v1/mall/spirit-product/page":
            case "/v1/mall/search/result": {
                String keyword = BackendServer.str(body, "keyword");
                if (keyword != null && path.endsWith("/search/result")) remember(me, keyword.trim());
                String sub = BackendServer.str(body, "frontCategoryId");
                // A home category tab without a sub-category sends its own id as rootFrontCategoryId and an empty frontCategoryId.
                String category = (sub == null || sub.isEmpty()) && body.has("rootFrontCategoryId") ? BackendServer.str(body, "rootFrontCategoryId") : sub;
                List<Map<String, Object>> all = products.values().stream()
                        .filter(p -> keyword == null || p.get("productName").getAsString().contains(keyword))
                        .filter(p -> category == null || category.isEmpty() || category.equals(p.get("categoryId").getAsString()))
                        .map(this::item).collect(Collectors.toList());
                // The search's sortType (MallSearchSortOption): 2 price high to low, 3 low to high, 4 sales; 1 keeps the catalogue's order.
                // The hot products' sales tab sends 5 (MallHotProductViewModel).
                int sort = path.endsWith("/search/result") ? intOf(body, "sortType", 1) : path.endsWith("/hot-product/page") && intOf(body, "sortType", 1) == 5 ? 4 : 1;
                Comparator<Map<String, Object>> byPrice = Comparator.comparing(m -> (Double) m.get("salePrice"));
                if (sort == 2) all.sort(byPrice.reversed());
                if (sort == 3) all.sort(byPrice);
                if (sort == 4) all.sort(Comparator.comparing((Map<String, Object> m) -> (Integer) m.get("totalSales")).reversed());
                int no = Math.max(1, intOf(body, "pageNo", 1));
                int size = Math.max(1, intOf(body, "pageSize", 20));
                List<Map<String, Object>> part = BackendServer.page(all, no, size);
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("hasMore", no * size < all.size());
                page.put(path.endsWith("/search/result") ? "items" : "products", part);
                if (keyword != null) page.put("keyword", keyword);
                return BackendServer.ok(page);
            }
            case "/v1/crm/points/summary": {
                double earned = 0, used = 0;
                for (Map<String, Object> r : points) {
                    if (!r.get("userId").equals(me)) continue;
                    double c = (Double) r.get("pointsChange");
                    if (c > 0) earned += c; else used -= c;
                }
                return BackendServer.ok(Map.of("currentPoints", earned - used, "totalEarnedPoints", earned, "totalUsedPoints", used));
            }
            case "/v1/crm/points/detail/latest": {
                // The user's latest records, newest first.
                List<Map<String, Object>> latest = new ArrayList<>();
                for (int i = points.size() - 1; i >= 0 && latest.size() < 20; i--) {
                    Map<String, Object> r = points.get(i);
                    if (!r.get("userId").equals(me)) continue;
                    Map<String, Object> item = new LinkedHashMap<>(r);
                    item.remove("userId");
                    latest.add(item);
                }
                return BackendServer.ok(latest);
            }
            case "/v1/crm/points/detail/grouped": {
                // The month's records, newest first, a page at a time, grouped by day.
                String month = BackendServer.require(body, "queryMonth");
                List<Map<String, Object>> mine = points.stream().filter(r -> r.get("userId").equals(me)
                        && ((String) r.get("createTime")).startsWith(month + "-")).collect(Collectors.toList());
                java.util.Collections.reverse(mine);
                int no = Math.max(1, intOf(body, "page", 1));
                int size = Math.max(1, intOf(body, "pageSize", 20));
                Map<String, List<Map<String, Object>>> days = new LinkedHashMap<>();
                for (Map<String, Object> r : BackendServer.page(mine, no, size)) {
                    Map<String, Object> item = new LinkedHashMap<>(r);
                    item.remove("userId");
                    days.computeIfAbsent(((String) r.get("createTime")).substring(0, 10), d -> new ArrayList<>()).add(item);
                }
                List<Map<String, Object>> groups = new ArrayList<>();
                days.forEach((d, items) -> groups.add(Map.of("date", d, "isComplete", true, "items", items)));
                return BackendServer.ok(Map.of("hasMore", no * size < mine.size(), "dailyGroups", groups));
            }
            case "/v1/mall/search/middle": {
                // The user's recent searches, newest first, and the best-selling products as hot searches.
                List<Map<String, Object>> hot = products.values().stream().map(this::item)
                        .sorted((a, b) -> (Integer) b.get("totalSales") - (Integer) a.get("totalSales")).collect(Collectors.toList());
                List<Map<String, Object>> hotItems = new ArrayList<>();
                for (Map<String, Object> p : hot) {
                    hotItems.add(Map.of("hotSearchId", "hot" + p.get("productId"), "sortNo", hotItems.size() + 1,
                            "productId", String.valueOf(p.get("productId")), "productName", p.get("productName"), "productImageUrl", ""));
                }
                List<String> mine = new ArrayList<>(searches.getOrDefault(me, List.of()));
                java.util.Collections.reverse(mine);
                return BackendServer.ok(Map.of("histories", mine, "hotItems", hotItems));
            }
            case "/v1/mall/search/history/clear":
                searches.remove(me);
                return BackendServer.ok(null);
            case "/v1/mall/shops/products/categories": {
                // The categories the shop's products fall in, each with its product count.
                JsonObject shop = shop(BackendServer.require(body, "shopId"));
                Map<String, Integer> counts = new java.util.TreeMap<>();
                shop.getAsJsonArray("products").forEach(p -> counts.merge(p.getAsJsonObject().get("categoryId").getAsString(), 1, Integer::sum));
                List<Map<String, Object>> list = new ArrayList<>();
                counts.forEach((id, n) -> list.add(Map.of("frontCategoryId", id, "categoryName", CATEGORIES.get(id), "productCount", n)));
                return BackendServer.ok(Map.of("hasMore", false, "categories", list));
            }
            case "/v1/mall/shops/products/page": {
                // A page of the shop's products, of one category when frontCategoryId is given.
                String category = BackendServer.str(body, "frontCategoryId");
                List<Map<String, Object>> all = new ArrayList<>();
                for (JsonElement p : shop(BackendServer.require(body, "shopId")).getAsJsonArray("products")) {
                    if (category == null || category.isBlank() || category.equals(p.getAsJsonObject().get("categoryId").getAsString())) all.add(item(p.getAsJsonObject()));
                }
                int no = Math.max(1, intOf(body, "pageNum", 1));
                int size = Math.max(1, intOf(body, "pageSize", 20));
                return BackendServer.ok(Map.of("hasMore", no * size < all.size(), "records", BackendServer.page(all, no, size)));
            }
            case "/v1/marketing/coupons/order/available": {
                // The user's available coupons usable on the order, grouped per shop of the order, then the platform's: a
                // coupon's threshold is met by its shop's amount (a platform coupon's by the whole order's).
                Map<String, Double> amounts = new LinkedHashMap<>();
                for (JsonElement i : body.getAsJsonArray("shopItems")) amounts.put(i.getAsJsonObject().get("shopId").getAsString(), i.getAsJsonObject().get("shopAmount").getAsDouble());
                amounts.put("", amounts.values().stream().mapToDouble(Double::doubleValue).sum());
                List<Map<String, Object>> groups = new ArrayList<>();
                amounts.forEach((shopId, amount) -> {
                    List<Map<String, Object>> list = coupons.stream()
                            .filter(c -> c.get("userId").equals(me) && "AVAILABLE".equals(couponStatus(c)) && (Double) c.get("thresholdAmount") <= amount + 1e-9
                                    && shopId.equals((Long) c.get("shopId") == 0L ? "" : String.valueOf(c.get("shopId"))))
                            .map(this::couponView).collect(Collectors.toList());
                    if (list.isEmpty()) return;
                    Map<String, Object> g = new LinkedHashMap<>();
                    g.put("groupTitle", shopId.isEmpty() ? "平台优惠券" : shop(shopId).get("shopName").getAsString());
                    g.put("shopId", shopId);
                    g.put("applicableCount", list.size());
                    g.put("coupons", list);
                    groups.add(g);
                });
                return BackendServer.ok(groups);
            }
            case "/v1/mall/subsidy-product/page":
            case "/v1/mall/point-product/page": {
                // Products that give points (or, for subsidy-product, that the platform subsidises); sort type 5 puts the best sellers first.
                Stream<Map<String, Object>> gifts = products.values().stream().filter(p -> p.has(path.contains("subsidy") ? "subsidy" : "pointsGain")).map(this::item);
                if (intOf(body, "sortType", 1) == 5) gifts = gifts.sorted((a, b) -> (Integer) b.get("totalSales") - (Integer) a.get("totalSales"));
                List<Map<String, Object>> all = gifts.collect(Collectors.toList());
                int no = Math.max(1, intOf(body, "pageNo", 1));
                int size = Math.max(1, intOf(body, "pageSize", 20));
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("hasMore", no * size < all.size());
                page.put("products", BackendServer.page(all, no, size));
                return BackendServer.ok(page);
            }
            case "/v1/mall/product/baseInfo": {
                JsonObject p = product(SocialRoutes.num(q, "productId"));
                Map<String, Object> d = item(p);
                List<Map<String, Object>> list = new ArrayList<>();
                for (JsonElement k : p.getAsJsonArray("skus")) list.add(sku(k.getAsJsonObject()));
                d.put("productSku", list);
                d.put("sliderImageUrl", List.of());
                d.put("freightAmount", 0.0);
                d.put("freeShippingFlag", 1);
                d.put("isFavorite", s.favorites.products.getOrDefault(me, java.util.Set.of()).contains(p.get("productId").getAsLong()));
                return BackendServer.ok(d);
            }
            case "/v1/mall/product/shopInfo": {
                JsonObject shop = shops.get(SocialRoutes.num(q, "shopId"));
                if (shop == null) throw new BackendServer.ApiError(1004001, "店铺不存在");
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("shopId", shop.get("shopId").getAsLong());
                d.put("shopName", shop.get("shopName").getAsString());
                d.put("productCount", shop.getAsJsonArray("products").size());
                d.put("available", true);
                // Its followers (ShopData.favoriteCount) and whether the signed-in user follows it (isFollowed).
                d.put("favoriteCount", (int) s.favorites.shops.values().stream().filter(f -> f.contains(d.get("shopId"))).count());
                d.put("isFollowed", s.favorites.shops.getOrDefault(me, java.util.Set.of()).contains(d.get("shopId")));
                return BackendServer.ok(d);
            }
            case "/v1/mall/product/productComment": {
                // A shop's product's reviews (CommentListData), newest first, with each reviewer's name and avatar.
                JsonObject p = product(SocialRoutes.num(q, "productId"));
                if (p.get("shopId").getAsLong() != SocialRoutes.num(q, "shopId")) throw new BackendServer.ApiError(1004002, "商品不存在");
                List<Map<String, Object>> all = new ArrayList<>();
                for (Map<String, Object> c : comments) {
                    if (!p.get("productId").getAsString().equals(String.valueOf(c.get("productId")))) continue;
                    Map<String, Object> u = s.users.get((Long) c.get("userId")), v = new LinkedHashMap<>();
                    v.put("commentId", comments.indexOf(c) + 1);
                    v.put("userId", c.get("userId"));
                    v.put("userName", u.get("nickname"));
                    v.put("avatarUrl", u.get("avatar"));
                    v.put("content", c.get("content"));
                    v.put("score", ((Number) c.get("productScore")).intValue());
                    v.put("createTime", c.get("createTime"));
                    all.add(0, v);
                }
                int no = Math.max(1, intOf(q, "pageNo")), size = Math.max(1, intOf(q, "pageSize"));
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("total", all.size());
                page.put("hasMore", no * size < all.size());
                page.put("comments", BackendServer.page(all, no, size));
                return BackendServer.ok(page);
            }
            case "/v1/trade/order/cart/add": {
                JsonObject k = sku(body.get("skuId").getAsLong(), body.get("productId").getAsLong());
                int qty = Math.max(1, body.get("quantity").getAsInt());
                Map<String, Object> line = cart.values().stream()
                        .filter(c -> c.get("userId").equals(me) && c.get("skuId").equals(k.get("skuId").getAsLong())).findFirst().orElse(null);
                int total = qty + (line == null ? 0 : (Integer) line.get("quantity"));
                if (total > stock.get(k.get("skuId").getAsLong())) throw new BackendServer.ApiError(1004003, "库存不足");
                if (line == null) {
                    line = new LinkedHashMap<>();
                    long id = s.ids.incrementAndGet();
                    line.put("cartId", id);
                    line.put("userId", me);
                    line.put("skuId", k.get("skuId").getAsLong());
                    line.put("checked", true);
                    cart.put(id, line);
                }
                line.put("quantity", total);
                return BackendServer.ok(null);
            }
            case "/v1/trade/order/cart/list":
            case "/v1/trade/order/cart/sku-count":
                return BackendServer.ok(cartData(me));
            case "/v1/trade/order/cart/update-quantity": {
                Map<String, Object> line = cartLine(me, body.get("cartId").getAsLong());
                int qty = body.get("quantity").getAsInt();
                if (qty < 1) throw new BackendServer.ApiError(400, "数量至少为 1");
                if (qty > stock.get((Long) line.get("skuId"))) throw new BackendServer.ApiError(1004003, "库存不足");
                line.put("quantity", qty);
                return BackendServer.ok(null);
            }
            case "/v1/trade/order/cart/update-checked": {
                boolean checked = body.has("checked") && body.get("checked").getAsBoolean();
                List<Long> lines = ids(body, "cartIds", "cartId");
                // No ids: every line of the given shop, or of the whole cart.
                if (lines.isEmpty()) for (Map<String, Object> c : cart.values()) {
                    long shopId = products.get(skus.get((Long) c.get("skuId")).get("productId").getAsLong()).get("shopId").getAsLong();
                    if (c.get("userId").equals(me) && (!body.has("shopId") || body.get("shopId").isJsonNull() || body.get("shopId").getAsLong() == shopId)) lines.add((Long) c.get("cartId"));
                }
                for (long id : lines) cartLine(me, id).put("checked", checked);
                return BackendServer.ok(null);
            }
            case "/v1/trade/order/cart/delete":
                for (long id : ids(body, "cartIds", "cartId")) cart.remove((Long) cartLine(me, id).get("cartId"));
                return BackendServer.ok(null);
            case "/v1/crm/private/address/list":
                return BackendServer.ok(addresses.values().stream().filter(a -> a.get("userId").equals(String.valueOf(me))).collect(Collectors.toList()));
            case "/v1/crm/private/address/add":
            case "/v1/crm/private/address/update": {
                Map<String, Object> a = path.endsWith("/add") ? new LinkedHashMap<>() : address(me, BackendServer.require(body, "addressId"));
                if (path.endsWith("/add")) {
                    a.put("addressId", String.valueOf(s.ids.incrementAndGet()));
                    a.put("userId", String.valueOf(me));
                    a.put("createTime", LocalDateTime.now().toString());
                }
                for (String k : new String[] {"receiverName", "receiverPhone", "provinceId", "cityId", "districtId", "addressDetail"}) {
                    a.put(k, BackendServer.require(body, k));
                }
                addresses.put(Long.parseLong((String) a.get("addressId")), a);
                if (intOf(body, "isDefault", 0) == 1 || addresses.values().stream().noneMatch(x -> x.get("userId").equals(String.valueOf(me)) && Integer.valueOf(1).equals(x.get("isDefault")))) {
                    makeDefault(me, a);
                }
                return BackendServer.ok(null);
            }
            case "/v1/crm/private/address/delete":
                addresses.remove(Long.parseLong((String) address(me, BackendServer.require(body, "addressId")).get("addressId")));
                return BackendServer.ok(null);
            case "/v1/crm/private/address/default":
                makeDefault(me, address(me, BackendServer.require(body, "addressId")));
                return BackendServer.ok(null);
            case "/v1/crm/spirit/wallet/transactions": {
                // The signed-in user's ledger, newest first, by biz type and direction (0: any) and month ("yyyy-MM").
                int bizType = intOf(q, "bizType"), direction = intOf(q, "direction");
                String month = q.get("yearMonth");
                List<Map<String, Object>> mine = walletTx.stream()
                        .filter(t -> t.get("userId").equals(me) && (bizType == 0 || t.get("bizType").equals(bizType))
                                && (direction == 0 || t.get("direction").equals(direction))
                                && (month == null || month.isEmpty() || ((String) t.get("createTime")).startsWith(month)))
                        .sorted((a, b) -> ((String) b.get("createTime")).compareTo((String) a.get("createTime")))
                        .map(t -> { Map<String, Object> v = new LinkedHashMap<>(t); v.remove("userId"); return v; })
                        .collect(Collectors.toList());
                int no = Math.max(1, intOf(q, "page")), size = Math.max(1, intOf(q, "size"));
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("records", BackendServer.page(mine, no, size));
                page.put("hasMore", no * size < mine.size());
                page.put("total", mine.size());
                page.put("page", no);
                page.put("size", size);
                return BackendServer.ok(page);
            }
            case "/v1/marketing/coupons/page": {
                // The signed-in user's coupons in one status (AVAILABLE, USED, EXPIRED), newest first.
                String status = BackendServer.require(body, "status");
                List<Map<String, Object>> mine = coupons.stream()
                        .filter(c -> c.get("userId").equals(me) && status.equals(couponStatus(c)))
                        .sorted((a, b) -> Long.compare((Long) b.get("seq"), (Long) a.get("seq")))
                        .map(this::couponView).collect(Collectors.toList());
                int no = Math.max(1, intOf(body, "pageNo", 1));
                int size = Math.max(1, intOf(body, "pageSize", 20));
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("records", BackendServer.page(mine, no, size));
                page.put("hasMore", no * size < mine.size());
                return BackendServer.ok(page);
            }
            case "/v1/trade/order/submit":
                return BackendServer.ok(submit(me, body));
            case "/v1/trade/order/list": {
                Integer status = body.has("orderStatus") ? body.get("orderStatus").getAsInt() : null;
                // The list's tabs: 1 the mall's orders, 2 the spirits' (OrderListPagerAdapter); none, all.
                Integer biz = body.has("bizType") ? body.get("bizType").getAsInt() : null;
                List<Map<String, Object>> mine = orders.values().stream()
                        .filter(o -> o.get("buyerUserId").equals(String.valueOf(me)) && (biz == null || biz.equals(o.getOrDefault("bizType", 1)))
                                && (status == null || status.equals(o.get("orderStatus"))
                                // The after-sale tab (9, no order status of its own): orders with a line under an open after-sale.
                                || status == 9 && lines(o).stream().anyMatch(l -> l.get("aftersaleNo") != null)))
                        .sorted(NEWEST_FIRST)
                        .collect(Collectors.toList());
                int no = Math.max(1, intOf(body, "pageNo", 1));
                int size = Math.max(1, intOf(body, "pageSize", 20));
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("orders", BackendServer.page(mine, no, size));
                page.put("hasMore", no * size < mine.size());
                return BackendServer.ok(page);
            }
            case "/v1/trade/order/detail":
                return BackendServer.ok(order(me, body));
            case "/v1/trade/order/cancel": {
                Map<String, Object> o = order(me, body);
                // A spirit's order may also be cancelled while it waits for the spirit to accept (1), with the buyer's reason.
                if (!o.get("orderStatus").equals(0) && !(Integer.valueOf(2).equals(o.get("bizType")) && o.get("orderStatus").equals(1))) {
                    throw new BackendServer.ApiError(1004005, "订单当前状态不可取消");
                }
                if (body.has("cancelReason")) o.put("cancelReason", body.get("cancelReason").getAsString());
                o.put("orderStatus", 8);
                releaseCoupons(o);
                for (Map<String, Object> line : lines(o)) stock.merge(Long.parseLong((String) line.get("skuId")), (Integer) line.get("quantity"), Integer::sum);
                return BackendServer.ok(null);
            }
            case "/v1/trade/order/delete": {
                Map<String, Object> o = order(me, body);
                if (!List.of(6, 7, 8).contains(o.get("orderStatus"))) throw new BackendServer.ApiError(1004005, "订单当前状态不可删除");
                orders.remove((String) o.get("orderNo"));
                return BackendServer.ok(null);
            }
            case "/v1/trade/order/guard/location":
            case "/v1/trade/order/guard/revoke": {
                // A shipped spirit order's security guard (started in SpiritOrderRoutes): its spirit reports where it is and
                // may end it; whoever holds the token (the buyer's share page) reads the latest place, destination and spirit.
                boolean read = "GET".equals(headers.get("x-stub-method"));
                String token = read ? q.get("token") : BackendServer.require(body, "token");
                Map<String, Object> o = orders.values().stream().filter(x -> x.get("guardToken") != null && x.get("guardToken").equals(token))
                        .findFirst().orElseThrow(() -> new BackendServer.ApiError(1004004, "守护不存在"));
                boolean live = !o.containsKey("guardEndedAt");
                if (read) {
                    o.merge("guardVisitors", 1L, (a, b) -> (Long) a + 1);
                    @SuppressWarnings("unchecked") Map<String, Object> r = new LinkedHashMap<>((Map<String, Object>) o.getOrDefault("guardAt", Map.of()));
                    Map<String, Object> spirit = s.users.get(Long.parseLong((String) o.get("spiritUserId")));
                    r.put("valid", live);
                    r.put("destination", ((Map<?, ?>) o.get("address")).get("addressDetail"));
                    r.put("elfName", spirit.get("nickname"));
                    r.put("displayName", spirit.get("nickname"));
                    r.put("elfPhone", spirit.get("phone"));
                    r.put("visitorCount", o.get("guardVisitors"));
                    r.put("endedAt", o.getOrDefault("guardEndedAt", 0L));
                    return BackendServer.ok(r);
                }
                if (!String.valueOf(me).equals(o.get("spiritUserId"))) throw new BackendServer.ApiError(1004004, "守护不存在");
                if (!live) throw new BackendServer.ApiError(1004005, "守护已结束");
                if (path.endsWith("/revoke")) {
                    o.put("guardEndedAt", System.currentTimeMillis() / 1000);
                    return BackendServer.ok(null);
                }
                Map<String, Object> at = new LinkedHashMap<>();
                at.put("lat", body.get("lat").getAsDouble());
                at.put("lng", body.get("lng").getAsDouble());
                at.put("ts", body.has("timestamp") ? body.get("timestamp").getAsLong() : System.currentTimeMillis() / 1000);
                if (body.has("battery")) at.put("battery", body.get("battery").getAsInt());
                if (body.has("distanceKm")) at.put("distanceKm", body.get("distanceKm").getAsDouble());
                o.put("guardAt", at);
                return BackendServer.ok(true);
            }
            case "/v1/trade/order/update-address": {
                // The buyer may move the delivery until the order ships (pending payment or shipment).
                Map<String, Object> o = order(me, body);
                if (!o.get("orderStatus").equals(0) && !o.get("orderStatus").equals(4)) throw new BackendServer.ApiError(1004005, "订单当前状态不可修改地址");
                @SuppressWarnings("unchecked") Map<String, Object> a = (Map<String, Object>) o.get("address");
                for (String k : new String[] {"receiverName", "receiverPhone", "provinceId", "cityId", "districtId", "addressDetail"}) {
                    a.put(k, BackendServer.require(body, k));
                }
                return BackendServer.ok(null);
            }
            case "/v1/trade/order/confirm-receive": {
                Map<String, Object> o = order(me, body);
                if (!o.get("orderStatus").equals(5)) throw new BackendServer.ApiError(1004005, "订单当前状态不可确认收货");
                // A spirit's order then waits for its review (6); a shop's is completed (7), its lines reviewed one by one.
                o.put("orderStatus", Integer.valueOf(2).equals(o.get("bizType")) ? 6 : 7);
                o.put("finishTime", LocalDateTime.now().format(BackendServer.TIME));
                return BackendServer.ok(null);
            }
            case "/v1/mall/product/productComment/add":
            case "/v1/mall/product/productComment/spiritAdd": {
                Map<String, Object> o = order(me, body);
                boolean shop = !Integer.valueOf(2).equals(o.get("bizType"));
                if (!o.get("orderStatus").equals(shop ? 7 : 6)) throw new BackendServer.ApiError(1004005, "订单当前状态不可评价");
                List<JsonObject> items = new ArrayList<>();
                if (body.has("items")) body.getAsJsonArray("items").forEach(i -> items.add(i.getAsJsonObject()));
                else items.add(body);
                for (JsonObject i : items) {
                    String itemNo = BackendServer.str(i, "orderItemNo");
                    if (itemNo != null && lines(o).stream().noneMatch(l -> itemNo.equals(l.get("orderItemNo")))) throw new BackendServer.ApiError(1004004, "订单商品不存在");
                    int score = intOf(i, "productScore", 0);
                    if (score < 1 || score > 5) throw new BackendServer.ApiError(400, "评分无效");
                }
                for (JsonObject i : items) {
                    Map<String, Object> c = BackendServer.GSON.fromJson(i, Map.class);
                    c.put("orderNo", o.get("orderNo"));
                    c.put("userId", me);
                    for (String k : new String[] {"spiritServiceScore", "deliveryServiceScore"}) if (body.has(k)) c.put(k, body.get(k).getAsDouble());
                    c.put("createTime", LocalDateTime.now().format(BackendServer.TIME));
                    comments.add(c);
                    String itemNo = BackendServer.str(i, "orderItemNo");
                    if (shop) lines(o).stream().filter(l -> itemNo == null || itemNo.equals(l.get("orderItemNo"))).forEach(l -> l.put("isProductComment", true));
                }
                // A spirit's order is reviewed as a whole (OrderInfo/OrderDetailData read isComment).
                if (!shop) o.put("isComment", true);
                o.put("orderStatus", 7);
                return BackendServer.ok(true);
            }
            case "/v1/trade/unipay/pay": {
                Map<String, Object> o = pending(me, BackendServer.require(body, "bizOrderNo"));
                return BackendServer.ok(payOrder(body, List.of(o), (String) o.get("orderNo"), String.valueOf(o.get("payAmount")), BackendServer.str(body, "title")));
            }
            case "/v1/trade/unipay/merge/pay": {
                // One pay order for several of the user's unpaid orders: each detail names one (subOrderNo) and pays all of it.
                List<Map<String, Object>> paid = new ArrayList<>();
                double total = 0;
                for (JsonElement d : body.getAsJsonArray("details")) {
                    Map<String, Object> o = pending(me, BackendServer.require(d.getAsJsonObject(), "subOrderNo"));
                    if (paid.contains(o) || Math.abs((Double) o.get("payAmount") - d.getAsJsonObject().get("amount").getAsDouble()) > 0.005) throw new BackendServer.ApiError(1004007, "分账金额与订单不符");
                    paid.add(o);
                    total += (Double) o.get("payAmount");
                }
                if (paid.size() < 2 || Math.abs(total - body.get("totalAmount").getAsDouble()) > 0.005) throw new BackendServer.ApiError(1004007, "合并支付金额不符");
                String subject = BackendServer.str(body.getAsJsonArray("details").get(0).getAsJsonObject(), "title");
                return BackendServer.ok(payOrder(body, paid, BackendServer.require(body, "bizOrderNo"), AmountText.of(Math.round(total * 100) / 100.0), subject));
            }
            case "/v1/trade/unipay/channel": {
                List<Map<String, Object>> channels = new ArrayList<>();
                PAY_CHANNELS.forEach((code, name) -> {
                    Map<String, Object> c = new LinkedHashMap<>();
                    c.put("channelCode", code);
                    c.put("channelName", Map.of("local", name[0], "en", name[1]));
                    c.put("payMethods", List.of(Map.of("payMethod", "APP", "methodName", "APP")));
                    channels.add(c);
                });
                return BackendServer.ok(channels);
            }
            default:
                return null;
        }
    }

    /** The user's order still waiting for payment. */
    Map<String, Object> pending(long me, String orderNo) {
        Map<String, Object> o = orders.get(orderNo);
        if (o == null || !o.get("buyerUserId").equals(String.valueOf(me))) throw new BackendServer.ApiError(1004004, "订单不存在");
        if (!o.get("orderStatus").equals(0)) throw new BackendServer.ApiError(1004005, "订单已支付或已关闭");
        return o;
    }

    /** Opens an unpaid pay order for the orders (PayOrderResult); no payment service is here. */
    Map<String, Object> payOrder(JsonObject body, List<Map<String, Object>> paid, String bizOrderNo, String amount, String subject) {
        String channel = BackendServer.require(body, "channel");
        String method = BackendServer.require(body, "method");
        if (!PAY_CHANNELS.containsKey(channel) || !"APP".equals(method)) throw new BackendServer.ApiError(1004006, "不支持的支付方式");
        String payOrderNo = "P" + s.ids.incrementAndGet();
        paid.forEach(o -> o.put("payOrderNo", payOrderNo));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("payOrderNo", payOrderNo);
        r.put("bizOrderNo", bizOrderNo);
        r.put("payStatus", 0);
        // The order info the SDK would be handed is shaped like the real one, unsigned.
        if (channel.equals("ALIPAY")) {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", payOrderNo);
            biz.addProperty("total_amount", amount);
            biz.addProperty("subject", subject == null ? "" : subject);
            r.put("payInfo", "app_id=stub&method=alipay.trade.app.pay&biz_content=" + java.net.URLEncoder.encode(biz.toString(), java.nio.charset.StandardCharsets.UTF_8));
        } else {
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "stub");
            wx.addProperty("partnerid", "stub");
            wx.addProperty("prepayid", payOrderNo);
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("noncestr", payOrderNo);
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("sign", "unsigned");
            r.put("payInfo", wx.toString());
        }
        return r;
    }

    Map<String, Object> submit(long me, JsonObject body) {
        JsonObject addr = body.getAsJsonObject("address");
        if (addr == null) throw new BackendServer.ApiError(400, "请选择收货地址");
        List<Map<String, Object>> groups = new ArrayList<>();
        List<Long> usedCart = new ArrayList<>();
        double amount = 0;
        Map<Long, Integer> need = new LinkedHashMap<>();
        for (JsonElement g : body.getAsJsonArray("shopGroups")) {
            for (JsonElement l : g.getAsJsonObject().getAsJsonArray("products")) {
                JsonObject lo = l.getAsJsonObject();
                need.merge(sku(lo.get("skuId").getAsLong(), lo.get("productId").getAsLong()).get("skuId").getAsLong(), lo.get("quantity").getAsInt(), Integer::sum);
            }
        }
        need.forEach((sku, qty) -> {
            if (qty < 1 || qty > stock.get(sku)) throw new BackendServer.ApiError(1004003, "库存不足");
        });
        String orderNo = "O" + s.ids.incrementAndGet();
        double off = useCoupons(me, body, orderNo);
        boolean spiritOrder = false;
        for (JsonElement g : body.getAsJsonArray("shopGroups")) {
            List<Map<String, Object>> items = new ArrayList<>();
            long shopId = 0;
            for (JsonElement l : g.getAsJsonObject().getAsJsonArray("products")) {
                JsonObject lo = l.getAsJsonObject();
                JsonObject k = skus.get(lo.get("skuId").getAsLong());
                JsonObject p = products.get(k.get("productId").getAsLong());
                shopId = p.get("shopId").getAsLong();
                int qty = lo.get("quantity").getAsInt();
                double lineAmount = k.get("price").getAsDouble() * qty;
                amount += lineAmount;
                stock.merge(k.get("skuId").getAsLong(), -qty, Integer::sum);
                if (lo.has("cartId") && !lo.get("cartId").isJsonNull()) usedCart.add(lo.get("cartId").getAsLong());
                Map<String, Object> it = new LinkedHashMap<>();
                it.put("orderItemNo", orderNo + "-" + (items.size() + 1));
                it.put("shopId", String.valueOf(shopId));
                it.put("productId", String.valueOf(p.get("productId").getAsLong()));
                it.put("skuId", String.valueOf(k.get("skuId").getAsLong()));
                it.put("productName", p.get("productName").getAsString());
                it.put("specText", k.get("spec").getAsString());
                it.put("quantity", qty);
                it.put("amount", lineAmount);
                it.put("payAmount", lineAmount);
                items.add(it);
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("shopId", String.valueOf(shopId));
            group.put("shopName", shops.get(shopId).get("shopName").getAsString());
            group.put("items", items);
            // A spirit checkout names the approved spirit as the group's shop: a spirit's order (bizType 2, as dispatch marks it).
            long sentShop = g.getAsJsonObject().has("shopId") ? g.getAsJsonObject().get("shopId").getAsLong() : 0;
            if (s.spirit.approvedAt.containsKey(sentShop)) {
                group.put("spiritUserId", String.valueOf(sentShop));
                group.put("spiritName", s.users.get(sentShop).get("nickname"));
                spiritOrder = true;
            }
            groups.add(group);
        }
        for (long id : usedCart) {
            Map<String, Object> c = cart.get(id);
            if (c != null && c.get("userId").equals(me)) cart.remove(id);
        }
        // The coupons' discount is spread over the lines by their amounts, to the cent; the last line takes what the
        // rounding leaves, so the lines' payAmount sum to the order's.
        double due = Math.round((amount - off) * 100) / 100.0, left = due;
        @SuppressWarnings("unchecked") List<Map<String, Object>> lines = groups.stream().flatMap(g -> ((List<Map<String, Object>>) g.get("items")).stream()).collect(Collectors.toList());
        for (int i = 0; i < lines.size(); i++) {
            double pay = Math.round((i == lines.size() - 1 ? left : (Double) lines.get(i).get("amount") * due / amount) * 100) / 100.0;
            lines.get(i).put("payAmount", pay);
            left -= pay;
        }
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("orderNo", orderNo);
        o.put("orderStatus", 0);
        o.put("amount", due);
        o.put("payAmount", due);
        o.put("couponAmount", off);
        o.put("totalAmount", amount);
        o.put("totalQuantity", (double) need.values().stream().mapToInt(Integer::intValue).sum());
        o.put("buyerUserId", String.valueOf(me));
        o.put("createTime", LocalDateTime.now().format(BackendServer.TIME));
        o.put("expiredTime", LocalDateTime.now().plusMinutes(30).format(BackendServer.TIME));
        // Ids kept as sent ("330100", not the 330100.0 a Map of numbers gives): AddressData reads them as text.
        Map<String, Object> address = new LinkedHashMap<>();
        addr.entrySet().forEach(e -> address.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString()));
        o.put("address", address);
        // The buyer's remarks, written per shop group at checkout (OrderInfo/OrderDetailData read buyerRemark).
        List<String> remarks = new ArrayList<>();
        for (JsonElement g : body.getAsJsonArray("shopGroups")) {
            String r = BackendServer.str(g.getAsJsonObject(), "buyerRemark");
            if (r != null && !r.isBlank()) remarks.add(r);
        }
        o.put("buyerRemark", String.join(" ", remarks));
        // A spirit checkout's delivery: 1 at once, 2 in the picked window (OrderInfo/OrderDetailData read them back).
        if (body.has("deliveryTimeType")) o.put("deliveryTimeType", body.get("deliveryTimeType").getAsInt());
        for (String k : new String[] {"deliveryTimeStart", "deliveryTimeEnd"}) if (BackendServer.str(body, k) != null) o.put(k, BackendServer.str(body, k));
        if (spiritOrder) o.put("bizType", 2);
        o.put("shopGroups", groups);
        o.put("items", lines);
        orders.put(orderNo, o);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("orderNo", orderNo);
        r.put("amount", due);
        r.put("expiredTime", o.get("expiredTime"));
        return r;
    }

    /**
     * The coupons an order's shop groups name (couponId; the checkout sends its one coupon with each group): each must be
     * the user's, available, of a shop in the order or the platform's, its threshold met by that shop's amount (the whole
     * order's for the platform's). The order uses them up (USED, with its orderNo); their discount, at most the order's
     * amount, is taken off it.
     */
    synchronized double useCoupons(long me, JsonObject body, String orderNo) {
        Map<String, Double> amounts = new LinkedHashMap<>();
        java.util.Set<String> ids = new java.util.LinkedHashSet<>();
        for (JsonElement g : body.getAsJsonArray("shopGroups")) {
            JsonObject go = g.getAsJsonObject();
            if (go.has("couponId") && !go.get("couponId").isJsonNull()) ids.add(go.get("couponId").getAsString());
            for (JsonElement l : go.getAsJsonArray("products")) {
                JsonObject k = skus.get(l.getAsJsonObject().get("skuId").getAsLong());
                amounts.merge(products.get(k.get("productId").getAsLong()).get("shopId").getAsString(), k.get("price").getAsDouble() * l.getAsJsonObject().get("quantity").getAsInt(), Double::sum);
            }
        }
        amounts.put("0", amounts.values().stream().mapToDouble(Double::doubleValue).sum());
        List<Map<String, Object>> use = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> c = coupons.stream().filter(x -> x.get("couponId").equals(id) && x.get("userId").equals(me)).findFirst()
                    .orElseThrow(() -> new BackendServer.ApiError(1004009, "优惠券不存在"));
            Double base = amounts.get(String.valueOf(c.get("shopId")));
            if (!"AVAILABLE".equals(couponStatus(c)) || base == null || (Double) c.get("thresholdAmount") > base + 1e-9) throw new BackendServer.ApiError(1004010, "优惠券不可用");
            use.add(c);
        }
        double off = 0;
        for (Map<String, Object> c : use) {
            c.put("used", true);
            c.put("orderNo", orderNo);
            off += (Double) c.get("discountAmount");
        }
        return Math.min(off, amounts.get("0"));
    }

    /** A cancelled order's coupons are available again. */
    synchronized void releaseCoupons(Map<String, Object> o) {
        for (Map<String, Object> c : coupons) if (o.get("orderNo").equals(c.get("orderNo"))) c.put("used", false);
    }

    Map<String, Object> cartData(long me) {
        Map<Long, List<Map<String, Object>>> byShop = new LinkedHashMap<>();
        int count = 0;
        for (Map<String, Object> c : cart.values()) {
            if (!c.get("userId").equals(me)) continue;
            JsonObject k = skus.get((Long) c.get("skuId"));
            JsonObject p = products.get(k.get("productId").getAsLong());
            Map<String, Object> it = new LinkedHashMap<>(c);
            it.remove("userId");
            it.put("productId", p.get("productId").getAsLong());
            it.put("shopId", p.get("shopId").getAsLong());
            it.put("productName", p.get("productName").getAsString());
            it.put("specText", k.get("spec").getAsString());
            it.put("salePrice", k.get("price").getAsDouble());
            it.put("originPrice", k.get("price").getAsDouble());
            it.put("stockQty", stock.get(k.get("skuId").getAsLong()));
            byShop.computeIfAbsent(p.get("shopId").getAsLong(), x -> new ArrayList<>()).add(it);
            count += (Integer) c.get("quantity");
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        byShop.forEach((shopId, items) -> {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("shopId", shopId);
            g.put("shopName", shops.get(shopId).get("shopName").getAsString());
            g.put("shopChecked", items.stream().allMatch(i -> (Boolean) i.get("checked")));
            g.put("items", items);
            groups.add(g);
        });
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("skuCount", count);
        d.put("shopGroups", groups);
        return d;
    }

    /** A catalogue product as a list item (CategoryProductItem): the lowest SKU price and the stock left. */
    /** Points records in the order they were granted: userId, pointsChange, pointsType, orderNo, createTime. */
    final List<Map<String, Object>> points = new java.util.concurrent.CopyOnWriteArrayList<>();

    /**
     * The points system (orders, campaigns; not in the app) grants or deducts points: userId, pointsChange,
     * pointsType, optional orderNo and createTime ("yyyy-MM-dd HH:mm:ss", default now).
     */
    Map<String, Object> grantPoints(JsonObject body) {
        long userId = Long.parseLong(BackendServer.require(body, "userId"));
        if (!s.users.containsKey(userId)) throw new BackendServer.ApiError(404, "用户不存在");
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("userId", userId);
        r.put("pointsChange", body.get("pointsChange").getAsDouble());
        r.put("pointsType", intOf(body, "pointsType", 1));
        r.put("orderNo", BackendServer.str(body, "orderNo"));
        String time = BackendServer.str(body, "createTime");
        r.put("createTime", time != null ? time : LocalDateTime.now().format(BackendServer.TIME));
        points.add(r);
        return r;
    }

    /** Product reviews as sent (scores, content, product and order item) with orderNo, userId and createTime. */
    final List<Map<String, Object>> comments = new java.util.concurrent.CopyOnWriteArrayList<>();

    final Map<Long, List<Long>> footprints = new ConcurrentHashMap<>();

    /** Flash-sale sessions: sessionId, sessionName, startTime, endTime ("yyyy-MM-dd HH:mm:ss"), productIds. */
    final List<Map<String, Object>> seckills = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The marketing back office (not in the app) sets up a session: sessionName, startTime, endTime, productIds of the catalogue. */
    Map<String, Object> addSeckill(JsonObject body) {
        Map<String, Object> x = new LinkedHashMap<>();
        x.put("sessionId", s.ids.incrementAndGet());
        x.put("sessionName", BackendServer.require(body, "sessionName"));
        x.put("startTime", BackendServer.require(body, "startTime"));
        x.put("endTime", BackendServer.require(body, "endTime"));
        if (!at(x.get("endTime")).isAfter(at(x.get("startTime")))) throw new BackendServer.ApiError(400, "场次时间无效");
        List<Long> ids = ids(body, "productIds", "productId");
        ids.forEach(this::product);
        x.put("productIds", ids);
        seckills.add(x);
        return x;
    }

    static LocalDateTime at(Object time) {
        return LocalDateTime.parse(((String) time).replace(' ', 'T'));
    }

    /** Each user's search keywords, oldest first, without repeats. */
    final Map<Long, List<String>> searches = new ConcurrentHashMap<>();

    void remember(long me, String keyword) {
        if (keyword.isEmpty()) return;
        List<String> mine = searches.computeIfAbsent(me, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
        mine.remove(keyword);
        mine.add(keyword);
    }

    /** A home menu, banner or ad entry as the app's KingKongItem/OperationItem read it (no art here: the app shows its placeholder). */
    static Map<String, Object> homeItem(long cfgId, String name, String en, int sortNo) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("cfgId", cfgId);
        m.put("itemName", Map.of("local", name, "en", en));
        m.put("itemImageUrl", "");
        m.put("jumpUrl", "");
        m.put("sortNo", sortNo);
        return m;
    }

    Map<String, Object> item(JsonObject p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("productId", p.get("productId").getAsLong());
        m.put("shopId", p.get("shopId").getAsLong());
        m.put("productName", p.get("productName").getAsString());
        m.put("shopName", shops.get(p.get("shopId").getAsLong()).get("shopName").getAsString());
        double min = Double.MAX_VALUE;
        int left = 0;
        int sold = 0;
        for (JsonElement k : p.getAsJsonArray("skus")) {
            min = Math.min(min, k.getAsJsonObject().get("price").getAsDouble());
            left += stock.get(k.getAsJsonObject().get("skuId").getAsLong());
            sold += k.getAsJsonObject().get("stock").getAsInt() - stock.get(k.getAsJsonObject().get("skuId").getAsLong());
        }
        m.put("totalSales", sold);
        if (p.has("pointsGain")) m.put("pointsGain", p.get("pointsGain").getAsDouble());
        m.put("salePrice", min);
        m.put("originPrice", min);
        m.put("stockQty", left);
        m.put("primaryImageUrl", "");
        m.put("jumpUrl", "");
        m.put("priceText", String.format("%.2f", min));
        m.put("available", left > 0);
        m.put("serviceTag", List.of()); // no product here carries service tags; the app reads the list
        return m;
    }

    Map<String, Object> sku(JsonObject k) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("skuId", k.get("skuId").getAsLong());
        m.put("skuName", k.get("spec").getAsString());
        m.put("specAttr", k.get("spec").getAsString());
        m.put("salePrice", k.get("price").getAsDouble());
        m.put("originPrice", k.get("price").getAsDouble());
        m.put("stockQty", stock.get(k.get("skuId").getAsLong()));
        m.put("imageUrl", "");
        return m;
    }

    JsonObject shop(String id) {
        JsonObject shop = id.matches("\\d{1,18}") ? shops.get(Long.parseLong(id)) : null;
        if (shop == null) throw new BackendServer.ApiError(1004001, "店铺不存在");
        return shop;
    }

    JsonObject product(long id) {
        JsonObject p = products.get(id);
        if (p == null) throw new BackendServer.ApiError(1004002, "商品不存在");
        return p;
    }

    JsonObject sku(long skuId, long productId) {
        JsonObject k = skus.get(skuId);
        if (k == null || k.get("productId").getAsLong() != productId) throw new BackendServer.ApiError(1004002, "商品不存在");
        return k;
    }

    Map<String, Object> cartLine(long me, long id) {
        Map<String, Object> c = cart.get(id);
        if (c == null || !c.get("userId").equals(me)) throw new BackendServer.ApiError(1004006, "购物车商品不存在");
        return c;
    }

    Map<String, Object> address(long me, String id) {
        Map<String, Object> a = addresses.get(Long.parseLong(id));
        if (a == null || !a.get("userId").equals(String.valueOf(me))) throw new BackendServer.ApiError(1004007, "地址不存在");
        return a;
    }

    void makeDefault(long me, Map<String, Object> a) {
        for (Map<String, Object> x : addresses.values()) if (x.get("userId").equals(String.valueOf(me))) x.put("isDefault", 0);
        a.put("isDefault", 1);
    }

    Map<String, Object> order(long me, JsonObject body) {
        Map<String, Object> o = orders.get(BackendServer.require(body, "orderNo"));
        if (o == null || !o.get("buyerUserId").equals(String.valueOf(me))) throw new BackendServer.ApiError(1004004, "订单不存在");
        return o;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> lines(Map<String, Object> o) {
        return (List<Map<String, Object>>) o.get("items");
    }

    static List<Long> ids(JsonObject body, String many, String one) {
        List<Long> out = new ArrayList<>();
        if (body.has(many) && body.get(many).isJsonArray()) for (JsonElement e : body.getAsJsonArray(many)) out.add(e.getAsLong());
        if (body.has(one) && !body.get(one).isJsonNull()) out.add(body.get(one).getAsLong());
        return out;
    }

    static int intOf(Map<String, String> q, String key) {
        try {
            return Integer.parseInt(q.getOrDefault(key, "0"));
        } catch (NumberFormatException e) {
            throw new BackendServer.ApiError(400, key + " 无效");
        }
    }

    static int intOf(JsonObject body, String key, int fallback) {
        try {
            return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsInt() : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
