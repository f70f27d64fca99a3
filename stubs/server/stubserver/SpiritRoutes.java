/*
 * Part of the backend stand-in (see BackendServer): spirits (the mall's local merchants) under /v1/crm/spirit/, in memory.
 * An application (POST /v1/crm/spirit/apply) needs a passed face check, which no stand-in gives (the form's ID check and
 * face sessions are served, a session's result is never passed), so a user becomes a
 * spirit only through the operators' approval, the stand-in's own POST /stub/crm/spirit/approve {userId}; a user
 * without one is a draft (SpiritApplyResult: 0 = DRAFT, 3 = approved). Shapes: SpiritApplyStatusData,
 * SpiritUserCenterInfo, SpiritWorkbenchWorkStatus; a spirit's profile card (SpiritProfileData). A spirit's inventory (showcase items of catalogue products) is stocked by
 * the purchase side, not here: the stand-in's POST /stub/crm/spirit/inventory/add {userId, productId, quantity}; the spirit
 * lists it, lowers an item's stock and sets its freight type (CategoryProductItem, SpiritInventoryDeductStockData); any user lists a
 * spirit's showcase.
 * Users report where they are (/v1/user/location/update); the nearby list gives the approved spirits with a reported place, nearest first (SpiritNearData);
 * the people nearby (/v1/user/nearby/users) any other user within the radius, by gender, nickname and online (an open IM socket).
 * The apply form's real-name prefill (UserRealNamePrefill) and ID card
 * uploads (FileUploadData); a card number's bank (WalletBankItemData as WalletBankRecognizeData reads it). The workbench's figures (SpiritWorkbenchStats) and the spirit wallet's home (WalletHomeData),
 * from the spirit's orders and MallRoutes' wallet ledger; the withdrawal rules and the banks a card binds to.
 * The feed's spirit tab (/v1/user/spirit/...): the spirits with a place within CITY_KM of the location sent (no city
 * directory is here), as SpiritDiscoverDataDto (those accepting orders within 5 km, the top of each rank, the rest nearest
 * first) and ranked lists (SpiritRecommendPagedListDto): HOTTEST by orders taken, RISING by orders of the last 7 days,
 * NEWCOMER by approval in the last 30 days, HIGH_RATED by review score. Ad slots (SpiritAdSlotDto) are a small data
 * set of the stand-in's own; their clicks are counted (the stand-in's own GET /stub/spirit/ad-slot/clicks?slotId=).
 */
package stubserver;

