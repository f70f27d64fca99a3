/*
 * Part of the backend stand-in (see BackendServer): a shop owner's registration under /v1/register/, in memory.
 * The business categories are the platform's small tree below (BizCategory: leaves are what a shop picks;
 * qualificationRequired 1 asks for a special permit). The registration code goes to the phone the owner types,
 * as the login code does (BackendServer.lastCode reads it). Uploaded papers (FileUploadData) are kept by object key
 * for their uploader; an application (MerchantShopApplySubmit) needs that code and the uploader's own papers, and then
 * waits for the operators' review. No paper-recognition (OCR) service is here: an upload is "not recognised"
 * (ocrValid false) unless the reviewers have vouched for the user's papers, the stand-in's own POST
 * /stub/register/ocr/pass {userId}. No review happens here either: the stand-in's own POST
 * /stub/register/shop-apply/approve {userId} passes the user's application and opens its shop (in MallRoutes'
 * shops, owned by the user, with no products yet); shop-apply/detail answers applyStatus 2 (in review) or 3 (passed).
 */
package stubserver;

import com.google.gson.JsonParser;
import fi.iki.elonen.NanoHTTPD.Response;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class MerchantRegisterRoutes {
    static final String BIZ_CATEGORIES = "["
            + "{\"bizCategoryId\":\"10\",\"parentId\":\"0\",\"categoryCode\":\"FOOD\",\"categoryName\":\"餐饮美食\",\"categoryLevel\":1},"
            + "{\"bizCategoryId\":\"11\",\"parentId\":\"10\",\"categoryCode\":\"TEA\",\"categoryName\":\"茶饮\",\"categoryLevel\":2},"
            + "{\"bizCategoryId\":\"12\",\"parentId\":\"10\",\"categoryCode\":\"LIQUOR\",\"categoryName\":\"酒水\",\"categoryLevel\":2,\"qualificationRequired\":1},"
            + "{\"bizCategoryId\":\"20\",\"parentId\":\"0\",\"categoryCode\":\"LIFE\",\"categoryName\":\"生活服务\",\"categoryLevel\":1},"
            + "{\"bizCategoryId\":\"21\",\"parentId\":\"20\",\"categoryCode\":\"FLOWER\",\"categoryName\":\"鲜花\",\"categoryLevel\":2}]";

    final BackendServer s;
    /** Uploaded papers: object key -> uploader's user id. */
    final Map<String, Long> files = new ConcurrentHashMap<>();
    /** Applications waiting for review: userId -> the submitted fields. */
    final Map<Long, com.google.gson.JsonObject> applications = new ConcurrentHashMap<>();
    /** Users whose papers the reviewers vouch for. */
    final java.util.Set<Long> recognised = ConcurrentHashMap.newKeySet();

    MerchantRegisterRoutes(BackendServer s) {
        this.s = s;
    }

    /** The reply for a registration path, or null when the path is not one of these. */
    Response route(String path, com.google.gson.JsonObject body, Map<String, String> q, Map<String, String> headers) {
        switch (path) {
            case "/v1/register/biz-categories":
                s.authenticate(headers);
                return BackendServer.ok(JsonParser.parseString(BIZ_CATEGORIES));
            case "/v1/register/sms/send": {
                s.authenticate(headers);
                String phone = BackendServer.require(body, "phone");
                if (!phone.matches("1\\d{10}")) throw new BackendServer.ApiError(400, "手机号格式不正确");
                s.codes.put(phone, String.format("%06d", BackendServer.RANDOM.nextInt(1_000_000)));
                return BackendServer.ok(true);
            }
            case "/stub/register/ocr/pass":
                recognised.add(Long.parseLong(BackendServer.require(body, "userId")));
                return BackendServer.ok(null);
            case "/v1/register/files/upload": {
                long me = s.authenticate(headers);
                String name = q.get("file"), type = q.get("fileType");
                if (name == null || type == null) throw new BackendServer.ApiError(400, "缺少文件");
                String key = "merchant/" + me + "/" + s.ids.incrementAndGet() + "_" + name;
                boolean valid = recognised.contains(me);
                if (valid) files.put(key, me);
                return BackendServer.ok(Map.of("originalFileName", name, "fileType", type, "url", key, "objectKey", key,
                        "ocrValid", valid, "ocrMessage", valid ? "" : "证件未能识别"));
            }
            case "/v1/register/shop-apply/submit": {
                long me = s.authenticate(headers);
                if (!String.valueOf(me).equals(BackendServer.str(body, "userId"))) throw new BackendServer.ApiError(403, "用户不匹配");
                BackendServer.require(body, "shopName");
                if (!s.takeCode(BackendServer.require(body, "contactMobile"), BackendServer.str(body, "smsCode"))) {
                    throw new BackendServer.ApiError(1001003, "验证码错误");
                }
                for (String k : List.of("businessLicenseUrl", "idCardFrontUrl", "idCardBackUrl")) {
                    if (!Long.valueOf(me).equals(files.get(BackendServer.str(body, k)))) throw new BackendServer.ApiError(400, "请上传全部资质图片");
                }
                if (applications.putIfAbsent(me, body) != null) throw new BackendServer.ApiError(409, "入驻申请审核中");
                return BackendServer.ok(null);
            }
            case "/stub/register/shop-apply/approve": {
                long user = Long.parseLong(BackendServer.require(body, "userId"));
                com.google.gson.JsonObject apply = applications.get(user);
                if (apply == null || apply.has("openedShopId")) throw new BackendServer.ApiError(404, "没有待审核的入驻申请");
                com.google.gson.JsonObject shop = new com.google.gson.JsonObject();
                long shopId = s.ids.incrementAndGet();
                shop.addProperty("shopId", shopId);
                shop.addProperty("shopName", BackendServer.str(apply, "shopName"));
                shop.addProperty("userId", user);
                shop.add("products", new com.google.gson.JsonArray());
                s.mall.shops.put(shopId, shop);
                apply.addProperty("openedShopId", shopId);
                return BackendServer.ok(shopId);
            }
            case "/v1/register/shop-apply/detail": {
                com.google.gson.JsonObject apply = applications.get(s.authenticate(headers));
                return BackendServer.ok(apply == null ? null : Map.of("applyStatus", apply.has("openedShopId") ? 3 : 2, "auditStatus", apply.has("openedShopId") ? 3 : 2));
            }
            default:
                return null;
        }
    }
}
