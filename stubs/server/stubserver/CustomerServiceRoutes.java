/*
 * Part of the backend stand-in (see BackendServer): customer service, in memory. The FAQ config (categories, their
 * questions, answers and keywords) is a small data set written here, since the real one is kept by the operators;
 * tickets are stored per user, and a staff reply (the stand-in's own POST /stub/customer/tickets/reply, as no staff
 * desk is here) marks the ticket unread until the user's next latest-reply fetch. Shapes: CustomerServiceApi and
 * its DTOs (CsQaConfigDto, CustomerTicketSubmitRequest, CustomerTicketSubmitDto, CustomerTicketLatestReplyDto).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import fi.iki.elonen.NanoHTTPD.Response;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

final class CustomerServiceRoutes {
    final BackendServer s;
    /** Tickets: ticketId, userId, sourceQuestion, description, images, contactPhone, createTime, replies (list), unread. */
    final List<Map<String, Object>> tickets = new CopyOnWriteArrayList<>();
    final Map<String, Object> config = qaConfig();

    CustomerServiceRoutes(BackendServer s) {
        this.s = s;
    }

    /** The reply for a customer-service path, or null when the path is not one of these. */
    Response route(String path, JsonObject body, Map<String, String> q, Map<String, String> headers) {
        switch (path) {
            case "/v1/customer/qa/config":
                s.authenticate(headers);
                return BackendServer.ok(config);
            case "/v1/customer/tickets": {
                long me = s.authenticate(headers);
                String description = BackendServer.require(body, "description").trim();
                if (description.isEmpty()) throw new BackendServer.ApiError(400, "问题描述不能为空");
                if (description.length() > 500) throw new BackendServer.ApiError(400, "问题描述不能超过500字");
                List<String> images = new ArrayList<>();
                if (body.has("images") && body.get("images").isJsonArray()) {
                    for (JsonElement e : body.getAsJsonArray("images")) images.add(e.getAsString());
                }
                if (images.size() > 3) throw new BackendServer.ApiError(400, "最多上传3张截图");
                Map<String, Object> t = new LinkedHashMap<>();
                long id = s.ids.incrementAndGet();
                t.put("ticketId", id);
                t.put("userId", me);
                t.put("sourceQuestion", text(body, "sourceQuestion"));
                t.put("description", description);
                t.put("images", images);
                t.put("contactPhone", text(body, "contactPhone"));
                t.put("createTime", Instant.now().toString());
                t.put("replies", new CopyOnWriteArrayList<Map<String, Object>>());
                t.put("unread", false);
                tickets.add(t);
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("replyText", "您的反馈已提交（工单号 " + id + "），客服会尽快回复。");
                return BackendServer.ok(r);
            }
            case "/v1/customer/tickets/latest-reply": {
                long me = s.authenticate(headers);
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> t : tickets) {
                    if (!t.get("userId").equals(me)) continue;
                    @SuppressWarnings("unchecked")
                    List<Map<String, Object>> replies = (List<Map<String, Object>>) t.get("replies");
                    if (replies.isEmpty()) continue;
                    Map<String, Object> last = replies.get(replies.size() - 1);
                    boolean unread = Boolean.TRUE.equals(t.get("unread"));
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("ticketId", t.get("ticketId"));
                    r.put("hasUnread", unread);
                    r.put("replySummary", last.get("content"));
                    r.put("replyTime", last.get("time"));
                    out.add(r);
                    // A reply is handed over as unread once; the next fetch reports it read.
                    t.put("unread", false);
                }
                return BackendServer.ok(out);
            }
            case "/stub/customer/tickets/reply": {
                long ticketId = Long.parseLong(BackendServer.require(body, "ticketId"));
                String content = BackendServer.require(body, "content").trim();
                for (Map<String, Object> t : tickets) {
                    if (!t.get("ticketId").equals(ticketId)) continue;
                    Map<String, Object> reply = new LinkedHashMap<>();
                    reply.put("content", content);
                    reply.put("time", Instant.now().toString());
                    @SuppressWarnings("unchecked")
                    List<Map<String, Object>> replies = (List<Map<String, Object>>) t.get("replies");
                    replies.add(reply);
                    t.put("unread", true);
                    return BackendServer.ok(true);
                }
                throw new BackendServer.ApiError(404, "工单不存在");
            }
            default:
                return null;
        }
    }

    /** The tickets of one user, oldest first (for tests and the staff reply). */
    List<Map<String, Object>> ticketsOf(long userId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : tickets) if (t.get("userId").equals(userId)) out.add(t);
        return out;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static Map<String, Object> qaConfig() {
        List<Object> categories = new ArrayList<>();
        categories.add(category("account", "账号问题", 1,
                question("account-1", "如何修改登录密码", "在「设置 - 账号与安全 - 修改登录密码」中验证手机号后即可设置新密码。", "密码", "改密码"),
                question("account-2", "如何注销账号", "在「设置 - 账号与安全 - 注销账号」中按提示完成验证即可申请注销。", "注销")));
        categories.add(category("order", "订单问题", 2,
                question("order-1", "如何申请退款", "在「我的订单」中打开订单，点击「申请售后」选择退款原因后提交。", "退款", "售后"),
                question("order-2", "订单多久发货", "商家一般在付款后48小时内发货，可在订单详情中查看物流。", "发货", "物流")));
        categories.add(category("wallet", "钱包问题", 3,
                question("wallet-1", "如何提现", "在「钱包」中点击「提现」，绑定支付宝后输入金额和支付密码即可。", "提现", "支付宝")));
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("version", "1");
        config.put("updated_at", Instant.now().toString());
        config.put("categories", categories);
        return config;
    }

    @SafeVarargs
    private static Map<String, Object> category(String id, String name, int sort, Map<String, Object>... questions) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", id);
        c.put("name", name);
        c.put("sort", sort);
        c.put("questions", List.of(questions));
        return c;
    }

    private static Map<String, Object> question(String id, String question, String answer, String... keywords) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("question", question);
        m.put("keywords", List.of(keywords));
        m.put("answer", answer);
        return m;
    }
}
