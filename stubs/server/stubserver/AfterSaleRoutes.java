/*
 * Part of the backend stand-in (see BackendServer): the payment service's notice and buyers' after-sales under
 * /v1/trade/refund/buyer/, in memory. No payment service is here: a pay order the app opened (/v1/trade/unipay/pay)
 * is paid only by that service's notice, the stand-in's own POST /stub/trade/unipay/notify {payOrderNo}; a paid order
 * waits for shipping (status 4). The types an order line may apply for and its refundable rest (paid less refunded) come
 * from the order's status and its after-sales. Shops handle after-sales from another app, not here: the stand-in's own
 * POST /stub/trade/refund/merchant/handle {aftersaleNo, agree, reason, receiverName, receiverPhone, addressDetail,
 * logisticsNo, logisticsCompany} is the shop's answer to a review (a refund is paid; a return or exchange waits for the
 * goods at the given address; a refusal lets the buyer call the platform in) or to goods shipped back (refund paid,
 * or the exchange sent with its tracking number, which the buyer confirms; a refusal lets the buyer appeal). Shapes: TradeRefundBuyerApplyRequest,
 * TradeRefundBuyerAvailableTypesData, AfterSaleRefundCalcData, AfterSaleDetailData.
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
    /**
     * After-sale states: 1 review, 2 refused, 3 waiting for the return, 4 returned, 5 exchange sent, 6 platform in,
     * 7 returned goods refused, 8 refunded, 9 done, 10 closed. The texts are what the app reads the state from.
     */
    static final String[] STATES = {"", "待商家审核", "商家驳回", "商家已同意，待寄回", "买家已寄回，待商家收货", "商家已发出换货",
            "平台介入中", "验货未通过", "退款已到账", "售后已完成", "售后已关闭"};
    static final List<List<String>> ACTIONS = List.of(List.of(), List.of("CANCEL_APPLY", "CONTACT_SERVICE", "SUPPLEMENT_EVIDENCE"),
            List.of("CONTACT_SERVICE", "DIRECT_INTERVENE"), List.of("CANCEL_APPLY", "SHIP_BACK"), List.of("CONTACT_SERVICE"),
            List.of("CONTACT_SERVICE", "CONFIRM_EXCHANGE"), List.of("CONTACT_SERVICE", "SUPPLEMENT_EVIDENCE"),
            List.of("CONTACT_SERVICE", "APPEAL"), List.of("VIEW_DETAIL"), List.of("VIEW_DETAIL"), List.of("VIEW_DETAIL"));
    /** The reasons a buyer picks from (a small data set: the platform's configuration is not here). */
    static final List<Map<String, String>> REASONS = List.of(Map.of("code", "NOT_WANTED", "text", "不想要了"),
            Map.of("code", "WRONG_ITEM", "text", "商品与描述不符"), Map.of("code", "QUALITY", "text", "质量问题"));
    final BackendServer s;
    /** aftersaleNo -> after-sale: buyerUserId, orderNo, line, type, reason, amount, state, its fields, evidences, operations. */
    final Map<String, Map<String, Object>> afterSales = new ConcurrentHashMap<>();

    AfterSaleRoutes(BackendServer s) {
        this.s = s;
    }

    Response route(String path, JsonObject body, Map<String, String> q, Map<String, String> headers) {
        switch (path) {
            case "/stub/trade/unipay/notify": {
                String payOrderNo = BackendServer.require(body, "payOrderNo");
                // Every order of the pay order (several for a merged pay) is paid.
                List<Map<String, Object>> paid = s.mall.orders.values().stream().filter(x -> payOrderNo.equals(x.get("payOrderNo"))).toList();
                if (paid.isEmpty()) throw new BackendServer.ApiError(1004004, "支付单不存在");
                if (paid.stream().anyMatch(o -> !o.get("orderStatus").equals(0))) throw new BackendServer.ApiError(1004005, "订单已支付或已关闭");
                for (Map<String, Object> o : paid) {
                    o.put("orderStatus", 4);
                    o.put("payTime", LocalDateTime.now().format(BackendServer.TIME));
                }
                return BackendServer.ok(null);
            }
            case "/stub/trade/refund/merchant/handle":
                merchant(afterSales.get(BackendServer.require(body, "aftersaleNo")), body);
                return BackendServer.ok(null);
            case "/v1/trade/refund/buyer/apply-reasons":
                s.authenticate(headers);
                return BackendServer.ok(REASONS);
            case "/v1/trade/refund/buyer/available-types":
                return BackendServer.ok(types(s.authenticate(headers), q));
            case "/v1/trade/refund/buyer/refund-calculate": {
                Map<String, Object> o = order(s.authenticate(headers), q);
                Map<String, Object> line = line(o, q.get("orderItemNo"));
                double pay = (Double) line.get("payAmount");
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("payAmount", pay);
                r.put("refundedAmount", refunded(line));
                r.put("maxRefundAmount", rest(line));
                r.put("discountAllocation", (Double) line.get("amount") - pay);
                r.put("isLastItem", MallRoutes.lines(o).stream().allMatch(l -> l == line || rest(l) <= 0));
                return BackendServer.ok(r);
            }
            case "/v1/trade/refund/buyer/apply":
                return BackendServer.ok(apply(s.authenticate(headers), body));
            case "/v1/trade/refund/buyer/detail":
                return BackendServer.ok(view(mine(s.authenticate(headers), q.get("aftersaleNo"))));
            case "/v1/trade/refund/buyer/cancel":
                move(mine(s.authenticate(headers), BackendServer.require(body, "aftersaleNo")), 10, "CANCEL", "买家撤销售后申请", 1, 1, 3);
                return BackendServer.ok(null);
            case "/v1/trade/refund/buyer/supplement-evidence": {
                Map<String, Object> a = mine(s.authenticate(headers), BackendServer.require(body, "aftersaleNo"));
                int state = (Integer) a.get("state");
                if (state != 1 && state != 6) throw new BackendServer.ApiError(1004005, "售后单当前状态不可补充凭证");
                evidences(a, body, 6);
                String remark = BackendServer.str(body, "remark");
                log(a, 1, "SUPPLEMENT", "买家补充凭证" + (remark == null || remark.isBlank() ? "" : "\n" + remark.trim()));
                return BackendServer.ok(null);
            }
            case "/v1/trade/refund/buyer/ship-back": {
                Map<String, Object> a = mine(s.authenticate(headers), BackendServer.require(body, "aftersaleNo"));
                String trackingNo = BackendServer.require(body, "logisticsNo").trim();
                move(a, 4, "SHIP_BACK", "买家已寄回商品，运单号 " + trackingNo, 1, 3);
                a.put("returnLogisticsNo", trackingNo);
                a.put("returnLogisticsName", BackendServer.str(body, "logisticsCompany"));
                return BackendServer.ok(null);
            }
            case "/v1/trade/refund/buyer/confirm-exchange":
                finish(move(mine(s.authenticate(headers), BackendServer.require(body, "aftersaleNo")), 9, "CONFIRM_EXCHANGE", "买家确认收到换货", 1, 5));
                return BackendServer.ok(null);
            case "/v1/trade/refund/buyer/appeal": {
                Map<String, Object> a = mine(s.authenticate(headers), BackendServer.require(body, "aftersaleNo"));
                String reason = BackendServer.require(body, "appealReason").trim();
                move(a, 6, "APPEAL", "买家申诉：" + reason, 1, 7);
                a.put("appealReason", reason);
                evidences(a, body, 4);
                return BackendServer.ok(null);
            }
            case "/v1/trade/refund/buyer/direct-intervene":
                move(mine(s.authenticate(headers), BackendServer.require(body, "aftersaleNo")), 6, "DIRECT_INTERVENE", "买家申请平台介入", 1, 2, 7);
                return BackendServer.ok(null);
            default:
                return null;
        }
    }

    /** The app's rule: an order waiting for shipping refunds only; a shipped or received one returns or exchanges. */
    static boolean typeAllowed(int orderStatus, int type) {
        if (orderStatus == 4) return type == 1;
        return (orderStatus == 5 || orderStatus == 6 || orderStatus == 7) && (type == 2 || type == 3);
    }

    Map<String, Object> order(long me, Map<String, String> q) {
        JsonObject key = new JsonObject();
        key.addProperty("orderNo", q.get("orderNo"));
        return s.mall.order(me, key);
    }

    static Map<String, Object> line(Map<String, Object> o, String itemNo) {
        return MallRoutes.lines(o).stream().filter(l -> l.get("orderItemNo").equals(itemNo)).findFirst()
                .orElseThrow(() -> new BackendServer.ApiError(1004004, "订单商品不存在"));
    }

    static double refunded(Map<String, Object> line) {
        return (Double) line.getOrDefault("refundedAmount", 0.0);
    }

    /** What is left to refund on a line: its paid amount less what was refunded. */
    static double rest(Map<String, Object> line) {
        return Math.round(((Double) line.get("payAmount") - refunded(line)) * 100) / 100.0;
    }

    /** Each type with whether this line may apply for it now, and why not. */
    Map<String, Object> types(long me, Map<String, String> q) {
        Map<String, Object> o = order(me, q);
        Map<String, Object> line = line(o, q.get("orderItemNo"));
        int status = (Integer) o.get("orderStatus");
        List<Map<String, Object>> types = new ArrayList<>();
        for (int t = 1; t <= 3; t++) {
            String why = line.get("aftersaleNo") != null ? "该商品已有进行中的售后" : !typeAllowed(status, t) ? "订单当前状态不可申请"
                    : t != 3 && rest(line) <= 0 ? "该商品已全额退款" : null;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("type", t);
            m.put("name", TYPES[t]);
            m.put("maxAmount", t == 3 ? 0.0 : rest(line));
            m.put("enabled", why == null);
            m.put("disableReason", why);
            types.add(m);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("types", types);
        r.put("orderStatus", status);
        r.put("inAfterSalePeriod", true);
        r.put("maxRefundAmount", rest(line));
        return r;
    }

    String apply(long me, JsonObject body) {
        Map<String, Object> o = s.mall.order(me, body);
        Map<String, Object> line = line(o, BackendServer.require(body, "orderItemNo"));
        int type = MallRoutes.intOf(body, "aftersaleType", 0);
        if (!typeAllowed((Integer) o.get("orderStatus"), type)) throw new BackendServer.ApiError(1004005, "订单当前状态不可申请该售后");
        if (line.get("aftersaleNo") != null) throw new BackendServer.ApiError(1004005, "该商品已有进行中的售后");
        String reason = BackendServer.str(body, "applyReasonText");
        if (reason == null || reason.isBlank()) throw new BackendServer.ApiError(400, "请选择售后原因");
        double amount = body.has("refundAmount") ? body.get("refundAmount").getAsDouble() : 0;
        if (type != 3 && (amount <= 0 || amount > rest(line) + 1e-6)) throw new BackendServer.ApiError(400, "退款金额无效");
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
        a.put("applyTime", LocalDateTime.now().format(BackendServer.TIME));
        a.put("state", 1);
        a.put("operations", new ArrayList<Map<String, Object>>());
        a.put("evidences", new ArrayList<Map<String, Object>>());
        evidences(a, body, 1);
        log(a, 1, "APPLY", "买家提交售后申请");
        afterSales.put(no, a);
        line.put("aftersaleNo", no);
        return no;
    }

    /** The shop's answer (see the top comment): to a review (state 1) or to the goods shipped back (state 4). */
    void merchant(Map<String, Object> a, JsonObject body) {
        if (a == null) throw new BackendServer.ApiError(1004004, "售后单不存在");
        int state = (Integer) a.get("state"), type = (Integer) a.get("type");
        boolean agree = body.has("agree") && body.get("agree").getAsBoolean();
        String reason = BackendServer.str(body, "reason");
        if (!agree) {
            move(a, state == 4 ? 7 : 2, "REJECT", (state == 4 ? "商家验货未通过" : "商家驳回") + "\n原因：" + reason, 2, state == 4 ? 4 : 1);
            a.put(state == 4 ? "recheckRejectReason" : "auditRejectReason", reason);
        } else if (state == 1 && type != 1) {
            a.put("returnAddrSnapshot", Map.of("receiverName", BackendServer.require(body, "receiverName"),
                    "receiverPhone", BackendServer.require(body, "receiverPhone"), "addressDetail", BackendServer.require(body, "addressDetail")));
            move(a, 3, "AGREE", "商家同意，请寄回商品", 2, 1);
        } else if (state == 4 && type == 3) {
            a.put("reshipLogisticsNo", BackendServer.require(body, "logisticsNo"));
            a.put("reshipLogisticsName", BackendServer.str(body, "logisticsCompany"));
            move(a, 5, "RESHIP", "商家已收货并发出换货", 2, 4);
        } else {
            move(a, 8, "REFUND", "商家同意退款，款项原路退回", 2, type == 1 ? 1 : 4);
            Map<String, Object> line = line(a);
            line.put("refundedAmount", refunded(line) + (Double) a.get("amount"));
            line.put("isRefund", rest(line) <= 0);
            finish(a);
        }
        a.put(state == 4 ? "recheckResult" : "auditResult", agree ? 1 : 2);
        a.put("auditTime", LocalDateTime.now().format(BackendServer.TIME));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> line(Map<String, Object> a) {
        return (Map<String, Object>) a.get("line");
    }

    /** Moves an after-sale from one of the given states to [to], with its log entry; any other state is refused. */
    static Map<String, Object> move(Map<String, Object> a, int to, String action, String desc, int operator, int... from) {
        if (java.util.Arrays.stream(from).noneMatch(f -> a.get("state").equals(f))) throw new BackendServer.ApiError(1004005, "售后单当前状态不可操作");
        a.put("state", to);
        log(a, operator, action, desc);
        if (to == 10) finish(a);
        return a;
    }

    /** An after-sale that ended frees its line for another. */
    static void finish(Map<String, Object> a) {
        line(a).remove("aftersaleNo");
        a.put("finishTime", LocalDateTime.now().format(BackendServer.TIME));
    }

    @SuppressWarnings("unchecked")
    static void evidences(Map<String, Object> a, JsonObject body, int phase) {
        if (!body.has("evidenceUrls")) return;
        body.getAsJsonArray("evidenceUrls").forEach(u -> ((List<Map<String, Object>>) a.get("evidences"))
                .add(Map.of("phase", phase, "evidenceType", 1, "evidenceUrl", u.getAsString(), "uploaderType", 1)));
    }

    Map<String, Object> mine(long me, String no) {
        Map<String, Object> a = no == null ? null : afterSales.get(no.trim());
        if (a == null || !a.get("buyerUserId").equals(me)) throw new BackendServer.ApiError(1004004, "售后单不存在");
        return a;
    }

    @SuppressWarnings("unchecked")
    static void log(Map<String, Object> a, int operator, String action, String desc) {
        Map<String, Object> op = new LinkedHashMap<>();
        op.put("operatorType", operator);
        op.put("action", action);
        op.put("actionDesc", desc);
        op.put("createTime", LocalDateTime.now().format(BackendServer.TIME));
        ((List<Map<String, Object>>) a.get("operations")).add(op);
    }

    /** An after-sale as the app's AfterSaleDetailData reads it. */
    static Map<String, Object> view(Map<String, Object> a) {
        int state = (Integer) a.get("state");
        boolean ended = state >= 8;
        int type = (Integer) a.get("type");
        Map<?, ?> line = line(a);
        Map<String, Object> v = new LinkedHashMap<>();
        for (String k : new String[] {"auditResult", "auditRejectReason", "auditTime", "returnLogisticsNo", "returnLogisticsName",
                "returnAddrSnapshot", "recheckResult", "recheckRejectReason", "reshipLogisticsNo", "reshipLogisticsName", "appealReason",
                "finishTime", "evidences", "operations"}) {
            if (a.get(k) != null) v.put(k, a.get(k));
        }
        v.put("aftersaleNo", a.get("aftersaleNo"));
        v.put("aftersaleType", type);
        v.put("aftersaleTypeDesc", TYPES[type]);
        v.put("aftersaleStatus", state);
        v.put("aftersaleStatusDesc", STATES[state]);
        v.put("refundAmount", a.get("amount"));
        if (state == 8) {
            v.put("actualRefundAmount", a.get("amount"));
            v.put("refundStatus", 2);
        }
        v.put("productName", line.get("productName"));
        v.put("skuSpecDesc", line.get("specText"));
        v.put("quantity", line.get("quantity"));
        v.put("applyReasonCode", a.get("reasonCode"));
        v.put("applyReasonText", a.get("reason"));
        v.put("applyDesc", a.get("desc"));
        v.put("applyTime", a.get("applyTime"));
        v.put("progressNodes", List.of(
                Map.of("title", "提交申请", "done", true, "current", false),
                Map.of("title", state == 1 ? "商家审核" : STATES[state], "done", ended, "current", !ended),
                Map.of("title", "售后完成", "done", state == 8 || state == 9, "current", false)));
        v.put("availableActions", ACTIONS.get(state));
        return v;
    }
}
