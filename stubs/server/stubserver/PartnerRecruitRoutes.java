/*
 * Part of the backend stand-in (see BackendServer): partner recruitment under /v1/user/partner-recruit/, in memory.
 * An application (name, phone, districtCode, optional intentDesc) is stored pending review; the feed lists the latest
 * applications newest first with the phone masked. The region tree the form picks from (GET /v1/user/region/data) is a
 * small data set. Shapes: PartnerRecruitApplyResult, PartnerRecruitFeedData and UserRegionNodeDto.
 */
package stubserver;

import com.google.gson.JsonObject;
import fi.iki.elonen.NanoHTTPD.Response;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PartnerRecruitRoutes {
    static final String PENDING = "待审核";
    final BackendServer s;
    final List<Map<String, Object>> applications = new ArrayList<>();

    static final Map<String, Object> REGIONS = node("100000", "中国", "country",
            node("500000", "重庆市", "province", node("500100", "重庆城区", "city", node("500103", "渝中区", "district"), node("500105", "江北区", "district"))),
            node("510000", "四川省", "province", node("510100", "成都市", "city", node("510104", "锦江区", "district"), node("510107", "武侯区", "district"))));

    static Map<String, Object> node(String adcode, String name, String level, Map<String, Object>... children) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("adcode", adcode);
        n.put("name", name);
        n.put("level", level);
        n.put("children", List.of(children));
        return n;
    }

    @SuppressWarnings("unchecked")
    static boolean isDistrict(Map<String, Object> n, String code) {
        if ("district".equals(n.get("level"))) return code.equals(n.get("adcode"));
        return ((List<Map<String, Object>>) n.get("children")).stream().anyMatch(c -> isDistrict(c, code));
    }

    PartnerRecruitRoutes(BackendServer s) {
        this.s = s;
    }

    Response route(String path, JsonObject body, Map<String, String> q, Map<String, String> headers) {
        switch (path) {
            case "/v1/user/region/data":
                return BackendServer.ok(REGIONS);
            case "/v1/user/partner-recruit/apply": {
                long me = s.authenticate(headers);
                String name = BackendServer.require(body, "name").trim();
                String phone = BackendServer.require(body, "phone").trim();
                String district = BackendServer.require(body, "districtCode").trim();
                if (!phone.matches("^1\\d{10}$")) throw new BackendServer.ApiError(400, "手机号格式不正确");
                if (!isDistrict(REGIONS, district)) throw new BackendServer.ApiError(400, "地区无效");
                Map<String, Object> a = new LinkedHashMap<>();
                synchronized (applications) {
                    a.put("applyId", String.valueOf(applications.size() + 1));
                    a.put("userId", me);
                    a.put("name", name);
                    a.put("phone", phone);
                    a.put("districtCode", district);
                    a.put("intentDesc", BackendServer.str(body, "intentDesc"));
                    a.put("createTime", LocalDateTime.now().withNano(0).toString());
                    applications.add(a);
                }
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("applyId", a.get("applyId"));
                r.put("status", 0);
                r.put("statusText", PENDING);
                r.put("createTime", a.get("createTime"));
                return BackendServer.ok(r);
            }
            case "/v1/user/partner-recruit/feed": {
                s.authenticate(headers);
                int limit = Math.max(1, Integer.parseInt(q.getOrDefault("limit", "20")));
                List<Map<String, Object>> items = new ArrayList<>();
                synchronized (applications) {
                    for (int i = applications.size() - 1; i >= 0 && items.size() < limit; i--) {
                        Map<String, Object> a = applications.get(i);
                        String phone = (String) a.get("phone");
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("phoneMask", phone.substring(0, 3) + "****" + phone.substring(7));
                        item.put("submitDate", ((String) a.get("createTime")).substring(0, 10));
                        item.put("status", 0);
                        item.put("statusText", PENDING);
                        items.add(item);
                    }
                }
                return BackendServer.ok(Map.of("items", items));
            }
            default:
                return null;
        }
    }
}