import com.google.gson.JsonObject;
import fi.iki.elonen.NanoHTTPD.Response;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class SpiritRoutes {
    /** WalletBankItemData rows: bankId, bankName, bankCode. */
    static final List<Map<String, Object>> BANKS = List.of(Map.of("bankId", 1, "bankName", "中国工商银行", "bankCode", "ICBC"),
            Map.of("bankId", 2, "bankName", "中国农业银行", "bankCode", "ABC"), Map.of("bankId", 3, "bankName", "中国银行", "bankCode", "BOC"),
            Map.of("bankId", 4, "bankName", "中国建设银行", "bankCode", "CCB"), Map.of("bankId", 5, "bankName", "招商银行", "bankCode", "CMB"));
    /** Card BINs (a card number's first six digits) of the banks above, by bankCode: a small data set, as no card directory is here. */
    static final Map<String, String> CARD_BINS = Map.of("622202", "ICBC", "622848", "ABC", "621661", "BOC", "621700", "CCB", "622588", "CMB");
    /** The spirit tab's ad slots: the stand-in's own small set (a blank areaCode serves every area). */
    static final List<Map<String, Object>> AD_SLOTS = List.of(
            Map.of("slotId", "9001", "areaCode", "", "imageUrl", "https://cdn.example/ad/spirit_join.png", "imageWidth", 750, "imageHeight", 172,
                    "sortNo", 1, "landingUrl", "https://www.example/spirit/join", "articleTitle", "成为精灵"),
            Map.of("slotId", "9002", "areaCode", "330100", "imageUrl", "https://cdn.example/ad/spirit_tea.png", "imageWidth", 750, "imageHeight", 172,
                    "sortNo", 2, "landingUrl", "https://www.example/spirit/tea", "articleTitle", "精灵茶会"));
    /** The recommend ranks (the app's apiValue) and the tag each one's spirits read as. */
    static final List<String> RANKS = List.of("HOTTEST", "RISING", "NEWCOMER", "HIGH_RATED"), RANK_TAGS = List.of("全城最火", "近期飙升", "新人推荐", "宝藏精灵");
    static final double CITY_KM = 50;
    final BackendServer s;
    /** Approved spirits: userId -> work status (0 resting, 1 accepting orders). */
    final Map<Long, Integer> spirits = new ConcurrentHashMap<>();
    /** When each spirit was approved (epoch ms). */
    final Map<Long, Long> approvedAt = new ConcurrentHashMap<>();
    /** Clicks of each ad slot. */
    final Map<String, Integer> adClicks = new ConcurrentHashMap<>();
    /** Face-check sessions opened by each user, of FACE_TRIES (no day passes in a run). */
    final Map<Long, Integer> faceTries = new ConcurrentHashMap<>();
    static final int FACE_TRIES = 3;
    /** Showcase items in the order they were stocked: showcaseItemId, userId, productId, stockQty, deliveryFeeType. */
    final Map<Long, Map<String, Object>> showcase = new ConcurrentHashMap<>();
    /** Each user's last reported place: {lng, lat}. */
    final Map<Long, double[]> places = new ConcurrentHashMap<>();

    SpiritRoutes(BackendServer s) {
        this.s = s;
    }

    /** The reply for a spirit path, or null when the path is not one of these. */
    Response route(String path, JsonObject body, Map<String, String> q, Map<String, String> headers) {
        switch (path) {
            case "/stub/crm/spirit/approve": {
                long user = Long.parseLong(BackendServer.require(body, "userId"));
                if (spirits.putIfAbsent(user, 0) == null) {
                    approvedAt.put(user, System.currentTimeMillis());
                    s.systemNotify.add(user, "E01_VERIFY_RESULT", "精灵申请审核通过", "您的精灵申请已通过审核", "result", "approve");
                }
                return BackendServer.ok(null);
            }
            case "/v1/crm/spirit/apply/status": {
                Map<String, Object> status = new LinkedHashMap<>();
                status.put("applyStatus", spirits.containsKey(s.authenticate(headers)) ? 3 : 0);
                return BackendServer.ok(status);
            }
            case "/v1/crm/spirit/profile": {
                // An approved spirit's card (SpiritProfileData) as a buyer's checkout and product pages head it.
                s.authenticate(headers);
                long id = body.get("spiritUserId").getAsLong();
                workStatus(id);
                Map<String, Object> u = s.users.get(id), profile = new LinkedHashMap<>();
                profile.put("spiritUserId", id);
                profile.put("nickname", u.get("nickname"));
                profile.put("avatar", u.get("avatar"));
                return BackendServer.ok(profile);
            }
            case "/v1/crm/spirit/workbench/home": {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("workStatus", workStatus(s.authenticate(headers)));
                return BackendServer.ok(info);
            }
            case "/v1/crm/spirit/workbench/stats": {
                // The spirit's figures for startDate..endDate (yyyy-MM-dd): its orders placed then, rejected, cancelled and refunded ones aside,
                // their count and paid amount, and its income booked then (MallRoutes' wallet ledger). No visits are
                // recorded here, so visitorCount is left out.
                long me = s.authenticate(headers);
                workStatus(me);
                String from = q.getOrDefault("startDate", ""), to = q.getOrDefault("endDate", "");
                java.util.function.Predicate<Object> within = t -> String.valueOf(t).substring(0, 10).compareTo(from) >= 0
                        && String.valueOf(t).substring(0, 10).compareTo(to) <= 0;
                List<Map<String, Object>> sold = s.spiritOrder.mine(me).stream()
                        .filter(o -> !List.of(2, 8, 10).contains(o.get("orderStatus")) && within.test(o.get("createTime"))).collect(java.util.stream.Collectors.toList());
                Map<String, Object> stats = new LinkedHashMap<>();
                stats.put("salesAmount", sold.stream().mapToDouble(o -> (Double) o.get("payAmount")).sum());
                stats.put("income", s.mall.income(me, null).stream().filter(t -> within.test(t.get("createTime"))).mapToDouble(t -> (Double) t.get("amount")).sum());
                stats.put("orderCount", sold.size());
                return BackendServer.ok(stats);
            }
            case "/v1/crm/spirit/wallet/home": {
                // The user's wallet from MallRoutes' ledger (WalletHomeData): withdrawable (settled income less expenses not
                // rejected), income still unsettled, their total, and the ten latest entries.
                long me = s.authenticate(headers);
                double available = s.mall.walletBalance(me);
                double unsettled = s.mall.income(me, null).stream().filter(t -> t.get("status").equals(0)).mapToDouble(t -> (Double) t.get("amount")).sum();
                Map<String, Object> home = new LinkedHashMap<>();
                home.put("totalBalance", Math.round((available + unsettled) * 100) / 100.0);
                home.put("availableBalance", available);
                home.put("unsettledBalance", unsettled);
                home.put("recentTransactions", s.mall.walletTx.stream().filter(t -> t.get("userId").equals(me))
                        .sorted((a, b) -> ((String) b.get("createTime")).compareTo((String) a.get("createTime"))).limit(10)
                        .map(t -> { Map<String, Object> v = new LinkedHashMap<>(t); v.remove("userId"); return v; }).collect(java.util.stream.Collectors.toList()));
                return BackendServer.ok(home);
            }
            case "/v1/user/withdrawal/rules":
                // The rules the withdrawal endpoints enforce (MallRoutes), as the HTML the rules page shows.
                s.authenticate(headers);
                return BackendServer.ok(Map.of("content", String.format("<p>单笔提现 %.2f - %.2f 元</p><p>每日最多提现 %d 次</p><p>仅已入账收入可提现</p>",
                        MallRoutes.WITHDRAW_MIN, MallRoutes.WITHDRAW_MAX, MallRoutes.WITHDRAW_DAILY_LIMIT)));
            case "/v1/user/card/banks":
                // The banks a card can be bound to: a small data set, as no bank directory service is here.
                s.authenticate(headers);
                return BackendServer.ok(BANKS);
            case "/v1/crm/spirit/workbench/work-status":
                return BackendServer.ok(Map.of("workStatus", workStatus(s.authenticate(headers))));
            case "/v1/crm/spirit/workbench/toggle-work-status": {
                long me = s.authenticate(headers);
                workStatus(me);
                int target = body.has("workStatus") ? body.get("workStatus").getAsInt() : -1;
                if (target != 0 && target != 1) throw new BackendServer.ApiError(400, "workStatus 无效");
                spirits.put(me, target);
                return BackendServer.ok(null);
            }
            case "/stub/crm/spirit/inventory/add": {
                long userId = Long.parseLong(BackendServer.require(body, "userId"));
                workStatus(userId);
                long productId = body.get("productId").getAsLong();
                s.mall.product(productId);
                int quantity = body.get("quantity").getAsInt();
                if (quantity < 1) throw new BackendServer.ApiError(400, "数量至少为 1");
                Map<String, Object> item = showcase.values().stream()
                        .filter(i -> i.get("userId").equals(userId) && i.get("productId").equals(productId)).findFirst().orElse(null);
                if (item == null) {
                    item = new ConcurrentHashMap<>();
                    item.put("showcaseItemId", s.ids.incrementAndGet());
                    item.put("userId", userId);
                    item.put("productId", productId);
                    item.put("stockQty", 0);
                    item.put("deliveryFeeType", 0);
                    showcase.put((Long) item.get("showcaseItemId"), item);
                }
                item.put("stockQty", (Integer) item.get("stockQty") + quantity);
                return BackendServer.ok(Map.of("showcaseItemId", item.get("showcaseItemId")));
            }
            case "/v1/crm/spirit/inventory/list": {
                long me = s.authenticate(headers);
                workStatus(me);
                return BackendServer.ok(items(me, false, body, 20));
            }
            case "/v1/crm/spirit/showcase/list": {
                // CategoryProductData: the showcase of spiritUserId (the signed-in user's own when absent), oldest first;
                // isAvailable keeps items with stock left. sortType (the app only sends 1) is not used.
                long me = s.authenticate(headers);
                return BackendServer.ok(items(body.has("spiritUserId") ? body.get("spiritUserId").getAsLong() : me,
                        body.has("isAvailable") && body.get("isAvailable").getAsBoolean(), body, 10));
            }
            case "/v1/crm/spirit/inventory/deduct-stock": {
                // quantity is the stock left after the deduction, never more than the stock held.
                Map<String, Object> item = myItem(s.authenticate(headers), body);
                int left = body.get("quantity").getAsInt();
                if (left < 0 || left > (Integer) item.get("stockQty")) throw new BackendServer.ApiError(400, "库存数量无效");
                item.put("stockQty", left);
                return BackendServer.ok(Map.of("deliveryFeeType", item.get("deliveryFeeType")));
            }
            case "/v1/crm/spirit/showcase/delivery-fee/set": {
                Map<String, Object> item = myItem(s.authenticate(headers), body);
                int type = body.get("deliveryFeeType").getAsInt();
                if (type != 1 && type != 2) throw new BackendServer.ApiError(400, "运费类型无效");
                item.put("deliveryFeeType", type);
                return BackendServer.ok(null);
            }
            case "/v1/user/location/update":
                places.put(s.authenticate(headers), new double[] {body.get("lng").getAsDouble(), body.get("lat").getAsDouble()});
                return BackendServer.ok(null);
            case "/v1/user/nearby/users":
                return BackendServer.ok(people(s.authenticate(headers), body));
            case "/v1/user/spirit/nearby/list":
                s.authenticate(headers);
                return BackendServer.ok(nearby(body));
            case "/v1/user/spirit/discover": {
                s.authenticate(headers);
                List<Map<String, Object>> all = cards(body), online = new ArrayList<>();
                all.stream().filter(c -> c.get("workStatus").equals(1) && (Double) c.get("distance") <= 5000).forEach(online::add);
                Map<Object, Map<String, Object>> top = new LinkedHashMap<>();
                for (String rank : RANKS) ranked(rank, all).stream().filter(c -> !top.containsKey(c.get("userId"))).findFirst().ifPresent(c -> top.put(c.get("userId"), c));
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("nearbyOnline", Map.of("onlineCount", online.size(), "spirits", BackendServer.page(online, 1, 10)));
                d.put("recommendSpirits", Map.of("spirits", new ArrayList<>(top.values())));
                d.put("moreSpirits", Map.of("spirits", BackendServer.page(all, 1, 20)));
                return BackendServer.ok(d);
            }
            case "/v1/user/spirit/recommend/list": {
                s.authenticate(headers);
                List<Map<String, Object>> list = ranked(java.util.Objects.toString(BackendServer.str(body, "recommendTag"), "HOTTEST"), cards(body));
                int no = Math.max(1, MallRoutes.intOf(body, "pageNo", 1)), size = Math.max(1, MallRoutes.intOf(body, "pageSize", 20));
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("hasMore", no * size < list.size());
                page.put("city", BackendServer.str(body, "city"));
                page.put("list", BackendServer.page(list, no, size));
                return BackendServer.ok(page);
            }
            case "/v1/user/spirit/ad-slot/list": {
                // The slots of areaCode and those of every area; with no areaCode, those of every area.
                s.authenticate(headers);
                String area = q.getOrDefault("areaCode", "");
                return BackendServer.ok(AD_SLOTS.stream().filter(a -> a.get("areaCode").equals("") || a.get("areaCode").equals(area)).collect(java.util.stream.Collectors.toList()));
            }
            case "/v1/user/spirit/ad-slot/click": {
                s.authenticate(headers);
                String slot = BackendServer.require(body, "slotId");
                if (AD_SLOTS.stream().noneMatch(a -> a.get("slotId").equals(slot))) throw new BackendServer.ApiError(404, "广告位不存在");
                adClicks.merge(slot, 1, Integer::sum);
                return BackendServer.ok(null);
            }
            case "/stub/spirit/ad-slot/clicks":
                return BackendServer.ok(adClicks.getOrDefault(q.getOrDefault("slotId", ""), 0));
            case "/v1/user/ocr/id-card": {
                // The apply form's typed name and ID number, checked with the identity service (BackendServer.identities).
                s.authenticate(headers);
                Map<String, String> known = s.identities.get(BackendServer.require(body, "idCardNo").toUpperCase());
                if (known == null || !known.get("realName").equals(BackendServer.str(body, "realName"))) throw new BackendServer.ApiError(1014002, "身份证信息核验未通过");
                return BackendServer.ok(null);
            }
            case "/v1/crm/spirit/apply/face-init": {
                // A face-check session for the face SDK (SpiritFaceVerifySession), FACE_TRIES a user; its orderNo asks for the result.
                long me = s.authenticate(headers);
                int tries = faceTries.merge(me, 1, Integer::sum);
                if (tries > FACE_TRIES) throw new BackendServer.ApiError(1004009, "今日人脸核验次数已达上限");
                String orderNo = "FACE" + s.ids.incrementAndGet();
                return BackendServer.ok(Map.of("faceId", "face-" + orderNo, "orderNo", orderNo, "appId", "stand-in", "nonce", java.util.UUID.randomUUID().toString(),
                        "userId", String.valueOf(me), "sign", Integer.toHexString((orderNo + me).hashCode()), "todayRemainingCount", FACE_TRIES - tries));
            }
            case "/v1/crm/spirit/apply/face-result": {
                // No face-check service is here to report a pass, so a session's check is not passed (SpiritFaceVerifyResult).
                long me = s.authenticate(headers);
                return BackendServer.ok(Map.of("passed", false, "todayRemainingCount", Math.max(0, FACE_TRIES - faceTries.getOrDefault(me, 0))));
            }
            case "/v1/crm/spirit/apply/realname-prefill":
                // The name the user's real-name check verified (BackendServer), for the apply and wallet forms.
                return BackendServer.ok(s.realNamePrefill(s.authenticate(headers)));
            case "/v1/user/card/bank/recognize": {
                // The bank of a card number by its first six digits (CARD_BINS); an unknown one answers no data.
                s.authenticate(headers);
                String bin = q.getOrDefault("cardNumber", "").replace(" ", "");
                String code = bin.length() < 6 ? null : CARD_BINS.get(bin.substring(0, 6));
                return BackendServer.ok(BANKS.stream().filter(b -> b.get("bankCode").equals(code)).findFirst().orElse(null));
            }
            case "/v1/user/ocr/upload": {
                // ID card photos for the apply form; recognised only for users the reviewers vouch for (MerchantRegisterRoutes).
                long me = s.authenticate(headers);
                String name = q.get("files"), type = q.get("type");
                if (name == null || type == null) throw new BackendServer.ApiError(400, "缺少文件");
                String key = "spirit/" + me + "/" + s.ids.incrementAndGet() + "_" + name;
                boolean valid = s.merchantRegister.recognised.contains(me);
                return BackendServer.ok(java.util.List.of(Map.of("originalFileName", name, "fileType", type, "url", key,
                        "objectKey", key, "ocrValid", valid, "ocrMessage", valid ? "" : "证件未能识别")));
            }
            default:
                return null;
        }
    }

    /** A page of owner's showcase items (of those with stock left when availableOnly), oldest first, as CategoryProductData. */
    Map<String, Object> items(long owner, boolean availableOnly, JsonObject body, int pageSize) {
        List<Map<String, Object>> rows = new ArrayList<>();
        showcase.values().stream().filter(i -> i.get("userId").equals(owner) && (!availableOnly || (Integer) i.get("stockQty") > 0))
                .sorted((a, b) -> Long.compare((Long) a.get("showcaseItemId"), (Long) b.get("showcaseItemId"))).forEach(i -> {
                    Map<String, Object> row = s.mall.item(s.mall.product((Long) i.get("productId")));
                    row.put("showcaseItemId", i.get("showcaseItemId"));
                    row.put("stockQty", i.get("stockQty"));
                    row.put("deliveryFeeType", i.get("deliveryFeeType"));
                    rows.add(row);
                });
        int no = Math.max(1, body.has("pageNo") ? body.get("pageNo").getAsInt() : 1), size = Math.max(1, body.has("pageSize") ? body.get("pageSize").getAsInt() : pageSize);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("hasMore", no * size < rows.size());
        page.put("products", BackendServer.page(rows, no, size));
        return page;
    }

    /** The approved spirits with a reported place within CITY_KM of the body's lng/lat, nearest first, as the spirit tab's cards. */
    List<Map<String, Object>> cards(JsonObject body) {
        double lng = body.get("lng").getAsDouble(), lat = body.get("lat").getAsDouble();
        List<Map<String, Object>> all = new ArrayList<>();
        spirits.forEach((id, status) -> {
            double[] at = places.get(id);
            Map<String, Object> u = s.users.get(id);
            if (at == null || u == null || metres(lat, lng, at[1], at[0]) > CITY_KM * 1000) return;
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("userId", id);
            for (String k : new String[] {"nickname", "avatar", "coverBackground", "occupation"}) c.put(k, u.get(k));
            c.put("workStatus", status);
            c.put("distance", metres(lat, lng, at[1], at[0]));
            c.put("heatScore", taken(id, 0));
            // the names of the products it has in stock
            c.put("displayTags", ((List<Map<String, Object>>) items(id, true, new JsonObject(), 3).get("products")).stream()
                    .map(p -> p.get("productName")).collect(java.util.stream.Collectors.toList()));
            all.add(c);
        });
        all.sort(java.util.Comparator.comparingDouble(c -> (Double) c.get("distance")));
        return all;
    }

    /** The cards ranked by rank (HOTTEST when unknown), best first, each tagged with its rank; a card scoring 0 is left out. */
    List<Map<String, Object>> ranked(String rank, List<Map<String, Object>> cards) {
        int r = Math.max(0, RANKS.indexOf(rank));
        java.util.function.ToDoubleFunction<Map<String, Object>> score = c -> {
            long id = (Long) c.get("userId");
            if (r == 1) return taken(id, 7);
            if (r == 2) return Math.max(0, approvedAt.getOrDefault(id, 0L) - System.currentTimeMillis() + 30 * 86_400_000L);
            if (r == 0) return taken(id, 0);
            java.util.Set<Object> mine = s.spiritOrder.mine(id).stream().map(o -> o.get("orderNo")).collect(java.util.stream.Collectors.toSet());
            return s.mall.comments.stream().filter(v -> mine.contains(v.get("orderNo")) && v.get("spiritServiceScore") != null)
                    .mapToDouble(v -> (Double) v.get("spiritServiceScore")).average().orElse(0);
        };
        return cards.stream().filter(c -> score.applyAsDouble(c) > 0).sorted(java.util.Comparator.comparingDouble(score).reversed())
                .map(c -> { Map<String, Object> t = new LinkedHashMap<>(c); t.put("recommendTag", RANK_TAGS.get(r)); return t; })
                .collect(java.util.stream.Collectors.toList());
    }

    /** The orders spirit id took (rejected, cancelled and refunded ones aside), of the last days days when days > 0. */
    double taken(long id, int days) {
        return s.spiritOrder.mine(id).stream().filter(o -> !List.of(2, 8, 10).contains(o.get("orderStatus")) && (days == 0
                || java.time.LocalDateTime.parse(String.valueOf(o.get("createTime")).replace(' ', 'T')).isAfter(java.time.LocalDateTime.now().minusDays(days)))).count();
    }

    /** The signed-in spirit's showcase item named by the body's showcaseItemId. */
    Map<String, Object> myItem(long me, JsonObject body) {
        workStatus(me);
        Map<String, Object> item = showcase.get(body.get("showcaseItemId").getAsLong());
        if (item == null || !item.get("userId").equals(me)) throw new BackendServer.ApiError(404, "商品不在您的库存中");
        return item;
    }

    /** A page of the approved spirits with a reported place, nearest to the body's lng/lat first; keyword matches the nickname. */
    Map<String, Object> nearby(JsonObject body) {
        double lng = body.get("lng").getAsDouble(), lat = body.get("lat").getAsDouble();
        String keyword = java.util.Objects.toString(BackendServer.str(body, "keyword"), "").trim();
        java.util.List<Map<String, Object>> all = new java.util.ArrayList<>();
        for (Map.Entry<Long, Integer> e : spirits.entrySet()) {
            double[] at = places.get(e.getKey());
            Map<String, Object> u = s.users.get(e.getKey());
            if (at == null || u == null || !String.valueOf(u.get("nickname")).contains(keyword)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", e.getKey());
            m.put("nickname", u.get("nickname"));
            m.put("avatar", u.get("avatar"));
            m.put("workStatus", e.getValue());
            m.put("distance", metres(lat, lng, at[1], at[0]));
            all.add(m);
        }
        all.sort(java.util.Comparator.comparingDouble(m -> (Double) m.get("distance")));
        int pageNo = body.has("pageNo") ? body.get("pageNo").getAsInt() : 1, pageSize = body.has("pageSize") ? body.get("pageSize").getAsInt() : 20;
        int from = Math.min(all.size(), (pageNo - 1) * pageSize), to = Math.min(all.size(), from + pageSize);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("hasMore", to < all.size());
        page.put("city", BackendServer.str(body, "city"));
        page.put("list", all.subList(from, to));
        return page;
    }

    /** A page of the other users with a reported place within radius (and beyond minRadius) metres, nearest first (PeopleNearData). */
    Map<String, Object> people(long me, JsonObject body) {
        double lng = body.get("lng").getAsDouble(), lat = body.get("lat").getAsDouble();
        int radius = MallRoutes.intOf(body, "radius", 100), minRadius = MallRoutes.intOf(body, "minRadius", 0);
        String keyword = java.util.Objects.toString(BackendServer.str(body, "keyword"), "").trim();
        List<Map<String, Object>> all = new ArrayList<>();
        places.forEach((id, at) -> {
            Map<String, Object> u = s.users.get(id);
            double d = metres(lat, lng, at[1], at[0]);
            int online = s.sockets.containsKey(id) ? 1 : 0;
            if (id == me || u == null || d > radius || d < minRadius || !String.valueOf(u.get("nickname")).contains(keyword)) return;
            if (body.has("gender") && !body.get("gender").isJsonNull() && ((Number) u.getOrDefault("gender", 0)).intValue() != body.get("gender").getAsInt()) return;
            if (body.has("onlineStatus") && !body.get("onlineStatus").isJsonNull() && online != body.get("onlineStatus").getAsInt()) return;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", id);
            m.put("nickname", u.get("nickname"));
            m.put("avatar", u.get("avatar"));
            m.put("gender", u.get("gender"));
            m.put("signature", u.get("signature"));
            m.put("hobbyTags", u.containsKey("hobbies") ? List.of(u.get("hobbies")) : List.of()); // the hobbies the profile saved (/v1/user/profile/field)
            m.put("distanceDesc", d < 1000 ? Math.round(d) + "m" : String.format("%.1fkm", d / 1000));
            m.put("onlineStatus", online);
            m.put("d", d);
            all.add(m);
        });
        all.sort(java.util.Comparator.comparingDouble(m -> (Double) m.get("d")));
        all.forEach(m -> m.remove("d"));
        int no = Math.max(1, MallRoutes.intOf(body, "pageNo", 1)), size = Math.max(1, MallRoutes.intOf(body, "pageSize", 10));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("hasMore", no * size < all.size());
        page.put("list", BackendServer.page(all, no, size));
        return page;
    }

    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(a));
    }

    /** The spirit's work status; a user who is no spirit is refused. */
    int workStatus(long userId) {
        Integer status = spirits.get(userId);
        if (status == null) throw new BackendServer.ApiError(403, "您还不是精灵");
        return status;
    }
}
