/*
 * Part of the backend stand-in (see BackendServer): the payment service's notice and buyers' after-sales under
 * /v1/trade/refund/buyer/, in memory. No payment service is here: a pay order the app opened (/v1/trade/unipay/pay)
 * is paid only by that service's notice, the stand-in's own POST /stub/trade/unipay/notify {payOrderNo}; a paid order
 * waits for shipping (status 4). Shops review after-sales from another app, not here: an after-sale waits for the
 * shop's review until its buyer cancels it. Shapes: TradeRefundBuyerApplyRequest, AfterSaleDetailData.
 */
package stubserver;

import com.google.gson.JsonObject;
import fi.iki.elonen.NanoHTTPD.Response;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class AfterSaleRoutes {
    static final String[] TYPES = {"", "仅退款", "退货退款", "换货"};
    /** The reasons a buyer picks from (a small data set: the platform's configuration is not here). */
    static final List<Map<String, String>> REASONS = List.of(Map.of("code", "NOT_WANTED", "text", "不想要了"),
            Map.of("code", "WRONG_ITEM", "text", "商品与描述不符"), Map.of("code", "QUALITY", "text", "质量问题"));
    final BackendServer s;
    /** aftersaleNo -> after-sale: buyerUserId, orderNo, line, type, reason, amount, open, operations. */
    final Map<String, Map<String, Object>> afterSales = new ConcurrentHashMap<>();

    AfterSaleRoutes(BackendServer s) {
        this.s = s;
    }

    Response route(String path, JsonObject body, Map<String, String> q, Map<String, String> headers) {
        switch (path) {
            case "/stub/trade/unipay/notify": {
                String payOrderNo = BackendServer.require(body, "payOrderNo");
                Map<String, Object> o = s.mall.orders.values().stream().filter(x -> payOrderNo.equals(x.get("payOrderNo")))
                        .findFirst().orElseThrow(() -> new BackendServer.ApiError(1004004, "支付单不存在"));
                if (!o.get("orderStatus").equals(0)) throw new BackendServer.ApiError(1004005, "订单已支付或已关闭");
                o.put("orderStatus", 4);
                o.put("payTime", LocalDateTime.now().toString());
                return BackendServer.ok(null);
            }
            case "/v1/trade/refund/buyer/apply-reasons":
                s.authenticate(headers);
                return BackendServer.ok(REASONS);
            case "/v1/trade/refund/buyer/apply":
                return BackendServer.ok(apply(s.authenticate(headers), body));
            case "/v1/trade/refund/buyer/detail":
                return BackendServer.ok(view(mine(s.authenticate(headers), q.get("aftersaleNo"))));
            case "/v1/trade/refund/buyer/cancel": {
                Map<String, Object> a = mine(s.authenticate(headers), BackendServer.require(body, "aftersaleNo"));
                if (!(Boolean) a.get("open")) throw new BackendServer.ApiError(1004005, "售后单当前状态不可撤销");
                a.put("open", false);
                ((Map<?, ?>) a.get("line")).remove("aftersaleNo");
                log(a, "CANCEL", "买家撤销售后申请");
                return BackendServer.ok(null);
            }
            default:
                return null;
        }
    }

    /** The app's rule: an order waiting for shipping refunds only; a shipped or received one returns or exchanges. */
    static boolean typeAllowed(int orderStatus, int type) {
        if (orderStatus == 4) return type == 1;
        return (orderStatus == 5 || orderStatus == 6 || orderStatus == 7) && (type == 2 || type == 3);
    }

    String apply(long me, JsonObject body) {
        Map<String, Object> o = s.mall.order(me, body);
        String itemNo = BackendServer.require(body, "orderItemNo");
        @SuppressWarnings("unchecked")
        Map<String, Object> line = MallRoutes.lines(o).stream().filter(l -> itemNo.equals(l.get("orderItemNo"))).findFirst()
                .orElseThrow(() -> new BackendServer.ApiError(1004004, "订单商品不存在"));
        int type = MallRoutes.intOf(body, "aftersaleType", 0);
        if (!typeAllowed((Integer) o.get("orderStatus"), type)) throw new BackendServer.ApiError(1004005, "订单当前状态不可申请该售后");
        if (line.get("aftersaleNo") != null) throw new BackendServer.ApiError(1004005, "该商品已有进行中的售后");
        String reason = BackendServer.str(body, "applyReasonText");
        if (reason == null || reason.isBlank()) throw new BackendServer.ApiError(400, "请选择售后原因");
        double amount = body.has("refundAmount") ? body.get("refundAmount").getAsDouble() : 0;
        if (type != 3 && (amount <= 0 || amount > (Double) line.get("payAmount"))) throw new BackendServer.ApiError(400, "退款金额无效");
        String no = "AS" + s.ids.incrementAndGet();
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("aftersaleNo", no);
        a.put("buyerUserId", me);
        a.put("orderNo", o.get("orderNo"));
        a.put("line", line);
        a.put("type", type);
        a.put("reasonCode", BackendServer.str(body, "applyReasonCode"));
        a.put("reason", reason);
        a.put("desc", BackendServer.str(body, "applyDesc"));
        a.put("amount", type == 3 ? 0.0 : amount);
        a.put("applyTime", LocalDateTime.now().toString());
        a.put("open", true);
        a.put("operations", new ArrayList<Map<String, Object>>());
        log(a, "APPLY", "买家提交售后申请");
        afterSales.put(no, a);
        line.put("aftersaleNo", no);
        return no;
    }

    Map<String, Object> mine(long me, String no) {
        Map<String, Object> a = no == null ? null : afterSales.get(no.trim());
        if (a == null || !a.get("buyerUserId").equals(me)) throw new BackendServer.ApiError(1004004, "售后单不存在");
        return a;
    }

    @SuppressWarnings("unchecked")
    static void log(Map<String, Object> a, String action, String desc) {
        Map<String, Object> op = new LinkedHashMap<>();
        op.put("operatorType", 1);
        op.put("action", action);
        op.put("actionDesc", desc);
        op.put("createTime", LocalDateTime.now().toString());
        ((List<Map<String, Object>>) a.get("operations")).add(op);
    }

    /** An after-sale as the app's AfterSaleDetailData reads it. */
    static Map<String, Object> view(Map<String, Object> a) {
        boolean open = (Boolean) a.get("open");
        int type = (Integer) a.get("type");
        Map<?, ?> line = (Map<?, ?>) a.get("line");
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("aftersaleNo", a.get("aftersaleNo"));
        v.put("aftersaleType", type);
        v.put("aftersaleTypeDesc", TYPES[type]);
        v.put("aftersaleStatus", open ? 1 : 9);
        v.put("aftersaleStatusDesc", open ? "待商家审核" : "售后已关闭");
        v.put("refundAmount", a.get("amount"));
        v.put("productName", line.get("productName"));
        v.put("skuSpecDesc", line.get("specText"));
        v.put("quantity", line.get("quantity"));
        v.put("applyReasonCode", a.get("reasonCode"));
        v.put("applyReasonText", a.get("reason"));
        v.put("applyDesc", a.get("desc"));
        v.put("applyTime", a.get("applyTime"));
        v.put("progressNodes", List.of(
                Map.of("title", "提交申请", "done", true, "current", false),
                Map.of("title", open ? "商家审核" : "售后关闭", "done", !open, "current", open),
                Map.of("title", "售后完成", "done", false, "current", false)));
        v.put("availableActions", open ? List.of("CANCEL_APPLY", "CONTACT_SERVICE") : List.of("VIEW_DETAIL"));
        v.put("operations", a.get("operations"));
        return v;
    }
}
