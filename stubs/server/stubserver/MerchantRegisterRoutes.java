/*
 * Part of the backend stand-in (see BackendServer): a shop owner's registration under /v1/register/, in memory.
 * The business categories are the platform's small tree below (BizCategory: leaves are what a shop picks;
 * qualificationRequired 1 asks for a special permit). The registration code goes to the phone the owner types,
 * as the login code does (BackendServer.lastCode reads it).
 */
package stubserver;

import com.google.gson.JsonParser;
import fi.iki.elonen.NanoHTTPD.Response;
import java.util.Map;

final class MerchantRegisterRoutes {
    static final String BIZ_CATEGORIES = "["
            + "{\"bizCategoryId\":\"10\",\"parentId\":\"0\",\"categoryCode\":\"FOOD\",\"categoryName\":\"餐饮美食\",\"categoryLevel\":1},"
            + "{\"bizCategoryId\":\"11\",\"parentId\":\"10\",\"categoryCode\":\"TEA\",\"categoryName\":\"茶饮\",\"categoryLevel\":2},"
            + "{\"bizCategoryId\":\"12\",\"parentId\":\"10\",\"categoryCode\":\"LIQUOR\",\"categoryName\":\"酒水\",\"categoryLevel\":2,\"qualificationRequired\":1},"
            + "{\"bizCategoryId\":\"20\",\"parentId\":\"0\",\"categoryCode\":\"LIFE\",\"categoryName\":\"生活服务\",\"categoryLevel\":1},"
            + "{\"bizCategoryId\":\"21\",\"parentId\":\"20\",\"categoryCode\":\"FLOWER\",\"categoryName\":\"鲜花\",\"categoryLevel\":2}]";

    final BackendServer s;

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
            default:
                return null;
        }
    }
}
